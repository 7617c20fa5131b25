package com.dm.lib.core.adapter.rv.simple;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are inflated from the layout given for each view type and filled by
 * {@link #bindData(BaseHolder, Object)}.
 */
public abstract class BaseSimpleAdapter<E> extends RecyclerView.Adapter<BaseSimpleAdapter.BaseHolder> {

    private List<E> mData = new ArrayList<>();

    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseHolder holder, E data);

    /**
     * Replaces the items; null counts as no items.
     */
    public void setData(List<E> data) {
        mData = data == null ? new ArrayList<E>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<E> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        bindData(holder, mData.get(position));
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }
}
