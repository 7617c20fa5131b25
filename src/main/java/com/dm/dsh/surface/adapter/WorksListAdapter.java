/*
 * Lists works entries, inflating one creation layout for every view type. The binding step writes
 * nothing to the row.
 */
package com.dm.dsh.surface.adapter;

import android.app.Activity;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.lib.core.adapter.rv.simple.BaseSimpleAdapter;

public class WorksListAdapter extends BaseSimpleAdapter<WorksListBean> {

    private Activity mActivity;

    public WorksListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_my_creation;
    }

    /**
     * Empty binding, so each row keeps the content of the inflated layout regardless of its entry.
     */
    @Override
    protected void bindData(BaseHolder holder, WorksListBean data) {

    }
}
