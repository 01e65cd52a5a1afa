/*
 * Attaches BusinessDetailActivity's widgets to its fields and gives thirteen views debounced click
 * listeners, all in the second constructor, which the first one calls with the decor view. The
 * activity may read these fields only after binding and before unbind(). unbind() runs once: it
 * drops the activity reference, nulls every bound field and removes every listener, so no view
 * calls back into the activity afterwards.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.ralnetor.locals.view.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds BusinessDetailActivity's views and click handlers; unbind() undoes both. Every click target
 * routes to target.onViewClicked(v), which tells them apart by v.getId(); go is wired as the
 * annotation lists it, though onViewClicked has no case for it.
 */
public class BusinessDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null here is how unbind() spots a second
     * call.
     */
    private BusinessDetailActivity target;

    /**
     * Kept only so unbind() can remove listeners. The first seven have no activity field; the last
     * six are the same views as target.daohang, gaode, baidu, cancel, rego and go.
     */
    private View qitachanpinView;
    private View tejiachanpinView;
    private View shangjiafenxiangView;
    private View youhuiquanView;
    private View qianghongbaoView;
    private View payView;
    private View callPhoneView;
    private View daohangView;
    private View gaodeView;
    private View baiduView;
    private View cancelView;
    private View regoView;
    private View goView;

    /**
     * Looks the views up from the window's decor view, so every id must be in the activity's view
     * tree.
     */
    @UiThread
    public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does every lookup under source. A missing id makes findRequiredView throw
     * IllegalStateException naming the field, and the AsType and castView forms also throw when
     * the view has another class, so a layout change surfaces here at bind time.
     */
    @UiThread
    public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
        this.target = target;

        // Scratch slot reused by every click target: the view is found once, cast into the
        // activity field when there is one, saved in its *View field, then given a listener.
        View view;
        // Fields are bound one after another, so a missing id stops the constructor at that point
        // and leaves every later field null.
        target.lvHeader = Utils.findRequiredViewAsType(source, R.id.lv_header, "field 'lvHeader'", LinearLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        target.businessname = Utils.findRequiredViewAsType(source, R.id.businessname, "field 'businessname'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.businessTel = Utils.findRequiredViewAsType(source, R.id.businessTel, "field 'businessTel'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        // v1, v2 and v3 are bound as plain View, so any widget class under those ids passes.
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.recyclerViewHorizontal = Utils.findRequiredViewAsType(source, R.id.recyclerViewHorizontal, "field 'recyclerViewHorizontal'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
        // smart_refresh1 keeps the underscore form of its id as its field name, unlike
        // smartRefresh above; both are required.
        target.smart_refresh1 = Utils.findRequiredViewAsType(source, R.id.smart_refresh1, "field 'smart_refresh1'", SmartRefreshLayout.class);
        target.nodata1 = Utils.findRequiredViewAsType(source, R.id.nodata1, "field 'nodata1'", LinearLayout.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
        target.youhuiquanbottom = Utils.findRequiredViewAsType(source, R.id.youhuiquanbottom, "field 'youhuiquanbottom'", LinearLayout.class);
        // go is both a field and a click target, so it is found with findRequiredView and cast
        // afterwards instead of in one AsType call; the listener needs the raw view.
        view = Utils.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
        target.go = Utils.castView(view, R.id.go, "field 'go'", LinearLayout.class);
        goView = view;
        // DebouncingOnClickListener hands a click to doClick and ignores clicks that arrive before
        // its posted re-enable runs, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter, so each listener holds the activity
                // until unbind() removes it.
                target.onViewClicked(v);
            }
        });
        target.yingyesj = Utils.findRequiredViewAsType(source, R.id.yingyesj, "field 'yingyesj'", TextView.class);
        target.yingye = Utils.findRequiredViewAsType(source, R.id.yingye, "field 'yingye'", TextView.class);
        target.dikou = Utils.findRequiredViewAsType(source, R.id.dikou, "field 'dikou'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        // Field tvaddress is bound from R.id.address: binding goes by id, and the quoted name only
        // appears in error messages.
        target.tvaddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvaddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.daohang, "field 'daohang' and method 'onViewClicked'");
        target.daohang = Utils.castView(view, R.id.daohang, "field 'daohang'", LinearLayout.class);
        daohangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rego, "field 'rego' and method 'onViewClicked'");
        // rego is cast to RelativeLayout while the other targets are LinearLayout or TextView;
        // changing its tag in the layout must change this type too, or castView throws.
        target.rego = Utils.castView(view, R.id.rego, "field 'rego'", RelativeLayout.class);
        regoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gaode, "field 'gaode' and method 'onViewClicked'");
        // gaode, baidu and cancel are TextViews; all three reach the same onViewClicked and differ
        // only by id.
        target.gaode = Utils.castView(view, R.id.gaode, "field 'gaode'", TextView.class);
        gaodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.baidu, "field 'baidu' and method 'onViewClicked'");
        target.baidu = Utils.castView(view, R.id.baidu, "field 'baidu'", TextView.class);
        baiduView = view;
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
        // From here the seven targets are click-only: no activity field is set, and the view is
        // kept solely so unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.qitachanpin, "method 'onViewClicked'");
        qitachanpinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tejiachanpin, "method 'onViewClicked'");
        tejiachanpinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shangjiafenxiang, "method 'onViewClicked'");
        shangjiafenxiangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.youhuiquan, "method 'onViewClicked'");
        youhuiquanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qianghongbao, "method 'onViewClicked'");
        qianghongbaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // callPhone is the last target; a new clickable id needs a field above, a block like this
        // one and a matching pair in unbind().
        view = Utils.findRequiredView(source, R.id.callPhone, "method 'onViewClicked'");
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the lines below still reach the
        // activity while a second unbind() call sees null and throws.
        BusinessDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, in the same order; the views stay in the layout,
        // and only the activity stops pointing at them.
        target.lvHeader = null;
        target.ivHeader = null;
        target.toolbar = null;
        target.scrollView = null;
        target.businessname = null;
        target.distance = null;
        target.businessTel = null;
        target.tv1 = null;
        target.v1 = null;
        target.tv2 = null;
        target.v2 = null;
        target.recyclerViewHorizontal = null;
        target.smartRefresh = null;
        target.recyclerView = null;
        target.nodata = null;
        target.smart_refresh1 = null;
        target.nodata1 = null;
        target.recyclerView1 = null;
        target.tv3 = null;
        target.v3 = null;
        target.youhuiquanbottom = null;
        target.go = null;
        target.yingyesj = null;
        target.yingye = null;
        target.dikou = null;
        target.type = null;
        target.tvaddress = null;
        target.daohang = null;
        target.rego = null;
        target.gaode = null;
        target.baidu = null;
        target.cancel = null;

        // Removing each listener breaks the link from the view back to the activity; the reference
        // is nulled only afterwards, because setOnClickListener needs it.
        qitachanpinView.setOnClickListener(null);
        qitachanpinView = null;
        tejiachanpinView.setOnClickListener(null);
        tejiachanpinView = null;
        shangjiafenxiangView.setOnClickListener(null);
        shangjiafenxiangView = null;
        youhuiquanView.setOnClickListener(null);
        youhuiquanView = null;
        qianghongbaoView.setOnClickListener(null);
        qianghongbaoView = null;
        payView.setOnClickListener(null);
        payView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        daohangView.setOnClickListener(null);
        daohangView = null;
        gaodeView.setOnClickListener(null);
        gaodeView = null;
        baiduView.setOnClickListener(null);
        baiduView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        regoView.setOnClickListener(null);
        regoView = null;
        // goView is bound first but cleared last; the order among these pairs does not matter.
        goView.setOnClickListener(null);
        goView = null;
    }
}
