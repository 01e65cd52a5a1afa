/*
 * Binds the four widget fields of WithDrawActivity by view id and nulls them again on unbind.
 * findRequiredViewAsType fails at bind time when an id is absent or the view has another type.
 */
package com.ralnetor.locals.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The one-argument form searches the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
    target.canwithdraw = Utils.findRequiredViewAsType(source, R.id.canwithdraw, "field 'canwithdraw'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
    target.tixianMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'tixianMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // Unbinding is one-shot: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdraw = null;
    target.canwithdraw = null;
    target.change = null;
    target.tixianMoney = null;
  }
}
