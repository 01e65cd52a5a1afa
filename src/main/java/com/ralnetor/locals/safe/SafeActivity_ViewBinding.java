/*
 * Connects SafeActivity to its layout. The constructor finds tvPhone and payset and stores them in
 * the activity's fields. It then finds the back, login, pay and phone views, keeps each in its own
 * field and gives each a listener that forwards the tap to onViewClicked. unbind reverses all of
 * this, so it must follow the constructor and may run only once.
 */
package com.ralnetor.locals.safe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  private View view7f090122;

  private View view7f0901e4;

  private View view7f090253;

  private View view7f090260;

  public SafeActivity_ViewBinding(SafeActivity target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so a layout change
    // fails here at bind time.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.payset = Utils.findRequiredViewAsType(source, R.id.payset, "field 'payset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view7f090122 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SafeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.payset = null;

    // Listeners are removed from the kept views because each one still holds the activity.
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
  }
}
