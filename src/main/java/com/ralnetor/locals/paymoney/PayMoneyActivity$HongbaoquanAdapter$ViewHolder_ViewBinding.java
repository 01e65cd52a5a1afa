/*
 * Attaches a HongbaoquanAdapter.ViewHolder to one list row: the constructor looks up each of the
 * four views by id and required type and stores it in the holder, and unbind() nulls the same
 * fields so the holder no longer references the row's views.
 */
package com.ralnetor.locals.paymoney;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class PayMoneyActivity$HongbaoquanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayMoneyActivity.HongbaoquanAdapter.ViewHolder target;

  public PayMoneyActivity$HongbaoquanAdapter$ViewHolder_ViewBinding(
      PayMoneyActivity.HongbaoquanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row has no view with that id or the view is of another type.
    target.usedAmount = Utils.findRequiredViewAsType(source, R.id.usedAmount, "field 'usedAmount'", TextView.class);
    target.withAmount = Utils.findRequiredViewAsType(source, R.id.withAmount, "field 'withAmount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayMoneyActivity.HongbaoquanAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so only the first unbind succeeds and a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usedAmount = null;
    target.withAmount = null;
    target.time = null;
    target.item = null;
  }
}
