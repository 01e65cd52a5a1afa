/*
 * Assigns each @BindView field of AreaActivity the view found by its id under a source view, and
 * clears those fields again in unbind. The one-argument constructor uses the window's decor view
 * as the source. Every lookup is required, so an id that is not in the layout, or a view of
 * another type, fails while the binding is built rather than at first use.
 */
package com.ralnetor.locals.area;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetor.locals.R;
import com.ralnetor.locals.view.TitleBar;

public class AreaActivity_ViewBinding implements Unbinder {
    private AreaActivity target;

    public AreaActivity_ViewBinding(AreaActivity target) {
        // The decor view contains the content set by setContentView, so all the activity's ids are
        // found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public AreaActivity_ViewBinding(AreaActivity target, View source) {
        // target is kept so that unbind clears the fields of this same activity.
        this.target = target;

        // The activity's fields are package-private, which lets this class in the same package
        // assign them directly.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.nowCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'nowCity'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.r2 = Utils.findRequiredViewAsType(source, R.id.r2, "field 'r2'", RelativeLayout.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.r3 = Utils.findRequiredViewAsType(source, R.id.r3, "field 'r3'", RelativeLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tv_zuijin = Utils.findRequiredViewAsType(source, R.id.tv_zuijin, "field 'tv_zuijin'", TextView.class);
    }

    @Override
    public void unbind() {
        AreaActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mRecyclerView = null;
        target.titleBar = null;
        target.nowCity = null;
        target.tv1 = null;
        target.r1 = null;
        target.tv2 = null;
        target.r2 = null;
        target.tv3 = null;
        target.r3 = null;
        target.ll = null;
        target.tv_zuijin = null;
    }
}
