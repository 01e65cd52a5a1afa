/*
 * Connects an inflated layout to an AllFrag instance and routes clicks on five payment-related
 * views to the fragment's one `onViewClicked` handler. The constructor looks up each required view
 * by resource id, casts it to the field's type and stores it on the fragment. It also keeps each
 * clickable view in its own field, so `unbind` can detach the listeners after the fragment's
 * fields are cleared. `unbind` may run only once per binding; a second call throws.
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

public class AllFrag_ViewBinding implements Unbinder {
  private AllFrag target;

  /**
   * The five click-view fields hold the same views as the matching fragment fields. `unbind` nulls
   * the fragment fields first, so it needs these copies to reach the views and remove their
   * listeners.
   */
  private View yuepayClickView;

  private View alipayClickView;

  private View wxpayClickView;

  private View payClickView;

  private View paybgClickView;

  public AllFrag_ViewBinding(AllFrag target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw. The quoted description is
    // what names the field in that exception message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the listener. That is why the description names both,
    // and why the raw view is cast separately on the next line.
    view = Utils.findRequiredView(source, R.id.yuepay, "field 'yuepay' and method 'onViewClicked'");
    target.yuepay = Utils.castView(view, R.id.yuepay, "field 'yuepay'", LinearLayout.class);
    yuepayClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched. This keeps a quick double tap on a payment view from reaching the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method. `onViewClicked` must tell the views apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
    alipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay, "field 'wxpay' and method 'onViewClicked'");
    target.wxpay = Utils.castView(view, R.id.wxpay, "field 'wxpay'", LinearLayout.class);
    wxpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", LinearLayout.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paybg, "field 'paybg' and method 'onViewClicked'");
    target.paybg = Utils.castView(view, R.id.paybg, "field 'paybg'", RelativeLayout.class);
    paybgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `yumoney` only displays data, so it gets no listener and needs no click-view field.
    target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
  }

  @Override
  public void unbind() {
    AllFrag target = this.target;
    // `target` serves as the "still bound" flag, so a repeated `unbind` fails here instead of
    // dereferencing views that were already cleared.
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

    // Removing the listeners releases the anonymous classes, which capture the fragment. Otherwise
    // the views would keep the fragment reachable after unbinding.
    yuepayClickView.setOnClickListener(null);
    yuepayClickView = null;
    alipayClickView.setOnClickListener(null);
    alipayClickView = null;
    wxpayClickView.setOnClickListener(null);
    wxpayClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    paybgClickView.setOnClickListener(null);
    paybgClickView = null;
  }
}
