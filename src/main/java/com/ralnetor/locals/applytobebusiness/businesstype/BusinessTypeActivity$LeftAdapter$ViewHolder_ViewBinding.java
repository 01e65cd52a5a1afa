/*
 * Binds the text view of a left-column row holder in the category screen, and later releases it:
 * the constructor finds R.id.text in the row view and stores it in the holder.
 */
package com.ralnetor.locals.applytobebusiness.businesstype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class BusinessTypeActivity$LeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessTypeActivity.LeftAdapter.ViewHolder target;

  public BusinessTypeActivity$LeftAdapter$ViewHolder_ViewBinding(
      BusinessTypeActivity.LeftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessTypeActivity.LeftAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the first one already cleared the target reference before
    // nulling the view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
