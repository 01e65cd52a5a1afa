/*
 * Fills CancelFrag's list and refresh-layout fields from its inflated view, and clears them on
 * unbind.
 */
package com.ralnetor.locals.main.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CancelFrag_ViewBinding implements Unbinder {
  private CancelFrag target;

  /**
   * Both ids must be present with these classes, or construction throws with the quoted field
   * name.
   */
  public CancelFrag_ViewBinding(CancelFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CancelFrag target = this.target;
    // A second `unbind` throws here, because `target` was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
