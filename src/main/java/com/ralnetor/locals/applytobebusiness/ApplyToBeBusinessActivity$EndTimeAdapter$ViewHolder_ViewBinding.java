/*
 * Fills the end-time row holder's text field from the row view, and clears it once on unbind.
 */
package com.ralnetor.locals.applytobebusiness;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class ApplyToBeBusinessActivity$EndTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyToBeBusinessActivity.EndTimeAdapter.ViewHolder target;

  public ApplyToBeBusinessActivity$EndTimeAdapter$ViewHolder_ViewBinding(
      ApplyToBeBusinessActivity.EndTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws when the row layout lacks a TextView with id text.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyToBeBusinessActivity.EndTimeAdapter.ViewHolder target = this.target;
    // Nulling target first means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
