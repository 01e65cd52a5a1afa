/*
 * Binds the fifteen view fields of a list row's ViewHolder from that row's view, and releases them
 * again. The constructor looks each id up under source and assigns it to the holder. unbind drops
 * the holder and nulls the same fields, so the views can be collected. The ViewHolder's
 * ButterKnife.bind(this, itemView) call creates the binding. The holder then gets its fields
 * filled once per inflated row.
 */
package com.ralnetor.locals.businessmanager.businessshare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class DoingFrag$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoingFrag.MyAdapter.ViewHolder target;

  /**
   * target is kept only so unbind can clear it later. Each required lookup throws if the id is
   * absent under source. The quoted field name goes into that error message.
   */
  public DoingFrag$MyAdapter$ViewHolder_ViewBinding(DoingFrag.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The AsType variants also check the found view against TextView.class, so a layout that
    // reuses an id for another widget type fails here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", TextView.class);
    // v1 to v3 are plain View fields, so no type check is made beyond the view existing.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
  }

  @Override
  public void unbind() {
    DoingFrag.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the guard above and
    // throws instead of running twice.
    this.target = null;

    target.title = null;
    target.status = null;
    target.des = null;
    target.orderId = null;
    target.copy = null;
    target.sex = null;
    target.people = null;
    target.area = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
  }
}
