/*
 * Puts the rejected task page's list, refresh layout and empty-state view into the fragment's
 * fields and clears them on unbind(). It reads the same three ids as the in-progress page, so both
 * pages can share one layout. Calling unbind() a second time throws, because target is already
 * null.
 */
package com.ralnetor.locals.main.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the rejected task page (frag_tasklist). unbind() clears the fields.
 */
public class RefuseFrag_ViewBinding implements Unbinder {
    private RefuseFrag target;

    public RefuseFrag_ViewBinding(final RefuseFrag target, View source) {
        this.target = target;

        // This throws at once if the layout lacks the id or holds a view of another type, so a
        // broken layout shows up while binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RefuseFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any later unbind() into an IllegalStateException.
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.nodata = null;
    }
}
