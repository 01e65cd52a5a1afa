/*
 * Attaches the fragment's list, refresh layout and balance text to their layout ids in the given
 * root view, and clears them on unbind. A missing id or a view of another type fails at
 * construction; a second unbind throws because the target is already cleared.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitGetGoodsFrag_ViewBinding implements Unbinder {
  private WaitGetGoodsFrag target;

  @UiThread
  public WaitGetGoodsFrag_ViewBinding(WaitGetGoodsFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitGetGoodsFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so that any later unbind call fails fast instead of clearing
    // the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.yumoney = null;
  }
}
