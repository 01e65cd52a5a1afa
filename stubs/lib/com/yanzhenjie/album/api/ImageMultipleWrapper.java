/*
 * Stand-in for Album's com.yanzhenjie.album.api.ImageMultipleWrapper (the served Album is built
 * on the pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.AlbumActivity;

import java.util.ArrayList;

/**
 * Settings of one run of the picker; {@link #start()} opens it. The picked files come back
 * through onResult, a back press through onCancel.
 */
public class ImageMultipleWrapper {

    private final Context context;
    private boolean camera = true;
    private int columnCount = 3;
    private int selectCount = Integer.MAX_VALUE;
    private ArrayList<AlbumFile> checkedList;
    private Widget widget;
    private Action<ArrayList<AlbumFile>> result;
    private Action<String> cancel;

    public ImageMultipleWrapper(Context context) {
        this.context = context;
    }

    /** Whether the first tile takes a photo with the camera app. */
    public ImageMultipleWrapper camera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public ImageMultipleWrapper columnCount(int count) {
        this.columnCount = count;
        return this;
    }

    /** The most images the user may pick. */
    public ImageMultipleWrapper selectCount(int count) {
        this.selectCount = count;
        return this;
    }

    /** Files shown as already picked. */
    public ImageMultipleWrapper checkedList(ArrayList<AlbumFile> checked) {
        this.checkedList = checked;
        return this;
    }

    public ImageMultipleWrapper widget(Widget widget) {
        this.widget = widget;
        return this;
    }

    public ImageMultipleWrapper onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return this;
    }

    public ImageMultipleWrapper onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return this;
    }

    public void start() {
        AlbumActivity.sRequest = this;
        Intent intent = new Intent(context, AlbumActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean isCamera() {
        return camera;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public ArrayList<AlbumFile> getCheckedList() {
        return checkedList;
    }

    public Widget getWidget() {
        return widget;
    }

    public Action<ArrayList<AlbumFile>> getResult() {
        return result;
    }

    public Action<String> getCancel() {
        return cancel;
    }
}
