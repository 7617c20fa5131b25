package com.dm.lib.core.adapter.rv;

import android.view.View;

/**
 * A tap on a list row: the row's root view and the position of its item.
 */
public interface OnClickListener {

    void onClick(View v, int position);
}
