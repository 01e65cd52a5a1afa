/*
 * Connects the eleven view fields of RentRecyclerViewAdapter.ViewHolder to views in an inflated
 * item_homefrag row, and can clear them. The constructor looks up each id in source and assigns it
 * to the holder; unbind nulls the same fields and the stored target. The adapter resizes view and
 * attaches listeners to item and qiangdan, so those two bindings must succeed before any row is
 * bound.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class RentRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RentRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public RentRecyclerViewAdapter$ViewHolder_ViewBinding(RentRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the row layout must
    // carry every id below.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.peple = Utils.findRequiredViewAsType(source, R.id.peple, "field 'peple'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    // findRequiredView checks no type because the field is a plain View; it is the bar whose width
    // the adapter sets.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.qiangdan = Utils.findRequiredViewAsType(source, R.id.qiangdan, "field 'qiangdan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentRecyclerViewAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.title = null;
    target.des = null;
    target.dizhi = null;
    target.sex = null;
    target.peple = null;
    target.price = null;
    target.progress = null;
    target.item = null;
    target.view = null;
    target.qiangdan = null;
  }
}
