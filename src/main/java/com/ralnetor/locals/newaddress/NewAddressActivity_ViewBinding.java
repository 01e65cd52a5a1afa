/*
 * Connects NewAddressActivity's annotated fields to views in its layout, and routes clicks on the
 * back button, confirm button and map row to onViewClicked. The constructor looks up each id under
 * a root view and casts it to the field's type. For the three clickable views it keeps a reference
 * so unbind can later remove their listeners. unbind clears the activity's fields and listeners
 * and can succeed once per binding.
 */
package com.ralnetor.locals.newaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  private View flBackView;

  private View quedingView;

  private View mapView;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception naming the field
    // and method instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // and its reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.queding, "field 'queding' and method 'onViewClicked'");
    target.queding = Utils.castView(view, R.id.queding, "field 'queding'", TextView.class);
    quedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onViewClicked'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", LinearLayout.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddressActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.addressDetail = null;
    target.queding = null;
    target.map = null;

    // The listeners are removed so these views no longer hold the activity through the anonymous
    // listener classes.
    flBackView.setOnClickListener(null);
    flBackView = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
    mapView.setOnClickListener(null);
    mapView = null;
  }
}
