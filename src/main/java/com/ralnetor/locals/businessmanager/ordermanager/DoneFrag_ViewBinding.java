/*
 * Connects DoneFrag's list, refresh layout and balance text fields to views found by id in the
 * fragment's view, and nulls them in unbind. Each lookup throws if the id is missing or the view
 * has another type. After the first unbind the stored target is null, so a second call throws.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoneFrag_ViewBinding implements Unbinder {
  private DoneFrag target;

  public DoneFrag_ViewBinding(DoneFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
  }

  @Override
  public void unbind() {
    DoneFrag target = this.target;
    // Guards against a repeated unbind; the target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.yumoney = null;
  }
}
