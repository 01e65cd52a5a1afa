/*
 * Binds a HangyeAdapter row holder's tv field to the required TextView with id tv inside the row
 * view, and clears that field again on unbind.
 */
package com.ralnetor.locals.mydata;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class MyDataActivity$HangyeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDataActivity.HangyeAdapter.ViewHolder target;

  public MyDataActivity$HangyeAdapter$ViewHolder_ViewBinding(MyDataActivity.HangyeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDataActivity.HangyeAdapter.ViewHolder target = this.target;
    // A second unbind fails at once, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
