/*
 * Fills a YouhuiquanAdapter row holder with three TextViews and the RelativeLayout item, each
 * found by id in the inflated row. unbind clears them again. The holder's constructor creates this
 * binding through ButterKnife.bind, so all four fields are set before onBindViewHolder uses them.
 */
package com.ralnetor.locals.businessmanager.payshare;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class PayShareActivity$YouhuiquanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayShareActivity.YouhuiquanAdapter.ViewHolder target;

  public PayShareActivity$YouhuiquanAdapter$ViewHolder_ViewBinding(PayShareActivity.YouhuiquanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so all four fields are
    // non-null once the constructor returns.
    target.usedAmount = Utils.findRequiredViewAsType(source, R.id.usedAmount, "field 'usedAmount'", TextView.class);
    target.withAmount = Utils.findRequiredViewAsType(source, R.id.withAmount, "field 'withAmount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayShareActivity.YouhuiquanAdapter.ViewHolder target = this.target;
    // target is dropped before the fields are nulled, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usedAmount = null;
    target.withAmount = null;
    target.time = null;
    target.item = null;
  }
}
