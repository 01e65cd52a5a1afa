/*
 * Binds ApplyActivity's views. The constructor looks up each view by id under a root view, casts
 * it to the declared widget type and stores it in the activity's field. For sixteen of the views
 * it also attaches a DebouncingOnClickListener that forwards to target.onViewClicked. unbind
 * undoes this by clearing the activity's fields and detaching every listener, and it can run only
 * once. The binding must be created after the activity's layout is in place, because any missing
 * id makes the constructor throw.
 */
package com.ralnetor.locals.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

/**
 * Implements ButterKnife's Unbinder. target stays set until unbind and also serves as the
 * already-unbound marker.
 */
public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  /**
   * This and the fifteen fields below each keep one clickable view, only so that unbind can remove
   * its listener without looking the view up again.
   */
  private View view7f090122;

  private View view7f09026f;

  private View view7f090189;

  private View view7f09018a;

  private View view7f090270;

  private View view7f090195;

  private View view7f090196;

  private View view7f090131;

  private View view7f090272;

  private View view7f090318;

  private View view7f09031b;

  private View view7f090319;

  private View view7f0903a1;

  private View view7f0903d9;

  private View view7f0903a5;

  private View view7f090351;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window, and the activity's content must already be set.
   */
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets a caller pick a different root view. target is final so that the
   * listener classes can call it.
   */
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when source
    // holds no view with this id. castView throws if the view is not of the given class.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    view7f090122 = view;
    // Every listener calls the same onViewClicked, so the activity tells the views apart by the
    // clicked view's id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickPic_left, "field 'pickPicLeft' and method 'onViewClicked'");
    target.pickPicLeft = Utils.castView(view, R.id.pickPic_left, "field 'pickPicLeft'", LinearLayout.class);
    view7f09026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // reLeft is looked up and cast in one step. It gets no listener, so it has no matching view
    // field.
    target.reLeft = Utils.findRequiredViewAsType(source, R.id.re_left, "field 'reLeft'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f090189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_clear, "field 'ivLeftClear' and method 'onViewClicked'");
    target.ivLeftClear = Utils.castView(view, R.id.iv_left_clear, "field 'ivLeftClear'", ImageView.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right-hand image group mirrors the left one: a clickable container, a plain
    // RelativeLayout, the image and its clear button.
    view = Utils.findRequiredView(source, R.id.pickPic_right, "field 'pickPicRight' and method 'onViewClicked'");
    target.pickPicRight = Utils.castView(view, R.id.pickPic_right, "field 'pickPicRight'", LinearLayout.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reRight = Utils.findRequiredViewAsType(source, R.id.re_right, "field 'reRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_clear, "field 'ivRightClear' and method 'onViewClicked'");
    target.ivRightClear = Utils.castView(view, R.id.iv_right_clear, "field 'ivRightClear'", ImageView.class);
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // geren and pingtai are two clickable TextViews that share the one click handler like the
    // rest.
    view = Utils.findRequiredView(source, R.id.geren, "field 'geren' and method 'onViewClicked'");
    target.geren = Utils.castView(view, R.id.geren, "field 'geren'", TextView.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingtai, "field 'pingtai' and method 'onViewClicked'");
    target.pingtai = Utils.castView(view, R.id.pingtai, "field 'pingtai'", TextView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sexAll, sexNv and sexNan follow, each a clickable TextView wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.sex_all, "field 'sexAll' and method 'onViewClicked'");
    target.sexAll = Utils.castView(view, R.id.sex_all, "field 'sexAll'", TextView.class);
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_nv, "field 'sexNv' and method 'onViewClicked'");
    target.sexNv = Utils.castView(view, R.id.sex_nv, "field 'sexNv'", TextView.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_nan, "field 'sexNan' and method 'onViewClicked'");
    target.sexNan = Utils.castView(view, R.id.sex_nan, "field 'sexNan'", TextView.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvAge, tvWork and tvArea are clickable TextViews, bound and wired the same way.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // phone gets no listener and is bound as a plain TextView, not an EditText.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onViewClicked'");
    target.tvWork = Utils.castView(view, R.id.tv_work, "field 'tvWork'", TextView.class);
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are bound as EditText and get no click handler.
    target.pengyoushuliang = Utils.findRequiredViewAsType(source, R.id.pengyoushuliang, "field 'pengyoushuliang'", EditText.class);
    target.lianxiren = Utils.findRequiredViewAsType(source, R.id.lianxiren, "field 'lianxiren'", EditText.class);
    target.weixinhao = Utils.findRequiredViewAsType(source, R.id.weixinhao, "field 'weixinhao'", EditText.class);
    // submit has a listener but no activity field, so the click handler is the only way the
    // activity reaches it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the references set by the constructor so the views can be released along with the
   * activity.
   */
  @Override
  public void unbind() {
    ApplyActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the instance is marked unbound even before the field and
    // listener cleanup below finishes.
    this.target = null;

    // Each of the twenty-one fields assigned in the constructor is set back to null.
    target.flBack = null;
    target.pickPicLeft = null;
    target.reLeft = null;
    target.ivLeft = null;
    target.ivLeftClear = null;
    target.pickPicRight = null;
    target.reRight = null;
    target.ivRight = null;
    target.ivRightClear = null;
    target.geren = null;
    target.pingtai = null;
    target.sexAll = null;
    target.sexNv = null;
    target.sexNan = null;
    target.tvAge = null;
    target.phone = null;
    target.tvWork = null;
    target.tvArea = null;
    target.pengyoushuliang = null;
    target.lianxiren = null;
    target.weixinhao = null;

    // Listeners are removed from the stored views rather than from views looked up again, and then
    // each stored view reference is dropped. submit is included here even though the activity had
    // no field for it.
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
  }
}
