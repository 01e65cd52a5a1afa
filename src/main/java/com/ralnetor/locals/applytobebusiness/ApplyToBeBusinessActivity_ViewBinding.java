/*
 * Connects an ApplyToBeBusinessActivity to its layout. Each view is looked up by resource id under
 * a root view, checked against the declared type and stored in the activity's field. Eighteen
 * clickable views get listeners that all call the single onViewClicked, which receives the clicked
 * view and so has to tell them apart by it. The binding also keeps its own references to those
 * clickable views. unbind then clears the activity's fields, removes every listener and refuses a
 * second call.
 */
package com.ralnetor.locals.applytobebusiness;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class ApplyToBeBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is set to null there, which is how a repeated unbind
   * is detected.
   */
  private ApplyToBeBusinessActivity target;

  /**
   * This field and the View fields after it each keep one clickable view, so unbind can remove its
   * listener after the activity's own fields are already null.
   */
  private View pickPic1View;

  private View iv1View;

  private View clear1View;

  private View pickPic3View;

  private View iv3View;

  private View cityView;

  private View businessTypeView;

  private View mapView;

  private View pickPic21View;

  private View pickPic22View;

  private View pickPic23View;

  private View applyView;

  private View beginView;

  private View endView;

  private View repopView;

  private View llpopView;

  private View quedingView;

  private View cancelView;

  /**
   * Uses the window's decor view as the root, so views anywhere in the activity's window are
   * found. The content must already be set, otherwise every required lookup fails.
   */
  public ApplyToBeBusinessActivity_ViewBinding(ApplyToBeBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches every id under the given source view; the target is final because each click listener
   * below captures it.
   */
  public ApplyToBeBusinessActivity_ViewBinding(final ApplyToBeBusinessActivity target,
      View source) {
    this.target = target;

    // Reused as a temporary for each clickable view: lookup, cast, keep for unbind, then attach
    // the listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted description becomes part of that message.
    view = Utils.findRequiredView(source, R.id.pickPic1, "field 'pickPic1' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws IllegalStateException naming
    // the field on a mismatch, instead of failing later with a ClassCastException.
    target.pickPic1 = Utils.castView(view, R.id.pickPic1, "field 'pickPic1'", LinearLayout.class);
    pickPic1View = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until it
    // re-enables itself on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clear1 is clickable like pickPic1 and iv1, so these three views all reach the same handler
    // and onViewClicked decides by the view's id.
    view = Utils.findRequiredView(source, R.id.clear1, "field 'clear1' and method 'onViewClicked'");
    target.clear1 = Utils.castView(view, R.id.clear1, "field 'clear1'", ImageView.class);
    clear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // re1 gets no listener; findRequiredViewAsType does the lookup and the type check in one call,
    // so no copy is kept for unbind.
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pickPic3, "field 'pickPic3' and method 'onViewClicked'");
    target.pickPic3 = Utils.castView(view, R.id.pickPic3, "field 'pickPic3'", LinearLayout.class);
    pickPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv3 is bound as an ImageView and, like iv1, is clickable.
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // city is the clickable container, while tvCity below is the TextView that shows the text;
    // only the container has a listener.
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", LinearLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // tyType is bound only as a TextView and gets no listener; clicks go to businessType.
    target.tyType = Utils.findRequiredViewAsType(source, R.id.tyType, "field 'tyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.businessType, "field 'businessType' and method 'onViewClicked'");
    target.businessType = Utils.castView(view, R.id.businessType, "field 'businessType'", LinearLayout.class);
    businessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The map field here holds a LinearLayout from the layout, not a map widget; its clicks also
    // go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onViewClicked'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", LinearLayout.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is only found here; its adapter and layout manager are left to the
    // activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // v1 to v3, and v4 to v6 below, are kept as plain View with no cast, so any view class in the
    // layout is accepted.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    // pickPic21, pickPic22 and pickPic23 are three separate clickable containers with identical
    // wiring.
    view = Utils.findRequiredView(source, R.id.pickPic21, "field 'pickPic21' and method 'onViewClicked'");
    target.pickPic21 = Utils.castView(view, R.id.pickPic21, "field 'pickPic21'", LinearLayout.class);
    pickPic21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    target.v5 = Utils.findRequiredView(source, R.id.v5, "field 'v5'");
    target.v6 = Utils.findRequiredView(source, R.id.v6, "field 'v6'");
    view = Utils.findRequiredView(source, R.id.pickPic22, "field 'pickPic22' and method 'onViewClicked'");
    target.pickPic22 = Utils.castView(view, R.id.pickPic22, "field 'pickPic22'", LinearLayout.class);
    pickPic22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickPic23, "field 'pickPic23' and method 'onViewClicked'");
    target.pickPic23 = Utils.castView(view, R.id.pickPic23, "field 'pickPic23'", LinearLayout.class);
    pickPic23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll1 to ll3 are plain containers without listeners.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    // The EditText fields are only located here; reading and checking their text is left to the
    // activity.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.businessScope = Utils.findRequiredViewAsType(source, R.id.businessScope, "field 'businessScope'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.businessTel = Utils.findRequiredViewAsType(source, R.id.businessTel, "field 'businessTel'", EditText.class);
    target.businessProfile = Utils.findRequiredViewAsType(source, R.id.businessProfile, "field 'businessProfile'", EditText.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", EditText.class);
    target.usci = Utils.findRequiredViewAsType(source, R.id.usci, "field 'usci'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.editzhekou = Utils.findRequiredViewAsType(source, R.id.editzhekou, "field 'editzhekou'", EditText.class);
    target.tvMapPosition = Utils.findRequiredViewAsType(source, R.id.tvMapPosition, "field 'tvMapPosition'", TextView.class);
    // apply is a TextView used as a clickable control, with its click routed like the rest.
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The CheckBox's checked state is not observed here; the activity has to read it when needed.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // begin and end are clickable TextViews, each with its own stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.begin, "field 'begin' and method 'onViewClicked'");
    target.begin = Utils.castView(view, R.id.begin, "field 'begin'", TextView.class);
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'onViewClicked'");
    target.end = Utils.castView(view, R.id.end, "field 'end'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recyclerViewBegin and recyclerViewEnd are bound like recyclerView, with no adapter attached
    // here.
    target.recyclerViewBegin = Utils.findRequiredViewAsType(source, R.id.recyclerViewBegin, "field 'recyclerViewBegin'", RecyclerView.class);
    target.recyclerViewEnd = Utils.findRequiredViewAsType(source, R.id.recyclerViewEnd, "field 'recyclerViewEnd'", RecyclerView.class);
    // repop and llpop are both clickable. If llpop sits inside repop, a tap on llpop is consumed
    // by llpop's own listener and does not reach repop's.
    view = Utils.findRequiredView(source, R.id.repop, "field 'repop' and method 'onViewClicked'");
    target.repop = Utils.castView(view, R.id.repop, "field 'repop'", RelativeLayout.class);
    repopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llpop, "field 'llpop' and method 'onViewClicked'");
    target.llpop = Utils.castView(view, R.id.llpop, "field 'llpop'", LinearLayout.class);
    llpopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // queding and cancel are the last clickable views, and both also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.queding, "field 'queding' and method 'onViewClicked'");
    target.queding = Utils.castView(view, R.id.queding, "field 'queding'", TextView.class);
    quedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in a fixed order: mark the binding as cleared, null the activity's fields, then detach
   * and drop each stored clickable view.
   */
  @Override
  public void unbind() {
    ApplyToBeBusinessActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that the repeated-call check above holds even if a later step throws.
    this.target = null;

    // After this, every bound field on the activity reads null, so code running after unbind must
    // not touch them.
    target.pickPic1 = null;
    target.iv1 = null;
    target.clear1 = null;
    target.re1 = null;
    target.pickPic3 = null;
    target.iv3 = null;
    target.city = null;
    target.tvCity = null;
    target.tyType = null;
    target.businessType = null;
    target.map = null;
    target.recyclerView = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.pickPic21 = null;
    target.v4 = null;
    target.v5 = null;
    target.v6 = null;
    target.pickPic22 = null;
    target.pickPic23 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.name = null;
    target.businessScope = null;
    target.address = null;
    target.businessTel = null;
    target.businessProfile = null;
    target.realName = null;
    target.usci = null;
    target.tel = null;
    target.editzhekou = null;
    target.tvMapPosition = null;
    target.apply = null;
    target.checkBox = null;
    target.begin = null;
    target.end = null;
    target.recyclerViewBegin = null;
    target.recyclerViewEnd = null;
    target.repop = null;
    target.llpop = null;
    target.queding = null;
    target.cancel = null;

    // Each listener captured the activity, so removing it stops the view from keeping the activity
    // reachable; the stored reference is then dropped.
    pickPic1View.setOnClickListener(null);
    pickPic1View = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    clear1View.setOnClickListener(null);
    clear1View = null;
    pickPic3View.setOnClickListener(null);
    pickPic3View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    cityView.setOnClickListener(null);
    cityView = null;
    businessTypeView.setOnClickListener(null);
    businessTypeView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    pickPic21View.setOnClickListener(null);
    pickPic21View = null;
    pickPic22View.setOnClickListener(null);
    pickPic22View = null;
    pickPic23View.setOnClickListener(null);
    pickPic23View = null;
    applyView.setOnClickListener(null);
    applyView = null;
    beginView.setOnClickListener(null);
    beginView = null;
    endView.setOnClickListener(null);
    endView = null;
    repopView.setOnClickListener(null);
    repopView = null;
    llpopView.setOnClickListener(null);
    llpopView = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
    // cancelView is the last of the eighteen stored views; every one that got a listener in the
    // constructor is detached here.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
