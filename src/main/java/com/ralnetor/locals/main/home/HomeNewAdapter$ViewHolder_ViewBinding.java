/*
 * Connects the fields of HomeNewAdapter.ViewHolder to the views of one inflated item row.
 * ButterKnife.bind in the holder's constructor finds this class by its name. The constructor looks
 * up each view by id in source and stores it on the holder, and unbind clears those fields again.
 */
package com.ralnetor.locals.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class HomeNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNewAdapter.ViewHolder target;

  public HomeNewAdapter$ViewHolder_ViewBinding(HomeNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.title = null;
    target.price = null;
    target.oldPrice = null;
    target.buy = null;
    target.item = null;
  }
}
