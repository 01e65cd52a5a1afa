/*
 * Fills PayPwdActivity's six view fields from its layout by id and clears them again in unbind. It
 * sets no listeners, because this activity attaches its own in initView.
 */
package com.ralnetor.locals.safe.paypwd;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayPwdActivity_ViewBinding(PayPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so binding fails
    // before initView touches the fields.
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.getcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getcode'", TextView.class);
    target.newpwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newpwd'", EditText.class);
    target.againpwd = Utils.findRequiredViewAsType(source, R.id.againpwd, "field 'againpwd'", EditText.class);
    target.queding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'queding'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPwdActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.code = null;
    target.getcode = null;
    target.newpwd = null;
    target.againpwd = null;
    target.queding = null;
  }
}
