/*
 * Binds the MyAdapter view holder to its layout with ButterKnife: the constructor finds the gvMenu
 * grid in the inflated item view and stores it on the holder. unbind clears that field and the
 * target, so a second unbind call throws IllegalStateException.
 */
package com.ralnetor.locals.businesstypelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.ralnetor.locals.view.OrderConfirmGridView;

public class BusinessTypeList2Activity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessTypeList2Activity.MyAdapter.ViewHolder target;

  @UiThread
  public BusinessTypeList2Activity$MyAdapter$ViewHolder_ViewBinding(
      BusinessTypeList2Activity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.gvMenu = Utils.findRequiredViewAsType(source, R.id.gvMenu, "field 'gvMenu'", OrderConfirmGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTypeList2Activity.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMenu = null;
  }
}
