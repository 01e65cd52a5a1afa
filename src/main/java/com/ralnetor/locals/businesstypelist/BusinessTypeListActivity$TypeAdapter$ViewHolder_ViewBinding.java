/*
 * Binds the row holder's text field to the TextView with id text inside the given row view, and
 * clears that field on unbind. The stored holder is nulled on the first unbind, so any second
 * unbind throws instead of running twice.
 */
package com.ralnetor.locals.businesstypelist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class BusinessTypeListActivity$TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessTypeListActivity.TypeAdapter.ViewHolder target;

  public BusinessTypeListActivity$TypeAdapter$ViewHolder_ViewBinding(
      BusinessTypeListActivity.TypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessTypeListActivity.TypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
