/*
 * Fills the begin-time row holder's text field with the view found under R.id.text in the row
 * view, and unbind clears that field and the stored holder again.
 */
package com.ralnetor.locals.businessmanager.businessdata;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class BusinessDataActivity$BeginTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessDataActivity.BeginTimeAdapter.ViewHolder target;

  public BusinessDataActivity$BeginTimeAdapter$ViewHolder_ViewBinding(
      BusinessDataActivity.BeginTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming field 'text' if the row has no view with that id or the view
    // is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessDataActivity.BeginTimeAdapter.ViewHolder target = this.target;
    // A second unbind finds the holder already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
