/*
 * Finds the four views of one coupon grid item by id under the given root and stores them in the
 * holder's fields; a missing view or one of the wrong type makes the lookup fail. unbind clears
 * those fields and drops the held holder.
 */
package com.ralnetor.locals.businessmanager.jieuan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class JieSuanSongQuanActivity$Youhuiquan2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private JieSuanSongQuanActivity.Youhuiquan2Adapter.ViewHolder target;

  public JieSuanSongQuanActivity$Youhuiquan2Adapter$ViewHolder_ViewBinding(JieSuanSongQuanActivity.Youhuiquan2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.usedAmount = Utils.findRequiredViewAsType(source, R.id.usedAmount, "field 'usedAmount'", TextView.class);
    target.withAmount = Utils.findRequiredViewAsType(source, R.id.withAmount, "field 'withAmount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JieSuanSongQuanActivity.Youhuiquan2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usedAmount = null;
    target.withAmount = null;
    target.time = null;
    target.item = null;
  }
}
