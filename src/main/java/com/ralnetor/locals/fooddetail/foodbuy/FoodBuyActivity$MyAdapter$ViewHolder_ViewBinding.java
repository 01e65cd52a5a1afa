/*
 * Connects a MyAdapter row holder to the views inside its item layout. The constructor looks up
 * the title, price, all, remove, count and add TextViews by id and stores them in the holder's
 * fields. The lookup throws if a view is missing or is not a TextView, and the error names the
 * field.
 */
package com.ralnetor.locals.fooddetail.foodbuy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class FoodBuyActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. It is set to null by unbind, which lets a second
   * unbind be detected.
   */
  private FoodBuyActivity.MyAdapter.ViewHolder target;

  @UiThread
  public FoodBuyActivity$MyAdapter$ViewHolder_ViewBinding(FoodBuyActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodBuyActivity.MyAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of silently clearing again, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.price = null;
    target.all = null;
    target.remove = null;
    target.count = null;
    target.add = null;
  }
}
