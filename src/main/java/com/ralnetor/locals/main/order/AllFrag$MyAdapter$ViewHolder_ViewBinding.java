/*
 * Connects a row holder of the order list to its views. The constructor looks up each view by id
 * under the row's root view, casts it to the declared type and stores it in the matching holder
 * field. unbind later sets every one of those fields back to null. The holder must exist before
 * binding, and unbind can run only once per binder instance.
 */
package com.ralnetor.locals.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class AllFrag$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks this binder as already cleared.
   */
  private AllFrag.MyAdapter.ViewHolder target;

  public AllFrag$MyAdapter$ViewHolder_ViewBinding(AllFrag.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row layout or the view has another
    // type, ButterKnife throws an exception whose message carries the quoted field description, so
    // renaming a layout id must be matched here.
    target.tubiao = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'tubiao'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.youhuimoney = Utils.findRequiredViewAsType(source, R.id.youhuimoney, "field 'youhuimoney'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.getGoods = Utils.findRequiredViewAsType(source, R.id.getGoods, "field 'getGoods'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.tv_taocan = Utils.findRequiredViewAsType(source, R.id.tv_taocan, "field 'tv_taocan'", TextView.class);
    target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllFrag.MyAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, since the first one set the target to null before clearing
    // the fields.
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
    target.cancelOrder = null;
    target.getCode = null;
    target.getGoods = null;
    target.bottom = null;
    target.tv_taocan = null;
    target.taocan = null;
  }
}
