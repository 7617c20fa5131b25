/*
 * A row holder that the subclass fills in bindData, with a typed view lookup on its row.
 */
package com.dm.lib.core.adapter.rv.state;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a {@link BaseStateAdapter}, showing one item.
 */
public abstract class BaseHolder<E> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    protected abstract void bindData(E data);

    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(@IdRes int id) {
        // Returns null when the row has no such id; the cast is unchecked.
        return (V) itemView.findViewById(id);
    }
}
