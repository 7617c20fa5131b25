package com.dm.lib.core.adapter.rv;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The item list the adapters share, with the changes they tell the list view about.
 */
public abstract class BaseListAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<E> mData = new ArrayList<>();

    public List<E> getData() {
        return mData;
    }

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
}
