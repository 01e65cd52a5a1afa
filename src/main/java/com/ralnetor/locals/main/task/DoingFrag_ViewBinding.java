/*
 * Puts the in-progress task page's refresh layout, list and empty-state view into the fragment's
 * fields, looked up from the inflated view, and clears them again. The constructor does every
 * lookup at once. unbind() may run only once after that, because a second call finds target
 * already null and throws.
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
 * Binds the in-progress task page (frag_tasklist). unbind() clears the fields.
 */
public class DoingFrag_ViewBinding implements Unbinder {
    private DoingFrag target;

    public DoingFrag_ViewBinding(final DoingFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. A layout
        // without any of these three ids therefore fails here, not later through a null field.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DoingFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeat unbind() throw instead of
        // touching the fragment a second time.
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.nodata = null;
    }
}
