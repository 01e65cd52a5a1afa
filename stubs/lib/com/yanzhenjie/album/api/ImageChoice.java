/*
 * Stand-in for Album's image choice (what com.yanzhenjie.album.Album.image returns; the served
 * Album is built on the pre-androidx support library, whose classes and resources clash with
 * androidx).
 */
package com.yanzhenjie.album.api;

import android.content.Context;

/**
 * Chooses the picking mode.
 */
public class ImageChoice {
    private final Context context;

    public ImageChoice(Context context) {
        this.context = context;
    }

    /** Picks one or more images (up to selectCount). */
    public ImageMultipleWrapper multipleChoice() {
        return new ImageMultipleWrapper(context);
    }
}
