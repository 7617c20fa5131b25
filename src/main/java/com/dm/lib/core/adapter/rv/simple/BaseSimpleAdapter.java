/*
 * Inflates a row for each view type from the layout the subclass names. It binds the row by
 * handing the holder and the item at that position to bindData; every position is an item, with no
 * extra rows.
 */
package com.dm.lib.core.adapter.rv.simple;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dm.lib.core.adapter.rv.BaseListAdapter;

/**
 * A list adapter whose rows are inflated from the layout given for each view type and filled by
 * {@link #bindData(BaseHolder, Object)}.
 */
public abstract class BaseSimpleAdapter<E> extends BaseListAdapter<E, BaseSimpleAdapter.BaseHolder> {

    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseHolder holder, E data);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        return new BaseHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        bindData(holder, getData().get(position));
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }
}
