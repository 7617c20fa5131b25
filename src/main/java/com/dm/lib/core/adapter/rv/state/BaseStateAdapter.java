/*
 * Item rows come first, then at most one state row. getItemCount adds that row while the list is
 * empty or mNoMoreData is set, getItemViewType gives every position past the items
 * VIEW_TYPE_STATE, and onCreateViewHolder builds a StateHolder for that type. With 3 items and no
 * more data, the count is 4 and position 3 is the state row; an empty list always counts 1. Item
 * rows get a click listener that reports the row and its current position.
 */
package com.dm.lib.core.adapter.rv.state;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.lib.core.adapter.rv.BaseListAdapter;
import com.dm.lib.core.adapter.rv.OnClickListener;
import com.dm.lib.utils.DensityUtil;

import java.util.List;

/**
 * A list adapter that keeps its items and shows one state row after them: "no data" while the list
 * is empty, and "no more data" once told there is no more.
 */
public abstract class BaseStateAdapter<E, H extends BaseHolder<E>> extends BaseListAdapter<E, BaseHolder<E>> {

    /**
     * Items get type 0 from getItemViewType, so getViewHolder sees 0 unless a subclass overrides
     * it; -1 keeps the state row apart.
     */
    private static final int VIEW_TYPE_STATE = -1;

    private boolean mNoMoreData = false;
    private OnClickListener mOnItemClickListener;

    protected abstract H getViewHolder(ViewGroup parent, int viewType);

    protected View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * The item at this position, or null when there is none.
     */
    public E getData(int position) {
        // The state row's position falls past the items, so it is bound with null here.
        return position >= 0 && position < getData().size() ? getData().get(position) : null;
    }

    public void removeData(int position) {
        getData().remove(position);
        // When the last item goes, the state row turns into "no data" and the count may not drop,
        // so a full refresh is sent instead of a single removal. Removing the only item of a list
        // without the no-more flag leaves the count at 1.
        if (getData().isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    /**
     * Items added to an empty list take the place of its state row.
     */
    @Override
    public void addData(List<E> data) {
        if (getData().isEmpty()) {
            setData(data);
        } else {
            super.addData(data);
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        // Notifying only on a real change avoids redrawing the whole list when the flag is set
        // again to the value it already has.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (mNoMoreData || getData().isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getData().size() ? 0 : VIEW_TYPE_STATE;
    }

    @Override
    public BaseHolder<E> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_STATE) {
            return new StateHolder(parent);
        }
        final BaseHolder<E> holder = getViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<E> holder, int position) {
        holder.bindData(getData(position));
    }

    /**
     * The state row: a line of text, bound with null.
     */
    private class StateHolder extends BaseHolder<E> {

        StateHolder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
            TextView text = (TextView) itemView;
            int padding = DensityUtil.dip2px(parent.getContext(), 16);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void bindData(E data) {
            ((TextView) itemView).setText(getData().isEmpty() ? R.string.lib_state_empty : R.string.lib_state_no_more);
        }
    }
}
