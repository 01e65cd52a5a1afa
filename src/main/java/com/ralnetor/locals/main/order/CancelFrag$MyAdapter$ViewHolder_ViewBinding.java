/*
 * Fills one order row's ViewHolder fields from its item view by resource id and clears them again
 * on unbind. It attaches no listeners, because CancelFrag's adapter sets the row's click handler
 * itself on every bind.
 */
package com.ralnetor.locals.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class CancelFrag$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CancelFrag.MyAdapter.ViewHolder target;

  /**
   * Each required id must exist in `item_order` with the stated class, or construction throws. For
   * example, a row layout whose `pay` view is not a TextView would fail here.
   */
  public CancelFrag$MyAdapter$ViewHolder_ViewBinding(CancelFrag.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tubiao = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'tubiao'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.youhuimoney = Utils.findRequiredViewAsType(source, R.id.youhuimoney, "field 'youhuimoney'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancelFrag.MyAdapter.ViewHolder target = this.target;
    // Clearing `target` before the fields makes a second `unbind` call throw here rather than null
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tubiao = null;
    target.name = null;
    target.state = null;
    target.iv = null;
    target.time = null;
    target.allmoney = null;
    target.youhuimoney = null;
    target.pay = null;
    target.bottom = null;
    target.taocan = null;
  }
}
