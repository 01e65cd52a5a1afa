/*
 * Sets DoingFrag's recyclerView, smartRefresh and nodata from the fragment's inflated view and
 * nulls them again; it sets no listeners, so unbind() has only fields to clear.
 */
package com.ralnetor.locals.businessmanager.businessshare;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's list, refresh layout and empty-state view. initView keeps the returned
 * Unbinder.
 */
public class DoingFrag_ViewBinding implements Unbinder {
  private DoingFrag target;

  /**
   * All three ids are required under source; a missing one or one of another class throws, leaving
   * the later fields unset.
   */
  public DoingFrag_ViewBinding(DoingFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind() finds null here and throws IllegalStateException.
    DoingFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.nodata = null;
  }
}
