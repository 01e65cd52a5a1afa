/*
 * Fills WaitUseFrag's list, refresh-layout and balance-text fields from its inflated view, and
 * nulls them again in unbind, which may run only once.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitUseFrag_ViewBinding implements Unbinder {
  private WaitUseFrag target;

  public WaitUseFrag_ViewBinding(WaitUseFrag target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the layout lacks that ID or holds
    // another view type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitUseFrag target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.yumoney = null;
  }
}
