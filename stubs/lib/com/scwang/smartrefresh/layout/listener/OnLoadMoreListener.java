/*
 * Stand-in for SmartRefreshLayout 1.x's listener.OnLoadMoreListener (1.x is served by no
 * registry).
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the content was scrolled to its end or pulled up far enough (or autoLoadMore ran).
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
