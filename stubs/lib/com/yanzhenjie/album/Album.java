/*
 * Stand-in for Album's com.yanzhenjie.album.Album (the served Album is built on the pre-androidx
 * support library, whose classes and resources clash with androidx). It picks images from the
 * device's MediaStore (app.AlbumActivity) and previews them (app.GalleryActivity).
 */
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.GalleryAlbumWrapper;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.ImageChoice;

/**
 * Entry point: {@code image(..)} opens the picker, {@code gallery(..)} /
 * {@code galleryAlbum(..)} the full-screen preview.
 */
public final class Album {

    private static AlbumConfig sAlbumConfig;

    private Album() {
    }

    public static void initialize(AlbumConfig albumConfig) {
        sAlbumConfig = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        if (sAlbumConfig == null) {
            sAlbumConfig = AlbumConfig.newBuilder(null).build();
        }
        return sAlbumConfig;
    }

    /** Picks images of the device. */
    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    /** Previews images given by address or path. */
    public static GalleryWrapper gallery(Context context) {
        return new GalleryWrapper(context);
    }

    /** Previews picked files. */
    public static GalleryAlbumWrapper galleryAlbum(Context context) {
        return new GalleryAlbumWrapper(context);
    }
}
