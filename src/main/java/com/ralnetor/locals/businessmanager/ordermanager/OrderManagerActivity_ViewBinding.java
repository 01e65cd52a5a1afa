/*
 * Looks up the order manager screen's views by resource id and stores them in the activity's
 * fields, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Both must run after the layout
 * holding these ids is in place, because every lookup is required. Each binding can be unbound
 * once: unbind drops its reference to the activity first, so a second call finds null and throws
 * IllegalStateException.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.google.android.material.tabs.TabLayout;

public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    // Passes the decor view so the lookups cover the whole window, including the content view the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderManagerActivity_ViewBinding(OrderManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text only names the field in that exception's message.
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", TextView.class);
    target.ivcode = Utils.findRequiredViewAsType(source, R.id.ivcode, "field 'ivcode'", ImageView.class);
    target.reCode = Utils.findRequiredViewAsType(source, R.id.re_code, "field 'reCode'", RelativeLayout.class);
    target.sendDetail = Utils.findRequiredViewAsType(source, R.id.sendDetail, "field 'sendDetail'", RelativeLayout.class);
    target.sendQueding = Utils.findRequiredViewAsType(source, R.id.sendQueding, "field 'sendQueding'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind call fails the check above
    // instead of repeating the work.
    this.target = null;

    // Nulling every bound field lets the view hierarchy be released even while the activity object
    // is still referenced.
    target.flBack = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.edit = null;
    target.search = null;
    target.businessName = null;
    target.goodsName = null;
    target.time = null;
    target.qrCode = null;
    target.ivcode = null;
    target.reCode = null;
    target.sendDetail = null;
    target.sendQueding = null;
    target.tv = null;
  }
}
