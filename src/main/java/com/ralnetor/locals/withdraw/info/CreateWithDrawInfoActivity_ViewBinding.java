/*
 * Binds the five widget fields of CreateWithDrawInfoActivity by view id and nulls them on unbind.
 * findRequiredViewAsType fails as soon as any id is missing or its view is not the declared type.
 */
package com.ralnetor.locals.withdraw.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class CreateWithDrawInfoActivity_ViewBinding implements Unbinder {
  private CreateWithDrawInfoActivity target;

  public CreateWithDrawInfoActivity_ViewBinding(CreateWithDrawInfoActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateWithDrawInfoActivity_ViewBinding(CreateWithDrawInfoActivity target, View source) {
    this.target = target;

    // The phone field is bound to the view id phone, and the activity uses it for the card number.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.kaihuhang = Utils.findRequiredViewAsType(source, R.id.kaihuhang, "field 'kaihuhang'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateWithDrawInfoActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.name = null;
    target.kaihuhang = null;
    target.tvName = null;
    target.save = null;
  }
}
