/*
 * Looks up the required TextView with id tv in a DayAdapter row and stores it in the holder's tv
 * field. unbind releases the holder and that field.
 */
package com.ralnetor.locals.businessmanager.payshare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class PayShareActivity$DayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayShareActivity.DayAdapter.ViewHolder target;

  public PayShareActivity$DayAdapter$ViewHolder_ViewBinding(PayShareActivity.DayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PayShareActivity.DayAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
