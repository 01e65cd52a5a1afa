/*
 * Fills the ten view fields of MyAdapter.ViewHolder from one row view and clears them again in
 * unbind, which may run once.
 */
package com.ralnetor.locals.businesstypelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAdapter.ViewHolder target;

  /**
   * source is the inflated row; each lookup throws IllegalStateException naming the quoted field
   * when its id is absent or the view has another type, so every listed id must exist in the row
   * layout.
   */
  @UiThread
  public MyAdapter$ViewHolder_ViewBinding(MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.dikou = Utils.findRequiredViewAsType(source, R.id.dikou, "field 'dikou'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws; no listeners were set here, so only
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.fenshu = null;
    target.address = null;
    target.tag1 = null;
    target.tag2 = null;
    target.distance = null;
    target.dikou = null;
    target.go = null;
    target.item = null;
  }
}
