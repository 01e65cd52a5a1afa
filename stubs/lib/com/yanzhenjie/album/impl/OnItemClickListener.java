/*
 * Stand-in for Album's com.yanzhenjie.album.impl.OnItemClickListener (the served Album is built on
 * the pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album.impl;

import android.view.View;

/**
 * A tap on an item of a list.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
