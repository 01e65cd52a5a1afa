/*
 * Wires each view of an order row in WaitUseFrag's list into the matching field of its ViewHolder,
 * and clears those fields again when asked. The constructor runs when the holder calls
 * ButterKnife.bind on its item view. unbind undoes the work and may be called only once.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class WaitUseFrag$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private WaitUseFrag.MyAdapter.ViewHolder target;

  public WaitUseFrag$MyAdapter$ViewHolder_ViewBinding(WaitUseFrag.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks each ID up under source and fails with an error naming the
    // quoted field if the view is absent or of another type, so the row layout must contain all
    // thirteen IDs below.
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
    target.tv_taocan = Utils.findRequiredViewAsType(source, R.id.tv_taocan, "field 'tv_taocan'", TextView.class);
    target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitUseFrag.MyAdapter.ViewHolder target = this.target;
    // The first call leaves this.target null, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the holder.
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
    target.tv_taocan = null;
    target.taocan = null;
  }
}
