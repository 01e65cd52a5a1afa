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

/**
 * Connects the fragment's list, refresh container and balance label to WaitPayFrag's fields, and
 * releases them in unbind().
 */
public class WaitPayFrag_ViewBinding implements Unbinder {
  private WaitPayFrag target;

  @UiThread
  public WaitPayFrag_ViewBinding(WaitPayFrag target, View source) {
    this.target = target;

    // Throws if the fragment layout lacks any of these ids or one has a different view type, so
    // after binding succeeds none of these fields is null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayFrag target = this.target;
    // unbind() works once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.yumoney = null;
  }
}
