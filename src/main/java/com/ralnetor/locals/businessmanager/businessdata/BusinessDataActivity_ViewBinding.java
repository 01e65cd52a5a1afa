/*
 * Connects the business data activity to its layout. The constructors look up each view the
 * activity uses by resource id and assign it to the matching activity field, and unbind sets all
 * of those fields back to null. Every lookup happens once, in the constructor, so the views must
 * already be in the hierarchy when the binding is built; a missing view makes construction fail at
 * once. The stored target also records whether the binding is still live, so unbind can run only
 * once.
 */
package com.ralnetor.locals.businessmanager.businessdata;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class BusinessDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private BusinessDataActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; before that the lookups find nothing and the constructor fails.
   */
  public BusinessDataActivity_ViewBinding(BusinessDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches under source for each id in turn and writes the typed view straight into the activity
   * field. The string given with each id is used only in the failure message when the view is
   * missing or is of another class.
   */
  public BusinessDataActivity_ViewBinding(BusinessDataActivity target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.tyBusinessType = Utils.findRequiredViewAsType(source, R.id.tyBusinessType, "field 'tyBusinessType'", TextView.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.begin, "field 'begin'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.businessTime = Utils.findRequiredViewAsType(source, R.id.businessTime, "field 'businessTime'", LinearLayout.class);
    target.businessScope = Utils.findRequiredViewAsType(source, R.id.businessScope, "field 'businessScope'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tvMapPosition = Utils.findRequiredViewAsType(source, R.id.tvMapPosition, "field 'tvMapPosition'", TextView.class);
    // businessTel is bound as an EditText, so the activity can read typed text from it, while the
    // neighbouring fields are bound as TextViews.
    target.businessTel = Utils.findRequiredViewAsType(source, R.id.businessTel, "field 'businessTel'", EditText.class);
    target.businessProfile = Utils.findRequiredViewAsType(source, R.id.businessProfile, "field 'businessProfile'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RelativeLayout.class);
    target.clear1 = Utils.findRequiredViewAsType(source, R.id.clear1, "field 'clear1'", ImageView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.usci = Utils.findRequiredViewAsType(source, R.id.usci, "field 'usci'", TextView.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
    target.pickPic1 = Utils.findRequiredViewAsType(source, R.id.pickPic1, "field 'pickPic1'", LinearLayout.class);
    // editzhekou is the second EditText; if the layout declares this id as another widget class,
    // the typed lookup fails even though the id exists.
    target.editzhekou = Utils.findRequiredViewAsType(source, R.id.editzhekou, "field 'editzhekou'", EditText.class);
    // Both lists are only looked up here; any adapter or layout manager is attached by the
    // activity, not by this binding.
    target.recyclerViewBegin = Utils.findRequiredViewAsType(source, R.id.recyclerViewBegin, "field 'recyclerViewBegin'", RecyclerView.class);
    target.recyclerViewEnd = Utils.findRequiredViewAsType(source, R.id.recyclerViewEnd, "field 'recyclerViewEnd'", RecyclerView.class);
    // These four views are searched under the same root as the rest, so they must be in the layout
    // when the binding is created even if they are hidden.
    target.repop = Utils.findRequiredViewAsType(source, R.id.repop, "field 'repop'", RelativeLayout.class);
    target.llpop = Utils.findRequiredViewAsType(source, R.id.llpop, "field 'llpop'", LinearLayout.class);
    target.queding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'queding'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // The picture slots follow a numbered pattern: pickPic21 to pickPic23 alternate with ll1 to
    // ll3, and later slots add an ImageView, a clear icon and a RelativeLayout for each number.
    target.pickPic21 = Utils.findRequiredViewAsType(source, R.id.pickPic21, "field 'pickPic21'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.pickPic22 = Utils.findRequiredViewAsType(source, R.id.pickPic22, "field 'pickPic22'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.pickPic23 = Utils.findRequiredViewAsType(source, R.id.pickPic23, "field 'pickPic23'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    // Each iv2N ImageView is bound next to a riv RelativeLayout, for slots 21 to 23 here and 24 to
    // 26 below.
    target.iv21 = Utils.findRequiredViewAsType(source, R.id.iv21, "field 'iv21'", ImageView.class);
    target.riv1 = Utils.findRequiredViewAsType(source, R.id.riv1, "field 'riv1'", RelativeLayout.class);
    target.iv22 = Utils.findRequiredViewAsType(source, R.id.iv22, "field 'iv22'", ImageView.class);
    target.riv2 = Utils.findRequiredViewAsType(source, R.id.riv2, "field 'riv2'", RelativeLayout.class);
    target.iv23 = Utils.findRequiredViewAsType(source, R.id.iv23, "field 'iv23'", ImageView.class);
    target.riv3 = Utils.findRequiredViewAsType(source, R.id.riv3, "field 'riv3'", RelativeLayout.class);
    target.pickPic24 = Utils.findRequiredViewAsType(source, R.id.pickPic24, "field 'pickPic24'", LinearLayout.class);
    target.iv24 = Utils.findRequiredViewAsType(source, R.id.iv24, "field 'iv24'", ImageView.class);
    target.riv4 = Utils.findRequiredViewAsType(source, R.id.riv4, "field 'riv4'", RelativeLayout.class);
    target.pickPic25 = Utils.findRequiredViewAsType(source, R.id.pickPic25, "field 'pickPic25'", LinearLayout.class);
    target.iv25 = Utils.findRequiredViewAsType(source, R.id.iv25, "field 'iv25'", ImageView.class);
    target.riv5 = Utils.findRequiredViewAsType(source, R.id.riv5, "field 'riv5'", RelativeLayout.class);
    target.pickPic26 = Utils.findRequiredViewAsType(source, R.id.pickPic26, "field 'pickPic26'", LinearLayout.class);
    target.iv26 = Utils.findRequiredViewAsType(source, R.id.iv26, "field 'iv26'", ImageView.class);
    target.riv6 = Utils.findRequiredViewAsType(source, R.id.riv6, "field 'riv6'", RelativeLayout.class);
    // The six clear icons for slots 21 to 26 are bound together after their slots; moving these
    // lines only changes which missing view is reported first.
    target.clear21 = Utils.findRequiredViewAsType(source, R.id.clear21, "field 'clear21'", ImageView.class);
    target.clear22 = Utils.findRequiredViewAsType(source, R.id.clear22, "field 'clear22'", ImageView.class);
    target.clear23 = Utils.findRequiredViewAsType(source, R.id.clear23, "field 'clear23'", ImageView.class);
    target.clear24 = Utils.findRequiredViewAsType(source, R.id.clear24, "field 'clear24'", ImageView.class);
    target.clear25 = Utils.findRequiredViewAsType(source, R.id.clear25, "field 'clear25'", ImageView.class);
    target.clear26 = Utils.findRequiredViewAsType(source, R.id.clear26, "field 'clear26'", ImageView.class);
    // Slots 27 to 29 bind all four views for each number together: the picker layout, its
    // ImageView, its clear icon and its RelativeLayout.
    target.pickPic27 = Utils.findRequiredViewAsType(source, R.id.pickPic27, "field 'pickPic27'", LinearLayout.class);
    target.iv27 = Utils.findRequiredViewAsType(source, R.id.iv27, "field 'iv27'", ImageView.class);
    target.clear27 = Utils.findRequiredViewAsType(source, R.id.clear27, "field 'clear27'", ImageView.class);
    target.riv7 = Utils.findRequiredViewAsType(source, R.id.riv7, "field 'riv7'", RelativeLayout.class);
    target.pickPic28 = Utils.findRequiredViewAsType(source, R.id.pickPic28, "field 'pickPic28'", LinearLayout.class);
    target.iv28 = Utils.findRequiredViewAsType(source, R.id.iv28, "field 'iv28'", ImageView.class);
    target.clear28 = Utils.findRequiredViewAsType(source, R.id.clear28, "field 'clear28'", ImageView.class);
    target.riv8 = Utils.findRequiredViewAsType(source, R.id.riv8, "field 'riv8'", RelativeLayout.class);
    target.pickPic29 = Utils.findRequiredViewAsType(source, R.id.pickPic29, "field 'pickPic29'", LinearLayout.class);
    target.iv29 = Utils.findRequiredViewAsType(source, R.id.iv29, "field 'iv29'", ImageView.class);
    target.clear29 = Utils.findRequiredViewAsType(source, R.id.clear29, "field 'clear29'", ImageView.class);
    target.riv9 = Utils.findRequiredViewAsType(source, R.id.riv9, "field 'riv9'", RelativeLayout.class);
  }

  /**
   * Releases the view references held by the activity; a second call throws instead of doing
   * nothing.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so the stored reference can be cleared before the activity
    // fields are reset.
    BusinessDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null in the same order, so the activity keeps
    // no view references; code that reads these fields after unbind gets null.
    target.tvCity = null;
    target.businessName = null;
    target.tyBusinessType = null;
    target.begin = null;
    target.end = null;
    target.businessTime = null;
    target.businessScope = null;
    target.address = null;
    target.tvMapPosition = null;
    target.businessTel = null;
    target.businessProfile = null;
    target.iv1 = null;
    target.re1 = null;
    target.clear1 = null;
    target.realName = null;
    target.tel = null;
    target.iv3 = null;
    target.usci = null;
    target.apply = null;
    target.pickPic1 = null;
    target.editzhekou = null;
    target.recyclerViewBegin = null;
    target.recyclerViewEnd = null;
    target.repop = null;
    target.llpop = null;
    target.queding = null;
    target.cancel = null;
    target.pickPic21 = null;
    target.ll1 = null;
    target.pickPic22 = null;
    target.ll2 = null;
    target.pickPic23 = null;
    target.ll3 = null;
    target.iv21 = null;
    target.riv1 = null;
    target.iv22 = null;
    target.riv2 = null;
    target.iv23 = null;
    target.riv3 = null;
    target.pickPic24 = null;
    target.iv24 = null;
    target.riv4 = null;
    target.pickPic25 = null;
    target.iv25 = null;
    target.riv5 = null;
    target.pickPic26 = null;
    target.iv26 = null;
    target.riv6 = null;
    target.clear21 = null;
    target.clear22 = null;
    target.clear23 = null;
    target.clear24 = null;
    target.clear25 = null;
    target.clear26 = null;
    target.pickPic27 = null;
    target.iv27 = null;
    target.clear27 = null;
    target.riv7 = null;
    target.pickPic28 = null;
    target.iv28 = null;
    target.clear28 = null;
    target.riv8 = null;
    target.pickPic29 = null;
    target.iv29 = null;
    target.clear29 = null;
    // riv9 is the last field; any field added to the constructor needs a matching reset here, or
    // its view stays referenced after unbind.
    target.riv9 = null;
  }
}
