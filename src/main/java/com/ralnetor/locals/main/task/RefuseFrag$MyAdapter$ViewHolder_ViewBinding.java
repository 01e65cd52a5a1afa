/*
 * Copies the nine views of an item_task row into the fields of a RefuseFrag list holder, and
 * clears those fields again on unbind; the holder's constructor creates it through
 * ButterKnife.bind.
 */
package com.ralnetor.locals.main.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class RefuseFrag$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private RefuseFrag.MyAdapter.ViewHolder target;

  @UiThread
  public RefuseFrag$MyAdapter$ViewHolder_ViewBinding(RefuseFrag.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is not of the given class, so a layout mismatch fails when the row holder is created.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vx = Utils.findRequiredViewAsType(source, R.id.vx, "field 'vx'", TextView.class);
    target.refuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuse'", TextView.class);
    target.subPic = Utils.findRequiredViewAsType(source, R.id.subPic, "field 'subPic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseFrag.MyAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.price = null;
    target.endTime = null;
    target.orderId = null;
    target.item = null;
    target.title = null;
    target.vx = null;
    target.refuse = null;
    target.subPic = null;
  }
}
