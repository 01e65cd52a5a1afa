/*
 * Connects the fragment's list, refresh layout and balance text to views found by id in the
 * fragment's root view. unbind nulls those fields so the fragment holds no view references
 * afterwards. A second unbind throws IllegalStateException because the target is already cleared.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFrag_ViewBinding implements Unbinder {
  private AllFrag target;

  public AllFrag_ViewBinding(AllFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name differs from the id here: smartRefresh is found under smart_refresh.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
  }

  @Override
  public void unbind() {
    AllFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects a repeated unbind.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.yumoney = null;
  }
}
