/*
 * Stand-in for Album's com.yanzhenjie.album.Action (the served Album is built on the pre-androidx
 * support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album;

import androidx.annotation.NonNull;

/**
 * A result callback of the picker.
 */
public interface Action<T> {
    void onAction(@NonNull T result);
}
