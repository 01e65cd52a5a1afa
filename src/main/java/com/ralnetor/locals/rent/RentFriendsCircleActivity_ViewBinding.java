/*
 * Wires RentFriendsCircleActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It attaches one click listener per clickable view, and every
 * listener forwards to the activity's single onViewClicked(View). The clickable views are also
 * kept in this object's own fields so that unbind() can detach their listeners later. unbind()
 * nulls every view field on the activity and every stored view here, and a second call throws. The
 * content view must already be set when this is built, because each lookup throws on a missing id.
 */
package com.ralnetor.locals.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RentFriendsCircleActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(). A null value marks the bindings as cleared, which is how a
     * repeated unbind() is detected.
     */
    private RentFriendsCircleActivity target;

    /**
     * Each clickable view is kept here because unbind() needs the exact instance to remove its
     * listener. Three of them (llXingbie, llRenshu, llArea) are held only here, since the activity
     * has no field for them.
     */
    private View dingweiClickView;
    private View quanguoClickView;
    private View nannvbuxianClickView;
    private View nanshiClickView;
    private View nvshiClickView;
    private View sexClickView;
    private View buxianClickView;
    private View tv2ClickView;
    private View tv3ClickView;
    private View tv4ClickView;
    private View tv5ClickView;
    private View peopleClickView;
    private View popClickView;
    private View llXingbieClickView;
    private View llRenshuClickView;
    private View llAreaClickView;

    /**
     * Uses the window's decor view as the search root, so every id below must be reachable from
     * the activity's whole window hierarchy.
     */
    public RentFriendsCircleActivity_ViewBinding(RentFriendsCircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; target receives the views and all click callbacks.
     */
    public RentFriendsCircleActivity_ViewBinding(final RentFriendsCircleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class; the quoted text names the field in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
        // Clickable views are fetched untyped first, so the same instance can be both cast into
        // the field and given a listener.
        view = Utils.findRequiredView(source, R.id.dingwei, "field 'dingwei' and method 'onViewClicked'");
        target.dingwei = Utils.castView(view, R.id.dingwei, "field 'dingwei'", TextView.class);
        dingweiClickView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread. A fast double tap, even on two different
        // views, therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view, so onViewClicked has to tell the sixteen
                // clickable views apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.quanguo, "field 'quanguo' and method 'onViewClicked'");
        target.quanguo = Utils.castView(view, R.id.quanguo, "field 'quanguo'", TextView.class);
        quanguoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // xingbie and renshu are display-only: they get a field but no listener.
        target.xingbie = Utils.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
        target.renshu = Utils.findRequiredViewAsType(source, R.id.renshu, "field 'renshu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nannvbuxian, "field 'nannvbuxian' and method 'onViewClicked'");
        target.nannvbuxian = Utils.castView(view, R.id.nannvbuxian, "field 'nannvbuxian'", TextView.class);
        nannvbuxianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nanshi, "field 'nanshi' and method 'onViewClicked'");
        target.nanshi = Utils.castView(view, R.id.nanshi, "field 'nanshi'", TextView.class);
        nanshiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nvshi, "field 'nvshi' and method 'onViewClicked'");
        target.nvshi = Utils.castView(view, R.id.nvshi, "field 'nvshi'", TextView.class);
        nvshiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
        // sex is a LinearLayout, not a TextView; castView throws if the view at this id has
        // another type.
        target.sex = Utils.castView(view, R.id.sex, "field 'sex'", LinearLayout.class);
        sexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // diqu is bound without a listener, unlike its neighbours sex and people.
        target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buxian, "field 'buxian' and method 'onViewClicked'");
        target.buxian = Utils.castView(view, R.id.buxian, "field 'buxian'", TextView.class);
        buxianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        tv2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
        target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
        tv3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onViewClicked'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
        tv4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onViewClicked'");
        target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
        tv5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.people, "field 'people' and method 'onViewClicked'");
        target.people = Utils.castView(view, R.id.people, "field 'people'", LinearLayout.class);
        peopleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop, "field 'pop' and method 'onViewClicked'");
        target.pop = Utils.castView(view, R.id.pop, "field 'pop'", LinearLayout.class);
        popClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh container and the six images are display-only fields.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
        // These three ids are bound for clicks only. The view is not stored on the activity, so
        // the description string mentions the method alone.
        view = Utils.findRequiredView(source, R.id.ll_xingbie, "method 'onViewClicked'");
        llXingbieClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_renshu, "method 'onViewClicked'");
        llRenshuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_area, "method 'onViewClicked'");
        llAreaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the activity's view references and detaches every listener this binding attached.
     */
    @Override
    public void unbind() {
        // Read into a local first, so the field can be cleared before the views are.
        RentFriendsCircleActivity target = this.target;
        // A second call finds target already null and fails here instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 25 view fields set in the constructor are nulled, so the activity no longer refers
        // to its views. Any later use of them in the activity sees null.
        target.recyclerView = null;
        target.area = null;
        target.dingwei = null;
        target.quanguo = null;
        target.xingbie = null;
        target.renshu = null;
        target.nannvbuxian = null;
        target.nanshi = null;
        target.nvshi = null;
        target.sex = null;
        target.diqu = null;
        target.buxian = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.people = null;
        target.pop = null;
        target.smartRefresh = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.iv6 = null;

        // Listeners are removed because each one captures target. Leaving them in place would keep
        // the activity reachable from its views and still deliver clicks to it.
        dingweiClickView.setOnClickListener(null);
        dingweiClickView = null;
        quanguoClickView.setOnClickListener(null);
        quanguoClickView = null;
        nannvbuxianClickView.setOnClickListener(null);
        nannvbuxianClickView = null;
        nanshiClickView.setOnClickListener(null);
        nanshiClickView = null;
        nvshiClickView.setOnClickListener(null);
        nvshiClickView = null;
        sexClickView.setOnClickListener(null);
        sexClickView = null;
        buxianClickView.setOnClickListener(null);
        buxianClickView = null;
        tv2ClickView.setOnClickListener(null);
        tv2ClickView = null;
        tv3ClickView.setOnClickListener(null);
        tv3ClickView = null;
        tv4ClickView.setOnClickListener(null);
        tv4ClickView = null;
        tv5ClickView.setOnClickListener(null);
        tv5ClickView = null;
        peopleClickView.setOnClickListener(null);
        peopleClickView = null;
        popClickView.setOnClickListener(null);
        popClickView = null;
        llXingbieClickView.setOnClickListener(null);
        llXingbieClickView = null;
        llRenshuClickView.setOnClickListener(null);
        llRenshuClickView = null;
        llAreaClickView.setOnClickListener(null);
        llAreaClickView = null;
    }
}
