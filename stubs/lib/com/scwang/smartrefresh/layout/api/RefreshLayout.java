/*
 * Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout (the 1.x
 * package is served by no registry; its 2.x successor is built on the pre-androidx support
 * library). Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * What a refresh listener is handed: the layout that fired it.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends a running refresh: the header slides back. Does nothing when none runs. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more: the footer slides back. Does nothing when none runs. */
    RefreshLayout finishLoadMore();

    /** Starts a refresh after {@code delayed} ms, as if the user had pulled down. */
    boolean autoRefresh(int delayed);

    /** Starts a load-more after {@code delayed} ms, as if the user had pulled up. */
    boolean autoLoadMore(int delayed);
}
