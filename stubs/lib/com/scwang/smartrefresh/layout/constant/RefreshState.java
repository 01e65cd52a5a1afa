/*
 * Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.RefreshState (the
 * 1.x package is served by no registry). Only the states the app reads.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * What the layout is doing: nothing, a refresh or a load-more.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
