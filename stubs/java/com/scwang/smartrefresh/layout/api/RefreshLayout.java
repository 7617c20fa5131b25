package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout api (not served by any registry here): the
 * settings, listeners and refresh/load-more states of a pull-to-refresh layout.
 */
public interface RefreshLayout {

    /**
     * Only over-scroll drag and bounce, never refresh or load-more.
     */
    RefreshLayout setEnablePureScrollMode(boolean enabled);

    /**
     * The content bounces when a fling carries it to its top or end.
     */
    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    RefreshLayout setEnableNestedScroll(boolean enabled);

    /**
     * The content can be pulled past its edges even where refresh or load-more is off.
     */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /**
     * Load-more starts by itself when the content scrolls to its end.
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Starts a refresh as a pull-down would; false when refresh is off, has no listener, or a
     * refresh or load-more is already running.
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    /**
     * Closes the running refresh after delayed ms. A refresh or load-more started meanwhile is
     * not closed by it.
     */
    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    /**
     * With no more data, a pull-up shows so and starts no load-more.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
