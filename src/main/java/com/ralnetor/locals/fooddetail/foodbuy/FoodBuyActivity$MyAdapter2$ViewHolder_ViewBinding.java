/*
 * Connects a MyAdapter2 row holder to its item layout. It fills the tv TextView and the item
 * RelativeLayout by id, and the lookup throws if a view is absent or has the wrong type. unbind
 * nulls both fields and may run only once.
 */
package com.ralnetor.locals.fooddetail.foodbuy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class FoodBuyActivity$MyAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private FoodBuyActivity.MyAdapter2.ViewHolder target;

  @UiThread
  public FoodBuyActivity$MyAdapter2$ViewHolder_ViewBinding(
      FoodBuyActivity.MyAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FoodBuyActivity.MyAdapter2.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.item = null;
  }
}
