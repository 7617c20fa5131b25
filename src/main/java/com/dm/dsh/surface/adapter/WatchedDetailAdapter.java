/*
 * Shows watched-detail rows with a user avatar, a nickname, a time and an amount. The holder's
 * views are bound by Butter Knife at construction, and each bind fills them from one list entry,
 * loading the avatar through ImageLoader with the adapter's context.
 */
package com.dm.dsh.surface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.WatchedDetailBean;
import com.dm.dsh.utils.ImageLoader;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class WatchedDetailAdapter extends BaseStateAdapter<WatchedDetailBean.ListBean, WatchedDetailAdapter.WatchedDetailHolder> {

    /**
     * Context given at construction and used only for avatar loading.
     */
    private Context mContext;

    public WatchedDetailAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected WatchedDetailHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.item_watched_detail);
        return new WatchedDetailHolder(view);
    }

    class WatchedDetailHolder extends BaseHolder<WatchedDetailBean.ListBean> {

        @BindView(R.id.item_iwd_head_riv)
        CircleImageView itemIwdHeadRiv;
        @BindView(R.id.item_nickname_tv)
        TextView itemNicknameTv;
        @BindView(R.id.item_time_tv)
        TextView itemTimeTv;
        @BindView(R.id.item_money_tv)
        TextView itemMoneyTv;

        WatchedDetailHolder(View itemView) {
            super(itemView);
            // Assigns the four annotated fields from the item view; they stay null until this
            // runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData(WatchedDetailBean.ListBean data) {
            ImageLoader.userIcon(mContext, itemIwdHeadRiv, data.getAvatar());
            itemNicknameTv.setText(data.getUsername());
            itemTimeTv.setText(data.getCreate_time());
            // The amount is shown as a deduction: money 5 becomes "－5 元", with a full-width minus
            // and no number formatting, so the value prints as its string form.
            itemMoneyTv.setText("－" + data.getMoney() + " 元");
        }


    }
}
