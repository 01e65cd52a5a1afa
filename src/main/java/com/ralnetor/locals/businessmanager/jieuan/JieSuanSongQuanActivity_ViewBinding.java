/*
 * Attaches the screen's views to the activity's fields by id and routes clicks on six views (open,
 * close, tianjia2, jian, add, pay_and_add) to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. Each clicked view is kept in a field so unbind can detach its
 * listener after clearing the activity's view fields.
 */
package com.ralnetor.locals.businessmanager.jieuan;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class JieSuanSongQuanActivity_ViewBinding implements Unbinder {
  private JieSuanSongQuanActivity target;

  /**
   * Each of the six view fields holds one click target, so unbind can remove its listener later.
   */
  private View view7f090243;

  private View view7f0900c0;

  private View view7f09037a;

  private View view7f0901a3;

  private View view7f090049;

  private View view7f090255;

  public JieSuanSongQuanActivity_ViewBinding(JieSuanSongQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JieSuanSongQuanActivity_ViewBinding(final JieSuanSongQuanActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    // open and close are both fields and click targets, so each is found once, cast to TextView
    // and also kept here.
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    view7f090243 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs; canClick in
    // the activity adds its own gate on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.renwushuliang = Utils.findRequiredViewAsType(source, R.id.renwushuliang, "field 'renwushuliang'", EditText.class);
    target.renwutip = Utils.findRequiredViewAsType(source, R.id.renwutip, "field 'renwutip'", TextView.class);
    // tianjia2, jian, add and pay_and_add are bound only for clicks and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tianjia2, "method 'onViewClicked'");
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian, "method 'onViewClicked'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_and_add, "method 'onViewClicked'");
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JieSuanSongQuanActivity target = this.target;
    // target is nulled just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView2 = null;
    target.flBack = null;
    target.open = null;
    target.close = null;
    target.renwushuliang = null;
    target.renwutip = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
  }
}
