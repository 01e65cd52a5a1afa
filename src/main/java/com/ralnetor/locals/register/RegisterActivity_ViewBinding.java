/*
 * Binds RegisterActivity's annotated view fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each lookup is required: a missing id or a view of the
 * wrong type raises an error that names the field.
 */
package com.ralnetor.locals.register;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fields; it is itself null once unbinding has happened.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the window's root, so it contains every view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.editYaoqing = Utils.findRequiredViewAsType(source, R.id.edit_yaoqing, "field 'editYaoqing'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editMes = Utils.findRequiredViewAsType(source, R.id.edit_mes, "field 'editMes'", EditText.class);
    target.editPsd = Utils.findRequiredViewAsType(source, R.id.edit_psd, "field 'editPsd'", EditText.class);
    target.getcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getcode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // This field is typed as plain View, so no type cast is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.pop_yinsi = Utils.findRequiredViewAsType(source, R.id.pop_yinsi, "field 'pop_yinsi'", RelativeLayout.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editYaoqing = null;
    target.editPhone = null;
    target.editMes = null;
    target.editPsd = null;
    target.getcode = null;
    target.tvLogin = null;
    target.view = null;
    target.pop_yinsi = null;
    target.flBack = null;
    target.webView = null;
  }
}
