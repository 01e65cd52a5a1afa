/*
 * Stand-in for Album's com.yanzhenjie.album.AlbumLoader (the served Album is built on the
 * pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album;

import android.widget.ImageView;

/**
 * Puts a picked file or an image address into an ImageView (the app's is MediaLoader2).
 */
public interface AlbumLoader {

    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
