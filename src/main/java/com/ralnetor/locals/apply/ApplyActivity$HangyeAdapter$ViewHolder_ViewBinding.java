/*
 * Binds and unbinds the single text view of an industry-list row: the constructor finds R.id.tv in
 * the row view and stores it in the holder's tv field.
 */
package com.ralnetor.locals.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class ApplyActivity$HangyeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyActivity.HangyeAdapter.ViewHolder target;

  public ApplyActivity$HangyeAdapter$ViewHolder_ViewBinding(
      ApplyActivity.HangyeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyActivity.HangyeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null first, so a second unbind call fails the check above and throws
    // instead of clearing twice.
    this.target = null;

    target.tv = null;
  }
}
