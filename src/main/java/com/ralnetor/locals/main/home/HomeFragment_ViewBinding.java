/*
 * Connects views of the home fragment's layout to fields of a HomeFragment and routes clicks on
 * seventeen views to its single onViewClicked(View) handler, which must tell them apart by view
 * id. The constructor looks up every view by id under the source root. unbind later nulls those
 * fields and detaches the listeners. Each clickable view is also kept in a field of this class so
 * that unbind can still reach it. The constructor needs an inflated layout, and unbind may run
 * only once.
 */
package com.ralnetor.locals.main.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null and uses that null as the sign
   * that bindings were already cleared.
   */
  private HomeFragment target;

  /**
   * Views given a click listener, held so unbind can remove each listener. The first nine also
   * back a fragment field; the last eight are bound only for clicks.
   */
  private View gaodeClickView;
  private View baiduClickView;
  private View cancelClickView;
  private View goClickView;
  private View regoClickView;
  private View tvAreaClickView;
  private View areaClickView;
  private View moreClickView;
  private View shangjiafenxiangClickView;
  private View zuijinClickView;
  private View tehuiClickView;
  private View zuireClickView;
  private View zuixinClickView;
  private View searchClickView;
  private View scanClickView;
  private View ivAreaClickView;
  private View myyouhuiquanClickView;

  /**
   * source is the root view to search. Every lookup is required, so a layout lacking any of these
   * ids, or using a different widget type for one, makes the constructor throw an exception whose
   * text comes from the description string.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // One local view variable is reused for each click binding: it is found once, cast into the
    // fragment field, remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.gaode, "field 'gaode' and method 'onViewClicked'");
    target.gaode = Utils.castView(view, R.id.gaode, "field 'gaode'", TextView.class);
    gaodeClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once. Every listener here forwards the
    // tapped view so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baidu, "field 'baidu' and method 'onViewClicked'");
    target.baidu = Utils.castView(view, R.id.baidu, "field 'baidu'", TextView.class);
    baiduClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
    // go is cast to LinearLayout and rego to RelativeLayout. Changing either widget's type in the
    // layout means changing this cast and the HomeFragment field type together.
    target.go = Utils.castView(view, R.id.go, "field 'go'", LinearLayout.class);
    goClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rego, "field 'rego' and method 'onViewClicked'");
    target.rego = Utils.castView(view, R.id.rego, "field 'rego'", RelativeLayout.class);
    regoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field and no click handler use findRequiredViewAsType, which finds
    // and casts in one step. This class keeps no reference to them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerViewShowGone = Utils.findRequiredViewAsType(source, R.id.recyclerView_show_gone, "field 'recyclerViewShowGone'", RecyclerView.class);
    target.llShowGone = Utils.findRequiredViewAsType(source, R.id.ll_show_gone, "field 'llShowGone'", LinearLayout.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.recyclerViewShowGone2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_show_gone2, "field 'recyclerViewShowGone2'", RecyclerView.class);
    target.llShowGone2 = Utils.findRequiredViewAsType(source, R.id.ll_show_gone2, "field 'llShowGone2'", LinearLayout.class);
    // tvArea, area and, further down, ivArea all forward to the same onViewClicked, so the handler
    // sees three distinct ids here.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", LinearLayout.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // convenientBanner and smartRefreshLayout are library widgets, so the layout must use those
    // exact classes for the cast to pass.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.gvMenu = Utils.findRequiredViewAsType(source, R.id.gvMenu, "field 'gvMenu'", GridView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", LinearLayout.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five recycler views and gvMenu receive only fields; no adapter or layout manager is
    // attached here.
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recyclerView5, "field 'recyclerView5'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shangjiafenxiang, "field 'shangjiafenxiang' and method 'onViewClicked'");
    target.shangjiafenxiang = Utils.castView(view, R.id.shangjiafenxiang, "field 'shangjiafenxiang'", LinearLayout.class);
    shangjiafenxiangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qianghongbao = Utils.findRequiredViewAsType(source, R.id.qianghongbao, "field 'qianghongbao'", LinearLayout.class);
    target.tejiashangpin = Utils.findRequiredViewAsType(source, R.id.tejiashangpin, "field 'tejiashangpin'", LinearLayout.class);
    // These four are bound as plain View with no cast, so the layout may use any widget type for
    // them.
    target.viewzuijin = Utils.findRequiredView(source, R.id.viewzuijin, "field 'viewzuijin'");
    target.viewzuiyouhui = Utils.findRequiredView(source, R.id.viewzuiyouhui, "field 'viewzuiyouhui'");
    target.viewzuire = Utils.findRequiredView(source, R.id.viewzuire, "field 'viewzuire'");
    target.viewzuixin = Utils.findRequiredView(source, R.id.viewzuixin, "field 'viewzuixin'");
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    // From here on the views are bound for clicks only. The description names just the method, and
    // the fragment gets no field, so the reference kept in this class is the only one.
    view = Utils.findRequiredView(source, R.id.zuijin, "method 'onViewClicked'");
    zuijinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tehui, "method 'onViewClicked'");
    tehuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zuire, "method 'onViewClicked'");
    zuireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zuixin, "method 'onViewClicked'");
    zuixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    scanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area, "method 'onViewClicked'");
    ivAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // myyouhuiquan is a click target, while youhuiquan was bound above as a field only; both ids
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.myyouhuiquan, "method 'onViewClicked'");
    myyouhuiquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads the target once and clears it before touching anything else. A second call therefore
   * finds null and throws IllegalStateException instead of working on a fragment that is already
   * unbound.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment field lets the view hierarchy be released while the fragment object
    // lives on. After this, any use of these fields by the fragment must expect null.
    target.gaode = null;
    target.baidu = null;
    target.cancel = null;
    target.go = null;
    target.rego = null;
    target.title = null;
    target.recyclerViewShowGone = null;
    target.llShowGone = null;
    target.title2 = null;
    target.recyclerViewShowGone2 = null;
    target.llShowGone2 = null;
    target.tvArea = null;
    target.area = null;
    target.convenientBanner = null;
    target.gvMenu = null;
    target.more = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.youhuiquan = null;
    target.shangjiafenxiang = null;
    target.qianghongbao = null;
    target.tejiashangpin = null;
    target.viewzuijin = null;
    target.viewzuiyouhui = null;
    target.viewzuire = null;
    target.viewzuixin = null;
    target.nodata = null;

    // Each listener is removed before its reference is dropped, so the anonymous listener, which
    // captures the fragment, is no longer reachable from the view. These fields are non-null here
    // because the constructor either sets all of them or throws.
    gaodeClickView.setOnClickListener(null);
    gaodeClickView = null;
    baiduClickView.setOnClickListener(null);
    baiduClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;
    regoClickView.setOnClickListener(null);
    regoClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    shangjiafenxiangClickView.setOnClickListener(null);
    shangjiafenxiangClickView = null;
    zuijinClickView.setOnClickListener(null);
    zuijinClickView = null;
    tehuiClickView.setOnClickListener(null);
    tehuiClickView = null;
    zuireClickView.setOnClickListener(null);
    zuireClickView = null;
    zuixinClickView.setOnClickListener(null);
    zuixinClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    ivAreaClickView.setOnClickListener(null);
    ivAreaClickView = null;
    myyouhuiquanClickView.setOnClickListener(null);
    myyouhuiquanClickView = null;
  }
}
