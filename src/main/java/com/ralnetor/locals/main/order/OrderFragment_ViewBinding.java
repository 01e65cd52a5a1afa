/*
 * Looks up the nine views that OrderFragment declares by id and assigns them to its fields; unbind
 * sets them all to null and releases the fragment. No click listeners are attached here, because
 * OrderFragment installs its own in initView after binding.
 */
package com.ralnetor.locals.main.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.ralnetor.locals.view.patpwd.PasswordView;
import com.google.android.material.tabs.TabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from the layout or the view has a different type.
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'pwdView'", PasswordView.class);
        target.popPwd = Utils.findRequiredViewAsType(source, R.id.pop_pwd, "field 'popPwd'", RelativeLayout.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
        target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", TextView.class);
        target.newpwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newpwd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views of a destroyed layout; any
        // later use of them throws NullPointerException.
        target.edit = null;
        target.search = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.pwdView = null;
        target.popPwd = null;
        target.close = null;
        target.set = null;
        target.newpwd = null;
    }
}
