/*
 * Binds the TypeAdapter view holder to its row layout with ButterKnife: the constructor finds the
 * text view in the inflated row and stores it on the holder. unbind nulls that field and the
 * target, so unbinding twice throws IllegalStateException.
 */
package com.ralnetor.locals.businesstypelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class BusinessTypeList2Activity$TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessTypeList2Activity.TypeAdapter.ViewHolder target;

  @UiThread
  public BusinessTypeList2Activity$TypeAdapter$ViewHolder_ViewBinding(
      BusinessTypeList2Activity.TypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTypeList2Activity.TypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
