/*
 * Looks up the activity's title, money and shouqian views by id and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package com.ralnetor.locals.businessmanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class BusinessManagerActivity_ViewBinding implements Unbinder {
  private BusinessManagerActivity target;

  public BusinessManagerActivity_ViewBinding(BusinessManagerActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessManagerActivity_ViewBinding(BusinessManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.shouqian = Utils.findRequiredViewAsType(source, R.id.shouqian, "field 'shouqian'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessManagerActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.money = null;
    target.shouqian = null;
  }
}
