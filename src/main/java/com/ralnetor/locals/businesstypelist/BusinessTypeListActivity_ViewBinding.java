/*
 * Wires BusinessTypeListActivity to its layout. The constructor looks up views by id and stores
 * thirteen of them in the activity's fields. It also attaches a debounced click listener to
 * thirteen views, and every listener forwards to the activity's onViewClicked. unbind undoes both
 * steps and may run only once per binding; a second call throws.
 */
package com.ralnetor.locals.businesstypelist;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity until unbind, plus its own reference to every view that got a click listener,
 * since seven of them, gaode through search, have no field on the activity.
 */
public class BusinessTypeListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects a
   * repeated call.
   */
  private BusinessTypeListActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's rego field points at the
   * same view.
   */
  private View regoView;

  private View poptypeView;

  private View popzuijinView;

  private View poptvzuijinView;

  private View poptvzuixinView;

  private View poptvzuireView;

  /**
   * gaodeView and the six fields after it are the only references to those clickable views, so
   * without them unbind could not clear their listeners.
   */
  private View gaodeView;

  private View baiduView;

  private View cancelView;

  private View goView;

  private View typeView;

  private View zuijinView;

  private View searchView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public BusinessTypeListActivity_ViewBinding(BusinessTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessTypeListActivity_ViewBinding(final BusinessTypeListActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: looked up once, cast into the
    // field, remembered here, then given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type, so a layout mismatch shows up at bind time
    // rather than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rego, "field 'rego' and method 'onViewClicked'");
    target.rego = Utils.castView(view, R.id.rego, "field 'rego'", RelativeLayout.class);
    regoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap calls onViewClicked once; the clicked view is passed so the activity can tell the
    // thirteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvZuijin = Utils.findRequiredViewAsType(source, R.id.tv_zuijin, "field 'tvZuijin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.poptype, "field 'poptype' and method 'onViewClicked'");
    target.poptype = Utils.castView(view, R.id.poptype, "field 'poptype'", RelativeLayout.class);
    poptypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popzuijin, "field 'popzuijin' and method 'onViewClicked'");
    target.popzuijin = Utils.castView(view, R.id.popzuijin, "field 'popzuijin'", RelativeLayout.class);
    popzuijinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poptvzuijin, "field 'poptvzuijin' and method 'onViewClicked'");
    target.poptvzuijin = Utils.castView(view, R.id.poptvzuijin, "field 'poptvzuijin'", TextView.class);
    poptvzuijinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poptvzuixin, "field 'poptvzuixin' and method 'onViewClicked'");
    target.poptvzuixin = Utils.castView(view, R.id.poptvzuixin, "field 'poptvzuixin'", TextView.class);
    poptvzuixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poptvzuire, "field 'poptvzuire' and method 'onViewClicked'");
    target.poptvzuire = Utils.castView(view, R.id.poptvzuire, "field 'poptvzuire'", TextView.class);
    poptvzuireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // Only a listener is bound here: the message names no field, and the view is kept in gaodeView
    // rather than on the activity.
    view = Utils.findRequiredView(source, R.id.gaode, "method 'onViewClicked'");
    gaodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baidu, "method 'onViewClicked'");
    baiduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go, "method 'onViewClicked'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "method 'onViewClicked'");
    typeView = view;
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
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: clears the activity's view fields, then detaches every listener,
   * since each anonymous listener holds the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusinessTypeListActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewType = null;
    target.rego = null;
    target.count = null;
    target.smartRefresh = null;
    target.tvType = null;
    target.tvZuijin = null;
    target.poptype = null;
    target.popzuijin = null;
    target.poptvzuijin = null;
    target.poptvzuixin = null;
    target.poptvzuire = null;
    target.edit = null;

    // Setting the listener to null drops the listener's captured target; the local view field is
    // then cleared as well.
    regoView.setOnClickListener(null);
    regoView = null;
    poptypeView.setOnClickListener(null);
    poptypeView = null;
    popzuijinView.setOnClickListener(null);
    popzuijinView = null;
    poptvzuijinView.setOnClickListener(null);
    poptvzuijinView = null;
    poptvzuixinView.setOnClickListener(null);
    poptvzuixinView = null;
    poptvzuireView.setOnClickListener(null);
    poptvzuireView = null;
    gaodeView.setOnClickListener(null);
    gaodeView = null;
    baiduView.setOnClickListener(null);
    baiduView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    goView.setOnClickListener(null);
    goView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    zuijinView.setOnClickListener(null);
    zuijinView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
