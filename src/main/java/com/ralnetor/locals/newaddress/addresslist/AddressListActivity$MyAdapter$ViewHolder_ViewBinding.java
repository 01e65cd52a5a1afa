/*
 * Looks up the name, phone, address, edit-link and row views in one list row under the given root
 * and stores them in the row holder's fields; unbind clears them.
 */
package com.ralnetor.locals.newaddress.addresslist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class AddressListActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListActivity.MyAdapter.ViewHolder target;

  /**
   * Unlike the activity bindings, this class has only the two-argument constructor, because a row
   * is bound against its own inflated view rather than a window.
   */
  @UiThread
  public AddressListActivity$MyAdapter$ViewHolder_ViewBinding(
      AddressListActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity.MyAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.editAddress = null;
    target.item = null;
  }
}
