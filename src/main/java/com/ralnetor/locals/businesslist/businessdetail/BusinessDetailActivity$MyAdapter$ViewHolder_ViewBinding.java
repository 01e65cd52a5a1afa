/*
 * Looks up the picture-strip holder's iv ImageView in the item view and assigns it, throwing if
 * R.id.iv is missing or is not an ImageView; unbind later drops both references.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class BusinessDetailActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessDetailActivity.MyAdapter.ViewHolder target;

  public BusinessDetailActivity$MyAdapter$ViewHolder_ViewBinding(BusinessDetailActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessDetailActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
