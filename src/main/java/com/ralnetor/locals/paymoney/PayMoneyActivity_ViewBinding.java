/*
 * Binds views of the PayMoneyActivity layout to the activity's fields with ButterKnife and routes
 * clicks on six of them to the activity's onViewClicked. The constructor looks each view up by id
 * under the source view, throwing when a required one is missing or of the wrong type. It keeps
 * the six clickable views so unbind can detach their listeners. unbind clears every bound field
 * and listener and may run only once.
 */
package com.ralnetor.locals.paymoney;

import android.view.View;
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
import com.ralnetor.locals.view.patpwd.PasswordView;

public class PayMoneyActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound, set to null by unbind, which is how a second unbind is
     * detected.
     */
    private PayMoneyActivity target;

    /**
     * These six clickable views are kept only so unbind can remove their click listeners.
     */
    private View view7f0902b0;
    private View view7f0901da;
    private View view7f090256;
    private View view7f090422;
    private View view7f090054;
    private View view7f090410;

    public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is absent under source or the view is
        // not of the given class, and the quoted text names the field in that exception's message.
        target.dikou = Utils.findRequiredViewAsType(source, R.id.dikou, "field 'dikou'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.shareTip = Utils.findRequiredViewAsType(source, R.id.shareTip, "field 'shareTip'", TextView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        // v1 and v2 are fetched with findRequiredView, which checks presence but applies no type
        // cast.
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
        // For a view that is both a field and a click target, it is fetched once, cast into the
        // field, remembered for unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.queding, "field 'queding' and method 'onViewClicked'");
        target.queding = Utils.castView(view, R.id.queding, "field 'queding'", ImageView.class);
        view7f0902b0 = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before it
        // re-enables itself, so rapid taps do not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onViewClicked, and the clicked view passed in is
                // the only thing that tells them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.paybg, "field 'paybg' and method 'onViewClicked'");
        target.paybg = Utils.castView(view, R.id.paybg, "field 'paybg'", RelativeLayout.class);
        view7f090256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", LinearLayout.class);
        target.yumoney = Utils.findRequiredViewAsType(source, R.id.yumoney, "field 'yumoney'", TextView.class);
        target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'pwdView'", PasswordView.class);
        target.popPwd = Utils.findRequiredViewAsType(source, R.id.pop_pwd, "field 'popPwd'", RelativeLayout.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
        target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", TextView.class);
        target.newpwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newpwd'", RelativeLayout.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.ivdikou = Utils.findRequiredViewAsType(source, R.id.ivdikou, "field 'ivdikou'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lldikou, "field 'lldikou' and method 'onViewClicked'");
        target.lldikou = Utils.castView(view, R.id.lldikou, "field 'lldikou'", LinearLayout.class);
        view7f0901da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // yuepay, alipay and wxpay are click targets only, with no activity field holding them.
        view = Utils.findRequiredView(source, R.id.yuepay, "method 'onViewClicked'");
        view7f090422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay, "method 'onViewClicked'");
        view7f090054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxpay, "method 'onViewClicked'");
        view7f090410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayMoneyActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared first so that the guard above trips on any later call.
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.dikou = null;
        target.tip = null;
        target.name = null;
        target.shareTip = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.linearLayout1 = null;
        target.linearLayout2 = null;
        target.v1 = null;
        target.v2 = null;
        target.money = null;
        target.queding = null;
        target.paybg = null;
        target.pay = null;
        target.yumoney = null;
        target.pwdView = null;
        target.popPwd = null;
        target.close = null;
        target.set = null;
        target.newpwd = null;
        target.head = null;
        target.ivdikou = null;
        target.lldikou = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding can no longer call back into the activity.
        view7f0902b0.setOnClickListener(null);
        view7f0902b0 = null;
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f0901da.setOnClickListener(null);
        view7f0901da = null;
        view7f090422.setOnClickListener(null);
        view7f090422 = null;
        view7f090054.setOnClickListener(null);
        view7f090054 = null;
        view7f090410.setOnClickListener(null);
        view7f090410 = null;
    }
}
