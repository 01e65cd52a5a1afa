/*
 * Connects the fields of HomeRecyclerViewAdapter.ViewHolder to the views of one business row.
 * ButterKnife.bind in the holder's constructor finds this class by name. The constructor looks up
 * ten views by id in source and stores them on the holder, and unbind clears them again.
 */
package com.ralnetor.locals.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class HomeRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecyclerViewAdapter.ViewHolder target;

  public HomeRecyclerViewAdapter$ViewHolder_ViewBinding(HomeRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the row has no view with that id,
    // or when the view is not of the expected type, so the layout must contain all ten.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.dikou = Utils.findRequiredViewAsType(source, R.id.dikou, "field 'dikou'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecyclerViewAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.fenshu = null;
    target.address = null;
    target.tag1 = null;
    target.tag2 = null;
    target.distance = null;
    target.go = null;
    target.item = null;
    target.dikou = null;
  }
}
