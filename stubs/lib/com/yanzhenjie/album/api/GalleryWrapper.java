/*
 * Stand-in for Album's com.yanzhenjie.album.api.GalleryWrapper (the served Album is built on the
 * pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.GalleryActivity;

import java.util.ArrayList;

/**
 * Full-screen preview of images given by address or path; {@link #start()} opens it.
 */
public class GalleryWrapper {

    private final Context context;
    private int currentPosition;
    private ArrayList<String> checkedList;
    private boolean checkable;
    private Widget widget;

    public GalleryWrapper(Context context) {
        this.context = context;
    }

    /** The page shown first. */
    public GalleryWrapper currentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    /** The images to show. */
    public GalleryWrapper checkedList(ArrayList<String> list) {
        this.checkedList = list;
        return this;
    }

    /** The app passes false: a plain preview without check boxes. */
    public GalleryWrapper checkable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public GalleryWrapper widget(Widget widget) {
        this.widget = widget;
        return this;
    }

    public void start() {
        GalleryActivity.start(context, checkedList, currentPosition, widget);
    }
}
