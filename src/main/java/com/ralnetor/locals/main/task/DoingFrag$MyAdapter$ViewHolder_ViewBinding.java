/*
 * Binds the nine views of a task-list row holder by resource id and later releases them. The
 * constructor looks each view up inside the row view and stores it on the holder. Each lookup is
 * required, so a missing id fails right away instead of leaving a null field.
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

public class DoingFrag$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null on unbind, which is how a second unbind is detected.
   */
  private DoingFrag.MyAdapter.ViewHolder target;

  @UiThread
  public DoingFrag$MyAdapter$ViewHolder_ViewBinding(DoingFrag.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.subPic = Utils.findRequiredViewAsType(source, R.id.subPic, "field 'subPic'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vx = Utils.findRequiredViewAsType(source, R.id.vx, "field 'vx'", TextView.class);
    // Looked up as a plain View with no type cast, unlike the other eight fields.
    target.viewSub = Utils.findRequiredView(source, R.id.view_sub, "field 'viewSub'");
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingFrag.MyAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.price = null;
    target.endTime = null;
    target.orderId = null;
    target.subPic = null;
    target.title = null;
    target.vx = null;
    target.viewSub = null;
    target.item = null;
  }
}
