/*
 * Attaches the ten row widgets of a list-item holder by looking each id up under the given row
 * view and casting it to the field's widget class, and releases them again on unbind.
 * ButterKnife's required lookups throw when an id is absent or the view has another type, so a row
 * layout missing any of these ids fails here at construction rather than on first use.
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

public class MyAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MyAdapter2.ViewHolder target;

  @UiThread
  public MyAdapter2$ViewHolder_ViewBinding(MyAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.dikou = Utils.findRequiredViewAsType(source, R.id.dikou, "field 'dikou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdapter2.ViewHolder target = this.target;
    // A second call to unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.fenshu = null;
    target.address = null;
    target.tag1 = null;
    target.tag2 = null;
    target.distance = null;
    target.go = null;
    target.item = null;
    target.dikou = null;
  }
}
