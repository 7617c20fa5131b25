package com.dm.dsh.utils;

import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.core.listener.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Paging over a SmartRefreshLayout and its list adapter. The helper keeps the page it asked for
 * itself: pages count from 0, a refresh asks for page 0 and each load-more for the next one. The
 * caller hands each reply back with onSuccess or onFailed, whose code is not a page.
 */
public class SmartRefreshHelper<E> {

    private static final int FIRST_PAGE = 0;

    public interface RefreshCallback {
        void doRequestData(int page);
    }

    private final SmartRefreshLayout mLayout;
    private final BaseStateAdapter<E, ? extends BaseHolder<E>> mAdapter;
    private int mPerPageCount;
    private int mPage = FIRST_PAGE;
    private RefreshCallback mCallback;

    private final SmartRefreshUtils.PageChangeCallback mPageBack = new SmartRefreshUtils.PageChangeCallback() {
        @Override
        public void onPageChange(int pageToLoad) {
            mPage = pageToLoad;
        }
    };

    private SmartRefreshHelper(SmartRefreshLayout layout, BaseStateAdapter<E, ? extends BaseHolder<E>> adapter) {
        mLayout = layout;
        mAdapter = adapter;
    }

    public static <E> SmartRefreshHelper<E> with(SmartRefreshLayout layout,
                                                 BaseStateAdapter<E, ? extends BaseHolder<E>> adapter) {
        return new SmartRefreshHelper<>(layout, adapter);
    }

    /**
     * A page shorter than this means there is no more data.
     */
    public SmartRefreshHelper<E> setPerPageCount(int perPageCount) {
        mPerPageCount = perPageCount;
        return this;
    }

    public SmartRefreshHelper<E> init(RefreshCallback callback) {
        mCallback = callback;
        SmartRefreshUtils.init(mLayout, new SimpleCallback<RefreshLayout>() {
            @Override
            public void onResult(RefreshLayout data) {
                request(FIRST_PAGE);
            }
        }, new SimpleCallback<RefreshLayout>() {
            @Override
            public void onResult(RefreshLayout data) {
                request(mPage + 1);
            }
        });
        return this;
    }

    /**
     * With autoRefresh the layout shows its refresh header while page 0 loads. Without it, or
     * when the layout is busy, page 0 is asked for directly.
     */
    public void requestFirstPage(boolean autoRefresh) {
        if (!autoRefresh || !mLayout.autoRefresh()) {
            request(FIRST_PAGE);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        mLayout.setEnableLoadMore(enable);
    }

    /**
     * The first page replaces the list, a later one is appended; an empty later page steps the
     * page back.
     */
    public void onSuccess(int code, List<E> data) {
        int page = mPage;
        SmartRefreshUtils.onSuccess(mAdapter, data, page, mPerPageCount, mPageBack);
        mLayout.setNoMoreData(data == null ? page > FIRST_PAGE : data.size() < mPerPageCount);
        finish(page);
    }

    /**
     * A failed first page empties the list; a failed later page steps the page back and stops
     * load-more.
     */
    public void onFailed() {
        int page = mPage;
        SmartRefreshUtils.onFailed(mAdapter, page, mPerPageCount, mPageBack);
        mLayout.setNoMoreData(page > FIRST_PAGE);
        finish(page);
    }

    private void request(int page) {
        mPage = page;
        mCallback.doRequestData(page);
    }

    private void finish(int page) {
        if (page <= FIRST_PAGE) {
            mLayout.finishRefresh();
        } else {
            mLayout.finishLoadMore();
        }
    }
}
