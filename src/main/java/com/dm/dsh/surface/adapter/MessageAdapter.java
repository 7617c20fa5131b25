/*
 * Lists MsgCateBean message categories in item_msg_list rows, each with a category label, creation
 * time and an unread-count badge. The holder keeps its item view and looks up the text and frame
 * views on each bind. It then maps the numeric type to a string resource and sets the badge
 * visibility from getNum().
 */
package com.dm.dsh.surface.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.MsgCateBean;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.utils.ResUtils;

public class MessageAdapter extends BaseStateAdapter<MsgCateBean, MessageAdapter.MessageHolder> {

    @Override
    protected MessageHolder getViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(inflate(parent, R.layout.item_msg_list));
    }

    class MessageHolder extends BaseHolder<MsgCateBean> {

        private View mItemView;

        MessageHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        @Override
        protected void bindData(MsgCateBean data) {
            bindData(mItemView, data);
        }

        private void bindData(View view, MsgCateBean data) {
            TextView typeTv = view.findViewById(R.id.iml_notify_type_tv);
            TextView timeTv = view.findViewById(R.id.iml_notify_time_tv);
            TextView numTv = view.findViewById(R.id.iml_notify_num_tv);
            TextView limitTv = view.findViewById(R.id.iml_notify_limit_tv);
            FrameLayout numFl = view.findViewById(R.id.iml_notify_num_fl);
            // The system label is the starting value, so it also serves every type the switch does
            // not list.
            String display = ResUtils.getString(R.string.notify_system);
            // Types 0 through 7 each map to their own string resource. Any other type falls to
            // default and keeps the system label, the same as type 0.
            switch (data.getType()) {
                case 0:
                    display = ResUtils.getString(R.string.notify_system);
                    break;
                case 1:
                    display = ResUtils.getString(R.string.notify_pay);
                    break;
                case 2:
                    display = ResUtils.getString(R.string.notify_refund);
                    break;
                case 3:
                    display = ResUtils.getString(R.string.notify_withdraw_crash);
                    break;
                case 4:
                    display = ResUtils.getString(R.string.notify_withdraw);
                    break;
                case 5:
                    display = ResUtils.getString(R.string.notify_review);
                    break;
                case 6:
                    display = ResUtils.getString(R.string.notify_viewers_full);
                    break;
                case 7:
                    display = ResUtils.getString(R.string.notify_works_del);
                    break;
                default:
                    break;
            }
            typeTv.setText(display);
            timeTv.setText(data.getCreate_time());
            // Counts above 99 are capped, so 150 shows "99" with limitTv visible as the overflow
            // marker. A count of 0 hides the whole badge, and any other count, including a
            // negative one, shows its number with limitTv hidden. Every branch sets the visibility
            // of all three views, so a recycled row never keeps the previous item's badge.
            if (data.getNum() > 99) {
                numTv.setText("99");
                limitTv.setVisibility(View.VISIBLE);
                numFl.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.VISIBLE);
            } else if (data.getNum() == 0) {
                numFl.setVisibility(View.GONE);
                numTv.setVisibility(View.GONE);
                limitTv.setVisibility(View.GONE);
            } else {
                numTv.setText(data.getNum() + "");
                numTv.setVisibility(View.VISIBLE);
                limitTv.setVisibility(View.GONE);
                numFl.setVisibility(View.VISIBLE);

            }

        }
    }
}
