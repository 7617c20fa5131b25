/*
 * Configures SmartRefresh layouts and applies paged load results to list adapters. A page number
 * of zero or less is treated as the first page: a result there replaces the list and a failure
 * clears it. Later pages append their data. When a later page is empty or fails, the page change
 * callback gets pageToLoad - 1 so the caller can roll back its counter. The state-adapter
 * overloads also set the no-more-data flag by comparing batch size with visibleItemCount, which
 * acts as the page size.
 */
package com.dm.dsh.utils;

import com.dm.lib.core.adapter.rv.simple.BaseSimpleAdapter;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.core.listener.SimpleCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SmartRefreshUtils {

    private static final int FIRST_PAGE = 0;

    /**
     * Receives the page number the caller should treat as current after an empty or failed later
     * page.
     */
    public interface PageChangeCallback {
        void onPageChange(int pageToLoad);
    }

    /**
     * 将SmartRefreshLayout设置为纯滚动模式，不支持刷新和加载
     *
     * @param refreshLayout
     */
    public static void pureScrollMode(RefreshLayout refreshLayout) {
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    /**
     * Passing null for either callback disables that gesture. Auto load-more is always switched
     * off, so loading starts only on a drag.
     */
    public static void init(RefreshLayout refreshLayout,
                            final SimpleCallback<RefreshLayout> onRefresh, final SimpleCallback<RefreshLayout> onLoadMore) {

        refreshLayout.setEnableOverScrollDrag(true);//启用越界拖动
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹

        if (onRefresh == null) {
            refreshLayout.setEnableRefresh(false);//禁用刷新Holder
        } else {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Schedules the header to finish as unsuccessful after 5000 ms before handing
                    // control to the callback. This bounds the spinner when the callback never
                    // finishes the refresh itself.
                    refreshLayout.finishRefresh(5000, false);
                    onRefresh.onResult(refreshLayout);
                }
            });
        }

        if (onLoadMore == null) {
            refreshLayout.setEnableLoadMore(false);//禁用加载更多Holder
        } else {
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    refreshLayout.finishLoadMore(5000);
                    onLoadMore.onResult(refreshLayout);
                }
            });
        }
    }


    /**
     * A visibleItemCount of zero or less leaves the no-more-data flag untouched. Example with
     * visibleItemCount 10: a first page of 7 items sets no more data, and one of 10 clears it.
     */
    public static <E> void onSuccess(BaseStateAdapter<E, ? extends BaseHolder<E>> adapter, List<E> data,
                                     int pageToLoad, int visibleItemCount, PageChangeCallback pageChangeCallback) {
        if (pageToLoad <= FIRST_PAGE) {
            adapter.setData(data);
            if (visibleItemCount > 0) {
                // A null first page is still passed to setData, and the flag is cleared because
                // the size check fails.
                if (data != null && data.size() < visibleItemCount) {
                    adapter.setNoMoreData(true);
                } else {
                    adapter.setNoMoreData(false);
                }
            }
        } else {
            // Example: loading page 3 returns nothing, so the callback gets 2. The next load-more
            // then requests page 3 again.
            if (data == null || data.size() == 0) {
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageChange(pageToLoad - 1); //fail
                }
                if (visibleItemCount > 0) {
                    adapter.setNoMoreData(true);
                }
            } else {
                adapter.addData(data);
                if (visibleItemCount > 0) {
                    if (data.size() < visibleItemCount) {
                        adapter.setNoMoreData(true);
                    } else {
                        adapter.setNoMoreData(false);
                    }
                }
            }
        }
    }

    /**
     * A failed first page clears the list but leaves load-more available. A failed later page
     * rolls the page back and marks no more data.
     */
    public static <E> void onFailed(BaseStateAdapter<E, ? extends BaseHolder<E>> adapter,
                                    int pageToLoad, int visibleItemCount, PageChangeCallback pageChangeCallback) {
        if (pageToLoad <= FIRST_PAGE) {
            adapter.clearData();
            if (visibleItemCount > 0) {
                adapter.setNoMoreData(false);
            }
        } else {
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageChange(pageToLoad - 1); //down
            }
            if (visibleItemCount > 0) {
                adapter.setNoMoreData(true);
            }
        }
    }

    /**
     * Same paging rules as the state-adapter overload, without a no-more-data flag.
     */
    public static <E> void onSuccess(BaseSimpleAdapter<E> adapter, List<E> data,
                                     int pageToLoad, PageChangeCallback pageDownCallback) {
        if (pageToLoad <= FIRST_PAGE) {
            adapter.setData(data);
        } else {
            if (data == null || data.size() == 0) {
                if (pageDownCallback != null) {
                    pageDownCallback.onPageChange(pageToLoad - 1); //fail
                }
            } else {
                adapter.addData(data);
            }
        }
    }

    public static <E> void onFailed(BaseSimpleAdapter<E> adapter,
                                    int pageToLoad, PageChangeCallback pageDownCallback) {
        if (pageToLoad <= FIRST_PAGE) {
            adapter.clearData();
        } else {
            if (pageDownCallback != null) {
                pageDownCallback.onPageChange(pageToLoad - 1); //down
            }
        }
    }

}
