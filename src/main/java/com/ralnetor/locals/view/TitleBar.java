/*
 * A title bar view that inflates R.layout.title_bar into itself and keeps references to the title
 * text and the back-button container. Every constructor ends in init, so both views exist before
 * setTitle or setLeftLayoutClickListener is called. When XML attributes are given, the title text
 * is taken from index 4 of the TitleBar styleable.
 */
package com.ralnetor.locals.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetor.locals.R;

public class TitleBar extends RelativeLayout {

    protected TextView titleView;
    private FrameLayout fl_back;

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        // the two-argument constructor already inflates and initialises the layout
        this(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBar(Context context) {
        super(context);
        // With null attributes parseStyle does nothing, so the title stays as the inflated layout
        // defines it until setTitle is called.
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        titleView = findViewById(R.id.title);
        fl_back = findViewById(R.id.fl_back);
        // Must follow the findViewById calls, because parseStyle writes into titleView.
        parseStyle(context, attrs);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // The index is a position in the R.styleable.TitleBar array, which follows the order
            // of that declared attribute set; a missing title attribute gives null and so an empty
            // title.
            String title = a.getString(4);
            titleView.setText(title);
            a.getString(3);
            a.getDrawable(1);
            a.getDrawable(2);
            a.getDrawable(0);

            // recycle returns the TypedArray to a shared pool, so it must come after the last read
            // and the array must not be used afterwards.
            a.recycle();
        }
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        // Replaces any earlier listener on the back container; passing null removes it.
        fl_back.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
