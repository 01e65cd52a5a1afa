/*
 * ButterKnife binding for one coupon list row holder: the constructor fills the holder's five
 * TextView fields from its item view, and unbind clears them again, once only.
 */
package com.ralnetor.locals.youhuiquan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class YouhuiquanListActivity$YouhuiquanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YouhuiquanListActivity.YouhuiquanAdapter.ViewHolder target;

  @UiThread
  public YouhuiquanListActivity$YouhuiquanAdapter$ViewHolder_ViewBinding(
      YouhuiquanListActivity.YouhuiquanAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not a
    // TextView; the quoted field name appears in the message.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouhuiquanListActivity.YouhuiquanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind call fail at the check above.
    this.target = null;

    target.type = null;
    target.businessName = null;
    target.time = null;
    target.money = null;
    target.go = null;
  }
}
