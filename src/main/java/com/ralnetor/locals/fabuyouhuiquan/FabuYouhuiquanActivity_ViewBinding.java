/*
 * Connects the coupon screen's five view fields and three clickable views to the activity layout,
 * routing each click to onViewClicked. Clicks pass through DebouncingOnClickListener, which
 * ignores further clicks arriving in quick succession. unbind clears the fields, detaches the
 * three listeners and drops the stored target, so it can run only once.
 */
package com.ralnetor.locals.fabuyouhuiquan;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class FabuYouhuiquanActivity_ViewBinding implements Unbinder {
  private FabuYouhuiquanActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f090122;

  private View view7f09037c;

  private View view7f090255;

  @UiThread
  public FabuYouhuiquanActivity_ViewBinding(FabuYouhuiquanActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds views after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuYouhuiquanActivity_ViewBinding(final FabuYouhuiquanActivity target, View source) {
    this.target = target;

    View view;
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.editMoneyBellow = Utils.findRequiredViewAsType(source, R.id.edit_money_bellow, "field 'editMoneyBellow'", EditText.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // For method bindings the message names the handler instead of a field, so a missing id points
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeEnd, "method 'onViewClicked'");
    view7f09037c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_and_add, "method 'onViewClicked'");
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FabuYouhuiquanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMoney = null;
    target.editMoneyBellow = null;
    target.editDes = null;
    target.root = null;
    target.time = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f09037c.setOnClickListener(null);
    view7f09037c = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
  }
}
