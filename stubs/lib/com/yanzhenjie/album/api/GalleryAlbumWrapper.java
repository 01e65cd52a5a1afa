/*
 * Stand-in for Album's com.yanzhenjie.album.api.GalleryAlbumWrapper (the served Album is built on
 * the pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.GalleryActivity;

import java.util.ArrayList;

/**
 * Full-screen preview of picked files; {@link #start()} opens it.
 */
public class GalleryAlbumWrapper {

    private final Context context;
    private int currentPosition;
    private ArrayList<AlbumFile> checkedList;
    private boolean checkable;
    private Widget widget;

    public GalleryAlbumWrapper(Context context) {
        this.context = context;
    }

    /** The app passes false: a plain preview without check boxes. */
    public GalleryAlbumWrapper checkable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    /** The files to show. */
    public GalleryAlbumWrapper checkedList(ArrayList<AlbumFile> list) {
        this.checkedList = list;
        return this;
    }

    /** The page shown first. */
    public GalleryAlbumWrapper currentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    public GalleryAlbumWrapper widget(Widget widget) {
        this.widget = widget;
        return this;
    }

    public void start() {
        ArrayList<String> paths = new ArrayList<>();
        if (checkedList != null) {
            for (AlbumFile file : checkedList) {
                paths.add(file.getPath());
            }
        }
        GalleryActivity.start(context, paths, currentPosition, widget);
    }
}
