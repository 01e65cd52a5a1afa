/*
 * Binds the detail activity's layout to its fields and clicks. The constructor looks up each
 * required view in the source view and casts it into the matching field of the target. On eight
 * views it installs a debouncing listener that passes the tapped view to target.onViewClicked, so
 * that one method tells the taps apart by the view it receives. Each view that carries a listener
 * is also kept in a private field so unbind can detach it later. unbind clears the target's fields
 * and those listeners, and works once per binding: a second call finds target already null and
 * throws.
 */
package com.ralnetor.locals.adcost;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

/**
 * ButterKnife-style binder for AdDetailActivity, written from its @BindView and @OnClick
 * annotations. It fills the activity's view fields and routes every listed click to
 * target.onViewClicked(View).
 */
public class AdDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private AdDetailActivity target;

    /**
     * Each of these eight fields holds one view whose click listener this binding installed, so
     * unbind can remove it. The two jiedan views have no field on the target and are reachable
     * only through these.
     */
    private View copyClickView;
    private View yangbantuClickView;
    private View qiangdanClickView;
    private View flBackClickView;
    private View downClickView;
    private View menuClickView;
    private View jiedanTvClickView;
    private View jiedanIvClickView;

    /**
     * Searches every id in the window's decor view, that is the whole activity layout, so
     * setContentView must already have run or the required lookups fail.
     */
    public AdDetailActivity_ViewBinding(AdDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ButterKnife's findRequiredView and findRequiredViewAsType throw when an id is missing, using
     * the description string (such as "field 'dizhi'") in the message. A layout lacking any of
     * these ids therefore fails here instead of leaving a null field.
     */
    public AdDetailActivity_ViewBinding(final AdDetailActivity target, View source) {
        this.target = target;

        View view;
        target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
        target.ren = Utils.findRequiredViewAsType(source, R.id.ren, "field 'ren'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.copydetail = Utils.findRequiredViewAsType(source, R.id.copydetail, "field 'copydetail'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View, cast for
        // the field and reused for the listener, so both refer to the same instance.
        view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
        target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
        copyClickView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous handled click
        // has been reset, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        view = Utils.findRequiredView(source, R.id.yangbantu, "field 'yangbantu' and method 'onViewClicked'");
        target.yangbantu = Utils.castView(view, R.id.yangbantu, "field 'yangbantu'", ImageView.class);
        yangbantuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.shouyi = Utils.findRequiredViewAsType(source, R.id.shouyi, "field 'shouyi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qiangdan, "field 'qiangdan' and method 'onViewClicked'");
        target.qiangdan = Utils.castView(view, R.id.qiangdan, "field 'qiangdan'", TextView.class);
        qiangdanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        flBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.down, "field 'down' and method 'onViewClicked'");
        target.down = Utils.castView(view, R.id.down, "field 'down'", TextView.class);
        downClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pickPic = Utils.findRequiredViewAsType(source, R.id.pickPic, "field 'pickPic'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", LinearLayout.class);
        menuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // jiedan_tv and jiedan_iv only get a listener; no field on the target is written for them.
        view = Utils.findRequiredView(source, R.id.jiedan_tv, "method 'onViewClicked'");
        jiedanTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiedan_iv, "method 'onViewClicked'");
        jiedanIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the field be nulled first while the clears below still
        // reach the activity.
        AdDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so activity code that touches them after
        // unbinding sees null.
        target.dizhi = null;
        target.ren = null;
        target.sex = null;
        target.copydetail = null;
        target.copy = null;
        target.gv = null;
        target.yangbantu = null;
        target.money = null;
        target.shouyi = null;
        target.qiangdan = null;
        target.flBack = null;
        target.down = null;
        target.pickPic = null;
        target.menu = null;

        // Removing each listener stops late clicks from reaching onViewClicked on an unbound
        // activity, and nulling the stored view releases it.
        copyClickView.setOnClickListener(null);
        copyClickView = null;
        yangbantuClickView.setOnClickListener(null);
        yangbantuClickView = null;
        qiangdanClickView.setOnClickListener(null);
        qiangdanClickView = null;
        flBackClickView.setOnClickListener(null);
        flBackClickView = null;
        downClickView.setOnClickListener(null);
        downClickView = null;
        menuClickView.setOnClickListener(null);
        menuClickView = null;
        jiedanTvClickView.setOnClickListener(null);
        jiedanTvClickView = null;
        jiedanIvClickView.setOnClickListener(null);
        jiedanIvClickView = null;
    }
}
