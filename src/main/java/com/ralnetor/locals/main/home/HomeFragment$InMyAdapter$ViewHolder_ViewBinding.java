/*
 * Connects the InMyAdapter row's five views to its ViewHolder fields and lets them be released
 * again. ButterKnife.bind in the holder's constructor creates this object, and unbind nulls the
 * same fields the constructor set.
 */
package com.ralnetor.locals.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class HomeFragment$InMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.InMyAdapter.ViewHolder target;

  public HomeFragment$InMyAdapter$ViewHolder_ViewBinding(HomeFragment.InMyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when an id is missing or has another view type, and the
    // quoted text names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.priceNow = Utils.findRequiredViewAsType(source, R.id.price_now, "field 'priceNow'", TextView.class);
    target.priceAgo = Utils.findRequiredViewAsType(source, R.id.price_ago, "field 'priceAgo'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.InMyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.des = null;
    target.priceNow = null;
    target.priceAgo = null;
    target.item = null;
  }
}
