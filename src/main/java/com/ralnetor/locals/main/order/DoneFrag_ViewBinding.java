/*
 * Wires a DoneFrag to its inflated layout. The constructor looks up each view by id and stores it
 * in the fragment's fields. Clicks on the five payment-related views all go to the fragment's
 * single onViewClicked handler. The click views are also kept here, so unbind can detach their
 * listeners and drop every reference, after which the binding cannot be used again.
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

public class DoneFrag_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, so a null value marks the binding as already released.
     */
    private DoneFrag target;

    /**
     * Kept only so unbind can remove the click listener, because the matching fragment fields are
     * nulled before the listeners are detached.
     */
    private View yuepayView;
    private View alipayView;
    private View wxpayView;
    private View payView;
    private View paybgView;

    public DoneFrag_ViewBinding(final DoneFrag target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the quoted field if the id is
        // absent or the view has another type, so a layout missing any of these ids fails at bind
        // time rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.yuepay, "field 'yuepay' and method 'onViewClicked'");
        target.yuepay = Utils.castView(view, R.id.yuepay, "field 'yuepay'", LinearLayout.class);
        yuepayView = view;
        // The debounced listener collapses rapid repeated taps into one call. All five listeners
        // pass the tapped view itself, so onViewClicked receives the view and can tell them apart
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
        target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxpay, "field 'wxpay' and method 'onViewClicked'");
        target.wxpay = Utils.castView(view, R.id.wxpay, "field 'wxpay'", LinearLayout.class);
        wxpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", LinearLayout.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.paybg, "field 'paybg' and method 'onViewClicked'");
        target.paybg = Utils.castView(view, R.id.paybg, "field 'paybg'", RelativeLayout.class);
        paybgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
    }

    @Override
    public void unbind() {
        DoneFrag target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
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

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks that reach the fragment.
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
