/*
 * Looks up each view that FoodBuyActivity declares as a field, stores it straight into the
 * activity, and wires nine clickable views to the activity's single onViewClicked(View) handler
 * through debouncing listeners. The clickable views are also kept in this object's own fields so
 * unbind() can detach their listeners later. The constructor must run after the activity's layout
 * is set, since every lookup is required and fails on a missing id. unbind() may run only once,
 * when the views are no longer needed.
 */
package com.ralnetor.locals.fooddetail.foodbuy;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.ralnetor.locals.view.patpwd.PasswordView;

/**
 * Binds FoodBuyActivity's views and click handlers; unbind() undoes both. set and close get
 * this listener here and are given their own listeners again in initPwd, which replace it.
 */
public class FoodBuyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind(); a null here marks the bindings as
     * already cleared.
     */
    private FoodBuyActivity target;

    /**
     * The nine views given click listeners, one field each, kept only so unbind() can remove those
     * listeners and drop the references.
     */
    private View yuepayView;
    private View buyView;
    private View paybgView;
    private View wxpayView;
    private View tvAddressView;
    private View closeView;
    private View setView;
    private View alipayView;
    private View payView;

    /**
     * Looks the views up from the window's decor view, so every id must be in the activity's view
     * tree.
     */
    @UiThread
    public FoodBuyActivity_ViewBinding(FoodBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id, so a caller can bind against any view tree that
     * holds the same ids.
     */
    @UiThread
    public FoodBuyActivity_ViewBinding(final FoodBuyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.many = Utils.findRequiredViewAsType(source, R.id.many, "field 'many'", LinearLayout.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        // Clickable views are found as plain Views first, so the same reference can be cast into
        // the typed field and also kept for unbind(); castView fails the same way on a wrong type.
        view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
        target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
        alipayView = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // handled on the main thread, so a fast double tap on a pay or buy button reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same handler, so onViewClicked must tell them
                // apart by v's id.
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
        // paybg, a RelativeLayout, is clickable like the buttons and reaches the same handler.
        view = Utils.findRequiredView(source, R.id.paybg, "field 'paybg' and method 'onViewClicked'");
        target.paybg = Utils.castView(view, R.id.paybg, "field 'paybg'", RelativeLayout.class);
        paybgView = view;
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
        // buy goes through the same handler as the payment choices; which action runs is decided
        // by onViewClicked, not here.
        view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
        target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // name and phone are bound as EditTexts with no listener attached here.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewAddress is bound as a plain View with no cast, so any view class under that id fits.
        target.viewAddress = Utils.findRequiredView(source, R.id.viewAddress, "field 'viewAddress'");
        target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'pwdView'", PasswordView.class);
        target.popPwd = Utils.findRequiredViewAsType(source, R.id.pop_pwd, "field 'popPwd'", RelativeLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
        target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
        target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
        target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        target.newpwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newpwd'", RelativeLayout.class);
        // Per the class comment, set and close get this listener now and lose it when initPwd
        // installs its own; unbind() still clears whatever listener they hold by then.
        view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onViewClicked'");
        target.set = Utils.castView(view, R.id.set, "field 'set'", TextView.class);
        setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three fields have no listeners and are only cleared again in unbind().
        target.nameandphone = Utils.findRequiredViewAsType(source, R.id.nameandphone, "field 'nameandphone'", LinearLayout.class);
        target.re2 = Utils.findRequiredViewAsType(source, R.id.re2, "field 're2'", RelativeLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    }

    @Override
    public void unbind() {
        FoodBuyActivity target = this.target;
        // A second unbind() throws rather than running the clean-up again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the clean-up starts, so a repeated call fails at the check above
        // even if this one stops halfway.
        this.target = null;

        // Dropping every field means the activity no longer holds views once unbound; code in the
        // activity that touches these fields afterwards gets null.
        target.iv = null;
        target.title = null;
        target.recyclerView = null;
        target.many = null;
        target.recyclerView2 = null;
        target.alipay = null;
        target.wxpay = null;
        target.yuepay = null;
        target.paybg = null;
        target.pay = null;
        target.buy = null;
        target.name = null;
        target.phone = null;
        target.tvAddress = null;
        target.viewAddress = null;
        target.pwdView = null;
        target.popPwd = null;
        target.price = null;
        target.count = null;
        target.money = null;
        target.add = null;
        target.remove = null;
        target.one = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.yumoney = null;
        target.oldPrice = null;
        target.flBack = null;
        target.newpwd = null;
        target.set = null;
        target.close = null;
        target.nameandphone = null;
        target.re2 = null;
        target.tv2 = null;

        // Each clickable view loses its listener before its field is dropped, so a view that
        // outlives this binding no longer calls back into the activity.
        yuepayView.setOnClickListener(null);
        yuepayView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        paybgView.setOnClickListener(null);
        paybgView = null;
        wxpayView.setOnClickListener(null);
        wxpayView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        setView.setOnClickListener(null);
        setView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
