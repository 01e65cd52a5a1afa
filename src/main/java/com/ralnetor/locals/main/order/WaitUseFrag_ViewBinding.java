/*
 * Connects WaitUseFrag's fields to the views of its layout and routes the pay sheet's taps to its
 * onViewClicked. The constructor writes each found view into the fragment and keeps the five
 * clickable views in its own fields. unbind later nulls the fragment's fields and removes those
 * listeners. The constructor needs an inflated layout as source, and unbind may run only once.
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

/**
 * Binds the to-be-used orders page (frag_all) and its pay sheet clicks; unbind() undoes both.
 */
public class WaitUseFrag_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the bindings as cleared.
     */
    private WaitUseFrag target;

    /**
     * The clickable views are held here as plain Views, so unbind can still remove their listeners
     * after the fragment's fields are nulled.
     */
    private View alipayView;
    private View paybgView;
    private View wxpayView;
    private View yuepayView;
    private View payView;

    public WaitUseFrag_ViewBinding(final WaitUseFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or has another type, so a layout lacking any of these ids fails here at once.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
        target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
        alipayView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it,
        // and that flag is shared by every such listener, so a quick second tap on any of the five
        // views is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five views call this same method, which must tell them apart by view id.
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
        view = Utils.findRequiredView(source, R.id.wxpay, "field 'wxpay' and method 'onViewClicked'");
        target.wxpay = Utils.castView(view, R.id.wxpay, "field 'wxpay'", LinearLayout.class);
        wxpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yuepay, "field 'yuepay' and method 'onViewClicked'");
        target.yuepay = Utils.castView(view, R.id.yuepay, "field 'yuepay'", LinearLayout.class);
        yuepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // yumoney, recyclerView and smartRefresh get no listener, so unbind only nulls them.
        target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
    }

    @Override
    public void unbind() {
        WaitUseFrag target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.alipay = null;
        target.pay = null;
        target.paybg = null;
        target.wxpay = null;
        target.yuepay = null;
        target.yumoney = null;

        // Listeners are removed through the views saved in the constructor, so those views stop
        // calling the fragment even if they outlive it.
        alipayView.setOnClickListener(null);
        alipayView = null;
        paybgView.setOnClickListener(null);
        paybgView = null;
        wxpayView.setOnClickListener(null);
        wxpayView = null;
        yuepayView.setOnClickListener(null);
        yuepayView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
