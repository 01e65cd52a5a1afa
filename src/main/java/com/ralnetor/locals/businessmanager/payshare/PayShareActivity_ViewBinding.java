/*
 * Wires the pay-share screen into PayShareActivity. The second constructor looks every id up in
 * one source view, assigns eleven fields, and keeps each clicked view so its listener can be
 * removed later. All ten listeners call the same onViewClicked, so the activity tells them apart
 * by the clicked view's id. The bound fields hold views only between construction and unbind;
 * before binding and after unbind they are null.
 */
package com.ralnetor.locals.businessmanager.payshare;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

/**
 * ButterKnife binding for PayShareActivity: assigns the @BindView fields and routes the ten
 * clickable ids to onViewClicked. unbind clears the fields and detaches the listeners.
 */
public class PayShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is what marks the binding as
   * spent.
   */
  private PayShareActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View closeView;

  private View openView;

  private View peopleselectView;

  private View llMiView;

  private View llDayView;

  private View payAndAddView;

  private View addView;

  private View jianView;

  private View tianjiaView;

  private View tianjia2View;

  public PayShareActivity_ViewBinding(PayShareActivity target) {
    // Looks ids up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids are looked up in the order written. If one is missing, the fields assigned before it stay
   * set and the rest stay null.
   */
  public PayShareActivity_ViewBinding(final PayShareActivity target, View source) {
    this.target = target;

    // Reused for each clickable id, so one lookup serves both the cast into a field and the
    // listener.
    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", TextView.class);
    target.tvday = Utils.findRequiredViewAsType(source, R.id.tvday, "field 'tvday'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // close is both a field and a click target, so it is found once as a plain View and then cast
    // to TextView, not looked up twice.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // reset posted after the previous click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked; it is the only way onViewClicked can tell which of the
        // ten ids fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_back is bound as a field only; this binding gives it no click listener.
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.renwushuliang = Utils.findRequiredViewAsType(source, R.id.renwushuliang, "field 'renwushuliang'", EditText.class);
    target.renwutip = Utils.findRequiredViewAsType(source, R.id.renwutip, "field 'renwutip'", TextView.class);
    // The remaining ids are bound for clicks only and get no fields.
    view = Utils.findRequiredView(source, R.id.peopleselect, "method 'onViewClicked'");
    peopleselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mi, "method 'onViewClicked'");
    llMiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day, "method 'onViewClicked'");
    llDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_and_add, "method 'onViewClicked'");
    payAndAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian, "method 'onViewClicked'");
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tianjia, "method 'onViewClicked'");
    tianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tianjia and tianjia2 are separate ids with separate listeners, though both end in the same
    // method.
    view = Utils.findRequiredView(source, R.id.tianjia2, "method 'onViewClicked'");
    tianjia2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this returns, every field above reads null, so the activity must not touch them once
   * unbound.
   */
  @Override
  public void unbind() {
    PayShareActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.people = null;
    target.mi = null;
    target.tvday = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.close = null;
    target.open = null;
    target.flBack = null;
    target.renwushuliang = null;
    target.renwutip = null;

    // Each listener holds a reference to target, so clearing the listeners drops the views' hold
    // on the activity before the stored views are nulled.
    closeView.setOnClickListener(null);
    closeView = null;
    openView.setOnClickListener(null);
    openView = null;
    peopleselectView.setOnClickListener(null);
    peopleselectView = null;
    llMiView.setOnClickListener(null);
    llMiView = null;
    llDayView.setOnClickListener(null);
    llDayView = null;
    payAndAddView.setOnClickListener(null);
    payAndAddView = null;
    addView.setOnClickListener(null);
    addView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    tianjiaView.setOnClickListener(null);
    tianjiaView = null;
    tianjia2View.setOnClickListener(null);
    tianjia2View = null;
  }
}
