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
    /** Media type of a video. */
    public static final int TYPE_VIDEO = 2;

    private String path;
    private String mimeType;
    private int mediaType = TYPE_IMAGE;
    private long duration;

    public AlbumFile() {
    }

    AlbumFile(String path, String mimeType, int mediaType, long duration) {
        this.path = path;
        this.mimeType = mimeType;
        this.mediaType = mediaType;
        this.duration = duration;
    }

    /** The file's absolute path. */
    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** {@link #TYPE_IMAGE} or {@link #TYPE_VIDEO}. */
    public int getMediaType() {
        return mediaType;
    }

    /** Length of a video in ms; 0 for an image. */
    public long getDuration() {
        return duration;
    }

    /** Makes an image entry; used by the picker. */
    public static AlbumFile image(String path, String mimeType) {
        return new AlbumFile(path, mimeType, TYPE_IMAGE, 0);
    }
}
