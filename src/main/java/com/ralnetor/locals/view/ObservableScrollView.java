package com.ralnetor.locals.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener each time it scrolls: the new horizontal and vertical
 * offsets, and whether its content's bottom has been reached.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            boolean isBottom = false;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                isBottom = t + getHeight() >= child.getMeasuredHeight();
            }
            scrollViewListener.onScroll(l, t, isBottom);
        }
    }

    /**
     * Told the scroll offsets (l horizontal, top vertical) and whether the bottom is reached.
     */
    public interface ScrollViewListener {
        void onScroll(int l, int top, boolean isBottom);
    }
}
