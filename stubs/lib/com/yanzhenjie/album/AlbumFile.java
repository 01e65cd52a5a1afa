/*
 * Stand-in for Album's com.yanzhenjie.album.AlbumFile (the served Album is built on the
 * pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album;

/**
 * One picked media file of the device's MediaStore.
 */
public class AlbumFile {
    /** Media type of an image. */
    public static final int TYPE_IMAGE = 1;

    private final String path;

    private AlbumFile(String path) {
        this.path = path;
    }

    /** The file's absolute path. */
    public String getPath() {
        return path;
    }

    /** {@link #TYPE_IMAGE}: the picker offers images only. */
    public int getMediaType() {
        return TYPE_IMAGE;
    }

    /** Length of a video in ms; 0 for an image. */
    public long getDuration() {
        return 0;
    }

    /** Makes an image entry; used by the picker. */
    public static AlbumFile image(String path) {
        return new AlbumFile(path);
    }
}
