/*
 * Wires a MyDataActivity to its layout. The constructor looks up each required view under a root
 * view and stores nine of them in the activity's fields. It attaches a debouncing click listener
 * to six views, and each listener forwards to the activity's single onViewClicked(View) handler.
 * The clickable views are also kept in this object's own fields so that unbind() can detach their
 * listeners later. unbind() may run only once, after binding; it nulls the activity's view fields
 * and removes the listeners.
 */
package com.ralnetor.locals.mydata;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a second unbind() call is detected.
   */
  private MyDataActivity target;

  /**
   * Each View field here holds one clickable view only so that unbind() can remove the listener it
   * was given.
   */
  private View view7f090160;

  private View view7f090122;

  private View view7f0901df;

  private View view7f0901db;

  private View view7f0901e0;

  private View view7f090417;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below throw.
   */
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at once with the
   * field or method name in the message, rather than leaving a null field.
   */
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // iv is both a field and a click source, so it is fetched as a plain View, cast for the field,
    // and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", CircleImageView.class);
    view7f090160 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.box1 = Utils.findRequiredViewAsType(source, R.id.box1, "field 'box1'", CheckBox.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.box2, "field 'box2'", CheckBox.class);
    target.shengri = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'shengri'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.zhiye = Utils.findRequiredViewAsType(source, R.id.zhiye, "field 'zhiye'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", EditText.class);
    // fl_back and the four views after it are bound only for clicks and are not stored in the
    // activity; since all six share onViewClicked, that handler must tell them apart by v's id.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llshengri, "method 'onViewClicked'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lldizhi, "method 'onViewClicked'");
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llzhiye, "method 'onViewClicked'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugai, "method 'onViewClicked'");
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    // target is the only marker that bindings are still live, so a second call throws here instead
    // of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.iv = null;
    target.name = null;
    target.box1 = null;
    target.box2 = null;
    target.shengri = null;
    target.dizhi = null;
    target.zhiye = null;
    target.qianming = null;

    // Removing each listener drops the anonymous listener's reference to target before the field
    // itself is cleared.
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
  }
}
