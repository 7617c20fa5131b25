/*
 * Fills each feedback type row's radio button with the type's name, and checks the button in the
 * row at adapter position 0.
 */
package com.dm.dsh.surface.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.FeedbackTypeBean;

/**
 * 提交反馈 问题类型
 */
public class FeedbackTypeAdapter extends BaseQuickAdapter<FeedbackTypeBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout, which must contain item_ifb_rb.
     */
    public FeedbackTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackTypeBean item) {
        helper.setText(R.id.item_ifb_rb,item.getName());
        // Only the first row is checked here; no row is unchecked.
        if (helper.getAdapterPosition()==0){
            RadioButton radioButton=helper.getView(R.id.item_ifb_rb);
            radioButton.setChecked(true);
        }
    }
}
