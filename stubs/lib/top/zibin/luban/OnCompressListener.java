/*
 * Stand-in for Luban's top.zibin.luban.OnCompressListener (Luban is served by no registry that
 * this build reaches).
 */
package top.zibin.luban;

import java.io.File;

/**
 * Told about each image of a {@link Luban.Builder#launch()} run, on the main thread.
 */
public interface OnCompressListener {

    /** An image is about to be compressed. */
    void onStart();

    /** The compressed file (or the source itself when it was left as it is). */
    void onSuccess(File file);

    /** The image could not be read or written. */
    void onError(Throwable e);
}
