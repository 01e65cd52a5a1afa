/*
 * Stand-in for Album's com.yanzhenjie.album.widget.divider.Api21ItemDivider (the served Album is
 * built on the pre-androidx support library, whose ItemDecoration is not androidx RecyclerView's).
 */
package com.yanzhenjie.album.widget.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space of {@code width} px between columns and {@code height} px between rows (half on each side
 * of an item), filled with {@code color} (nothing drawn when transparent).
 */
public class Api21ItemDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int halfWidth;
    private final int halfHeight;

    public Api21ItemDivider(int color, int width, int height) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.halfWidth = Math.max(0, width) / 2;
        this.halfHeight = Math.max(0, height) / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(halfWidth, halfHeight, halfWidth, halfHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (Color.alpha(paint.getColor()) == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft() - halfWidth;
            int top = child.getTop() - halfHeight;
            int right = child.getRight() + halfWidth;
            int bottom = child.getBottom() + halfHeight;
            c.drawRect(left, top, right, child.getTop(), paint);
            c.drawRect(left, child.getBottom(), right, bottom, paint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
        }
    }
}
