/*
 * Binds the item views of one order row to the fields of PayDoneFrag's adapter ViewHolder and
 * releases them again. The constructor looks up each view by its id in the inflated row and
 * assigns it to the matching holder field. unbind clears those same fields and can only run once
 * per binding.
 */
package com.ralnetor.locals.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class PayDoneFrag$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayDoneFrag.MyAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from the row layout or the view has a different type,
   * so a missing view fails when the holder is created rather than later during binding.
   */
  @UiThread
  public PayDoneFrag$MyAdapter$ViewHolder_ViewBinding(PayDoneFrag.MyAdapter.ViewHolder target,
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
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.getGoods = Utils.findRequiredViewAsType(source, R.id.getGoods, "field 'getGoods'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", LinearLayout.class);
  }

  /**
   * Taking the target into a local and nulling the field first makes a second call hit the
   * exception. After that, every view field set by the constructor is nulled so the holder no
   * longer holds the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayDoneFrag.MyAdapter.ViewHolder target = this.target;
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
    target.taocan = null;
  }
}
