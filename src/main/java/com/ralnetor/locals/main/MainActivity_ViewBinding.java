/*
 * Looks up the activity's views by resource id, assigns them to its fields, and sends clicks on
 * three views to its onViewClicked method. All lookups happen once, in the constructor. If an id
 * is missing or a view has the wrong type, the ButterKnife lookup throws, so the layout must keep
 * every id listed here. unbind reverses the work by clearing the fields and the three listeners,
 * and it may run only once per binding.
 */
package com.ralnetor.locals.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields. unbind then sets it to null, which marks
   * the binding as already cleared.
   */
  private MainActivity target;

  /**
   * The clicked views are stored here because unbind must remove their listeners, even for views
   * the activity has no field for (cancle and goApply).
   */
  private View failView;
  private View cancleView;
  private View goApplyView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set or every lookup fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.pop_yinsi = Utils.findRequiredViewAsType(source, R.id.pop_yinsi, "field 'pop_yinsi'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.homeContainer, "field 'homeContainer'", FrameLayout.class);
    target.radioBtnHome = Utils.findRequiredViewAsType(source, R.id.radioBtnHome, "field 'radioBtnHome'", RadioButton.class);
    target.radioBtnTask = Utils.findRequiredViewAsType(source, R.id.radioBtnTask, "field 'radioBtnTask'", RadioButton.class);
    target.radioBtnPublish = Utils.findRequiredViewAsType(source, R.id.radioBtnPublish, "field 'radioBtnPublish'", RadioButton.class);
    target.radioBtnMsg = Utils.findRequiredViewAsType(source, R.id.radioBtnMsg, "field 'radioBtnMsg'", RadioButton.class);
    target.radioBtnMine = Utils.findRequiredViewAsType(source, R.id.radioBtnMine, "field 'radioBtnMine'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", RelativeLayout.class);
    target.xitong = Utils.findRequiredViewAsType(source, R.id.xitong, "field 'xitong'", TextView.class);
    target.reCode = Utils.findRequiredViewAsType(source, R.id.re_code, "field 'reCode'", RelativeLayout.class);
    target.businessNamePop = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessNamePop'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", TextView.class);
    target.ivcode = Utils.findRequiredViewAsType(source, R.id.ivcode, "field 'ivcode'", ImageView.class);
    target.failRemark = Utils.findRequiredViewAsType(source, R.id.failRemark, "field 'failRemark'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this id.
    failView = Utils.findRequiredView(source, R.id.fail, "field 'fail' and method 'onViewClicked'");
    target.fail = Utils.castView(failView, R.id.fail, "field 'fail'", RelativeLayout.class);
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap calls onViewClicked once.
    failView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No activity field takes this view; only its click is bound, so onViewClicked has to tell the
    // three views apart by their ids.
    cancleView = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClicked'");
    cancleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    goApplyView = Utils.findRequiredView(source, R.id.goApply, "method 'onViewClicked'");
    goApplyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // activity.
    MainActivity target = this.target;
    // A second call fails here, before it can reach the listener lines below, where the views were
    // already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pop_yinsi = null;
    target.webView = null;
    target.homeContainer = null;
    target.radioBtnHome = null;
    target.radioBtnTask = null;
    target.radioBtnPublish = null;
    target.radioBtnMsg = null;
    target.radioBtnMine = null;
    target.radioGroup = null;
    target.guide = null;
    target.xitong = null;
    target.reCode = null;
    target.businessNamePop = null;
    target.goodsName = null;
    target.time = null;
    target.qrCode = null;
    target.ivcode = null;
    target.failRemark = null;
    target.fail = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable through these views.
    failView.setOnClickListener(null);
    failView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    goApplyView.setOnClickListener(null);
    goApplyView = null;
  }
}
