/*
 * Shows wallet transaction rows, each with a type, an amount and a creation time. The views are
 * looked up by id when the holder is created, and each bind writes the three fields from one list
 * entry.
 */
package com.dm.dsh.surface.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.WalletDetailBean;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;

import java.text.DecimalFormat;

public class WalletDetailAdapter extends BaseStateAdapter<WalletDetailBean.ListBean, WalletDetailAdapter.WalletDetailHolder> {

    /**
     * Formats with two fixed decimals; DecimalFormat rounds half-even by default.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected WalletDetailHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.item_wallet_detail);
        return new WalletDetailHolder(view);
    }

    class WalletDetailHolder extends BaseHolder<WalletDetailBean.ListBean> {

        private TextView type, num, time;

        WalletDetailHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.item_iwd_type_tv);

            num = itemView.findViewById(R.id.item_iwd_num_tv);

            time = itemView.findViewById(R.id.item_iwd_time_tv);
        }

        @Override
        protected void bindData(WalletDetailBean.ListBean data) {
            // Example: money 12.5 formats to "12.50", and "元" is appended before the text goes
            // through subZeroAndDot.
            num.setText(PublishPayDetailActivity.subZeroAndDot(df.format(data.getMoney()) + "元"));
            time.setText(data.getCreate_time());
            type.setText(data.getType());
        }


    }
}
