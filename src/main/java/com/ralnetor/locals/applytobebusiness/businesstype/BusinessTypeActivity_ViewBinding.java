/*
 * Connects the four views of the category activity to its fields and later releases them. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. Each lookup by id must find a view of the stated type. unbind() nulls the fields
 * once.
 */
package com.ralnetor.locals.applytobebusiness.businesstype;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class BusinessTypeActivity_ViewBinding implements Unbinder {
  private BusinessTypeActivity target;

  public BusinessTypeActivity_ViewBinding(BusinessTypeActivity target) {
    // Searching the decor view finds the layout's views only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessTypeActivity_ViewBinding(BusinessTypeActivity target, View source) {
    this.target = target;

    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    target.queding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'queding'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessTypeActivity target = this.target;
    // A repeat unbind() throws, because the target reference is cleared before the view fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.queding = null;
  }
}
