/*
 * Binds the twelve views of one list row into RentRecyclerViewAdapter.ViewHolder's fields and
 * clears them again in unbind(). No listeners are set here; the adapter attaches click handling
 * itself each time it binds a row.
 */
package com.ralnetor.locals.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;

public class RentRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null means the bindings are cleared.
     */
    private RentRecyclerViewAdapter.ViewHolder target;

    /**
     * source is the row's root view. Each lookup throws IllegalStateException if its id is missing
     * or the view has another type, so the row layout must contain all twelve ids.
     */
    public RentRecyclerViewAdapter$ViewHolder_ViewBinding(RentRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.peple = Utils.findRequiredViewAsType(source, R.id.peple, "field 'peple'", TextView.class);
        target.zhiye = Utils.findRequiredViewAsType(source, R.id.zhiye, "field 'zhiye'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
        // view is kept as a plain View with no cast, since the adapter only resizes it through its
        // layout params.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.qiangdan = Utils.findRequiredViewAsType(source, R.id.qiangdan, "field 'qiangdan'", TextView.class);
    }

    @Override
    public void unbind() {
        RentRecyclerViewAdapter.ViewHolder target = this.target;
        // Calling unbind() a second time throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the holder keeps no view references
        // after unbinding.
        target.iv = null;
        target.title = null;
        target.des = null;
        target.dizhi = null;
        target.sex = null;
        target.peple = null;
        target.zhiye = null;
        target.price = null;
        target.progress = null;
        target.item = null;
        target.view = null;
        target.qiangdan = null;
    }
}
