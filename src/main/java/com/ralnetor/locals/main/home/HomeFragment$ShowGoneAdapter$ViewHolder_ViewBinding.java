/*
 * Binds ShowGoneAdapter's item views to its ViewHolder fields and nulls them again on unbind,
 * using the same layout and ids as the second strip's binding.
 */
package com.ralnetor.locals.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class HomeFragment$ShowGoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ShowGoneAdapter.ViewHolder target;

  public HomeFragment$ShowGoneAdapter$ViewHolder_ViewBinding(
      HomeFragment.ShowGoneAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the declared type; a missing id or a view of another class stops
    // construction with an error naming the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.priceNow = Utils.findRequiredViewAsType(source, R.id.price_now, "field 'priceNow'", TextView.class);
    target.priceAgo = Utils.findRequiredViewAsType(source, R.id.price_ago, "field 'priceAgo'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.ShowGoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws IllegalStateException.
    this.target = null;

    target.iv = null;
    target.des = null;
    target.priceNow = null;
    target.priceAgo = null;
    target.item = null;
  }
}
