/*
 * Stand-in for Album's com.yanzhenjie.album.api.widget.Widget (the served Album is built on the
 * pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * Look of the picker and gallery screens: title and bar colours (dark style, white text).
 */
public class Widget {

    private final String title;
    private final int statusBarColor;
    private final int toolBarColor;

    private Widget(Builder builder) {
        this.title = builder.title;
        this.statusBarColor = builder.statusBarColor;
        this.toolBarColor = builder.toolBarColor;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getToolBarColor() {
        return toolBarColor;
    }

    public static class Builder {
        private String title;
        private int statusBarColor = Color.parseColor("#FF212121");
        private int toolBarColor = Color.parseColor("#FF333333");

        private Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder statusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder toolBarColor(int color) {
            this.toolBarColor = color;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
