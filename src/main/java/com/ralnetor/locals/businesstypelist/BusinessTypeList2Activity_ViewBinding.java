/*
 * Connects BusinessTypeList2Activity to its layout. The second constructor looks each id up in one
 * source view, fills twenty fields, and gives eleven ids a debouncing listener that calls the
 * single onViewClicked. Five of those ids (search, zuijin, tehui, zuire and zuixin) are click-only
 * with no field, so onViewClicked can know them only by the clicked view's id. Every clicked view
 * is also stored here so unbind can detach its listener after nulling the fields. Binding has to
 * finish before the activity reads a field, and after unbind all twenty fields read null again.
 */
package com.ralnetor.locals.businesstypelist;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds BusinessTypeList2Activity's views and click handlers; unbind() undoes both. The source
 * lists go's click as the literal 2131296568, which res/values/public.xml keeps equal
 * to R.id.go, so go is bound once, as field and click target.
 */
public class BusinessTypeList2Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null here means this binding has been
     * used up.
     */
    private BusinessTypeList2Activity target;

    /**
     * Kept for unbind alone; the declaration order differs from the binding order, which has no
     * effect.
     */
    private View searchView;
    private View zuijinView;
    private View tehuiView;
    private View shangjiafenxiangView;
    private View baiduView;
    private View gaodeView;
    private View cancelView;
    private View goView;
    private View regoView;
    private View zuireView;
    private View zuixinView;

    /**
     * Looks the views up from the window's decor view, so every id must be in the activity's view
     * tree.
     */
    @UiThread
    public BusinessTypeList2Activity_ViewBinding(BusinessTypeList2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that holds every id, such as an inflated root. If an id is missing,
     * binding stops there and the fields assigned before it stay set.
     */
    @UiThread
    public BusinessTypeList2Activity_ViewBinding(final BusinessTypeList2Activity target, View source) {
        this.target = target;

        // Reused for each clickable id, so one lookup gives both the field cast and the listener
        // target.
        View view;
        // rego is bound first and is both a RelativeLayout field and a click target, so it is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.rego, "field 'rego' and method 'onViewClicked'");
        target.rego = Utils.castView(view, R.id.rego, "field 'rego'", RelativeLayout.class);
        regoView = view;
        // The anonymous listener captures the final target, so the activity stays reachable from
        // this view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the clicked view; onViewClicked must branch on its id, since all eleven
                // listeners call it.
                target.onViewClicked(v);
            }
        });
        // The views from nodata to qianghongbao take no clicks, so each is found and cast in a
        // single call.
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        // The id smart_refresh and the field name smartRefreshLayout differ, so a search by one
        // name will not find the other.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Five separate lists, each with a required id; a layout lacking any of them fails binding
        // even if the screen never shows it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
        target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
        target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recyclerView5, "field 'recyclerView5'", RecyclerView.class);
        target.tejiashangpin = Utils.findRequiredViewAsType(source, R.id.tejiashangpin, "field 'tejiashangpin'", LinearLayout.class);
        target.qianghongbao = Utils.findRequiredViewAsType(source, R.id.qianghongbao, "field 'qianghongbao'", LinearLayout.class);
        // shangjiafenxiang, baidu, gaode and cancel each serve as both field and click target,
        // using the same find, cast and listen steps as rego.
        view = Utils.findRequiredView(source, R.id.shangjiafenxiang, "field 'shangjiafenxiang' and method 'onViewClicked'");
        target.shangjiafenxiang = Utils.castView(view, R.id.shangjiafenxiang, "field 'shangjiafenxiang'", LinearLayout.class);
        shangjiafenxiangView = view;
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
        view = Utils.findRequiredView(source, R.id.gaode, "field 'gaode' and method 'onViewClicked'");
        target.gaode = Utils.castView(view, R.id.gaode, "field 'gaode'", TextView.class);
        gaodeView = view;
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
        // No type is given, so these four fields stay plain Views and accept whatever view class
        // the layout uses for these ids.
        target.viewzuijin = Utils.findRequiredView(source, R.id.viewzuijin, "field 'viewzuijin'");
        target.viewzuiyouhui = Utils.findRequiredView(source, R.id.viewzuiyouhui, "field 'viewzuiyouhui'");
        target.viewzuire = Utils.findRequiredView(source, R.id.viewzuire, "field 'viewzuire'");
        target.viewzuixin = Utils.findRequiredView(source, R.id.viewzuixin, "field 'viewzuixin'");
        view = Utils.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
        // Cast to LinearLayout, so a layout that gives go another view type fails here at bind
        // time, not when the activity first uses it.
        target.go = Utils.castView(view, R.id.go, "field 'go'", LinearLayout.class);
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the ids are click-only: only the stored view reference exists, and it is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zuijin, "method 'onViewClicked'");
        zuijinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tehui, "method 'onViewClicked'");
        tehuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zuire, "method 'onViewClicked'");
        zuireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zuixin, "method 'onViewClicked'");
        zuixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessTypeList2Activity target = this.target;
        // A second call throws, since the first one set target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty fields are nulled, the click targets among them, before any listener is
        // removed.
        target.rego = null;
        target.nodata = null;
        target.edit = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.recyclerView4 = null;
        target.recyclerView5 = null;
        target.tejiashangpin = null;
        target.qianghongbao = null;
        target.shangjiafenxiang = null;
        target.baidu = null;
        target.gaode = null;
        target.cancel = null;
        target.viewzuijin = null;
        target.viewzuiyouhui = null;
        target.viewzuire = null;
        target.viewzuixin = null;
        target.go = null;

        // Removing each listener ends that view's reference to the activity through the captured
        // target; the stored view is then dropped as well.
        searchView.setOnClickListener(null);
        searchView = null;
        zuijinView.setOnClickListener(null);
        zuijinView = null;
        tehuiView.setOnClickListener(null);
        tehuiView = null;
        shangjiafenxiangView.setOnClickListener(null);
        shangjiafenxiangView = null;
        baiduView.setOnClickListener(null);
        baiduView = null;
        gaodeView.setOnClickListener(null);
        gaodeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        goView.setOnClickListener(null);
        goView = null;
        // regoView is detached near the end though it was bound first; the order of removal has no
        // effect.
        regoView.setOnClickListener(null);
        regoView = null;
        zuireView.setOnClickListener(null);
        zuireView = null;
        zuixinView.setOnClickListener(null);
        zuixinView = null;
    }
}
