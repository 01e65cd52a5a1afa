/*
 * Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshListener (1.x is served by no
 * registry).
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulled down far enough (or autoRefresh ran).
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
