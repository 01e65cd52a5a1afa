/*
 * Connects each order-row holder to the views of its row layout, and can later release them. The
 * constructor looks up every required view by id in the row and stores it, cast to its type, in
 * the matching holder field. Utils.findRequiredViewAsType fails when an id is missing or the view
 * has a different type. unbind first drops the holder reference and then nulls every field, so a
 * second call throws.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class AllFrag$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private AllFrag.MyAdapter.ViewHolder target;

  public AllFrag$MyAdapter$ViewHolder_ViewBinding(AllFrag.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id here must exist in the row layout passed as source, or construction fails before
    // any later field is set.
    target.tubiao = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'tubiao'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.youhuimoney = Utils.findRequiredViewAsType(source, R.id.youhuimoney, "field 'youhuimoney'", TextView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.tvcode = Utils.findRequiredViewAsType(source, R.id.tvcode, "field 'tvcode'", TextView.class);
    target.userinfo = Utils.findRequiredViewAsType(source, R.id.userinfo, "field 'userinfo'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", LinearLayout.class);
    target.tv_taocan = Utils.findRequiredViewAsType(source, R.id.tv_taocan, "field 'tv_taocan'", TextView.class);
  }

  @Override
  public void unbind() {
    AllFrag.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later unbind call.
    this.target = null;

    target.tubiao = null;
    target.name = null;
    target.state = null;
    target.iv = null;
    target.time = null;
    target.allmoney = null;
    target.youhuimoney = null;
    target.getCode = null;
    target.tvcode = null;
    target.userinfo = null;
    target.bottom = null;
    target.taocan = null;
    target.tv_taocan = null;
  }
}
