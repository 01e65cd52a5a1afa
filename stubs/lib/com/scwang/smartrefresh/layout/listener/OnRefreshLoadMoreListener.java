/*
 * Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshLoadMoreListener (1.x is served by no
 * registry).
 */
package com.scwang.smartrefresh.layout.listener;

/**
 * Both listeners in one.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
