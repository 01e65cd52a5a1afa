/*
 * Binds views found in a root view to fields of a fragment and sends clicks on five of them to one
 * handler. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the fragment. For the clickable views it also keeps its own reference and attaches a debouncing
 * listener that calls target.onViewClicked. unbind undoes all of this and may run only once after
 * construction.
 */
package com.ralnetor.locals.main.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitPayFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as cleared, so a second unbind call throws.
   */
  private WaitPayFrag target;

  /**
   * Clickable views are also kept here, apart from the fragment's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View yuepayView;

  private View alipayView;

  private View wxpayView;

  private View payView;

  private View paybgView;

  public WaitPayFrag_ViewBinding(final WaitPayFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yuepay, "field 'yuepay' and method 'onViewClicked'");
    target.yuepay = Utils.castView(view, R.id.yuepay, "field 'yuepay'", LinearLayout.class);
    yuepayView = view;
    // Repeat clicks arriving in quick succession are dropped; all five views share onViewClicked,
    // which can tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay, "field 'wxpay' and method 'onViewClicked'");
    target.wxpay = Utils.castView(view, R.id.wxpay, "field 'wxpay'", LinearLayout.class);
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", LinearLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.paybg, "field 'paybg' and method 'onViewClicked'");
    target.paybg = Utils.castView(view, R.id.paybg, "field 'paybg'", RelativeLayout.class);
    paybgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitPayFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.yuepay = null;
    target.alipay = null;
    target.wxpay = null;
    target.pay = null;
    target.paybg = null;
    target.yumoney = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners once unbinding is done.
    yuepayView.setOnClickListener(null);
    yuepayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    payView.setOnClickListener(null);
    payView = null;
    paybgView.setOnClickListener(null);
    paybgView = null;
  }
}
