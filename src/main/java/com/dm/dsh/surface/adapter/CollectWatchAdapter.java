/*
 * Lists works in one of two modes chosen by the constructor's type. Type 0 shows watch history
 * rows and any other value shows collection rows, each mode with its own layout and view ids.
 * getViewHolder picks the layout, and the holder's bindData fills the row through watchedHistory
 * or collection. It then wires the collect checkbox and either a delete-history or a
 * cancel-collection button. Clicks go to the Collect, DelHistory and CancelCollect callbacks the
 * owner sets. The checkbox calls Collect with no null check, so setCollect must be called before
 * any row is clicked.
 */
package com.dm.dsh.surface.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.CollectWatchWorksBean;
import com.dm.dsh.utils.ImageLoader;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.utils.RegexUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class CollectWatchAdapter extends BaseStateAdapter<CollectWatchWorksBean, CollectWatchAdapter.CollectWatchHolder> {

    private Context context;
    /**
     * 0 selects watch history; any other value selects collections.
     */
    private int mtype;

    public CollectWatchAdapter(Context context, int type) {
        this.context = context;
        mtype = type;
    }

    @Override
    protected CollectWatchHolder getViewHolder(ViewGroup parent, int viewType) {
        // For example, type 0 inflates item_watch_history and type 1 inflates item_collection.
        if (mtype == 0) {
            holder = new CollectWatchHolder(inflate(parent, R.layout.item_watch_history));
            return holder;
        }
        holder = new CollectWatchHolder(inflate(parent, R.layout.item_collection));
        return holder;
    }

    /**
     * Holds only the most recently created holder; each getViewHolder call replaces it.
     */
    CollectWatchHolder holder;

    /**
     * 收藏
     *
     * @param view
     * @param data
     * @param position
     */
    private void collection(View view, CollectWatchWorksBean data, int position) {
        Log.e("----------", "WORKID==" + data.getWorks_id());
        {
            //作品第一张图
            RoundedImageView collectRiv = view.findViewById(R.id.item_ic_works_riv);
            ImageLoader.radioIcon(context, collectRiv, data.getImage_url());
            RoundedImageView head = view.findViewById(R.id.item_ic_head_riv);
            ImageLoader.radioIcon(context, head, data.getAvatar());
            //用户昵称
            String usernick = data.getUser_nickname();
            // A nickname that matches the phone pattern is shown masked through hidePhone; any
            // other nickname is shown as is.
            if (RegexUtils.matchPhone(usernick))
                ((TextView) view.findViewById(R.id.item_ic_nickname_tv)).setText(RegexUtils.hidePhone(usernick));
            else ((TextView) view.findViewById(R.id.item_ic_nickname_tv)).setText(usernick);
            //创建时间
            ((TextView) view.findViewById(R.id.item_ic_time_tv)).setText(data.getCreate_time());
            //收藏数，为 0 时不显示
            {
                String collectNum = data.getCollect();
                // getCollect must not be null, since equals is called on it. Only the exact string
                // "0" is blanked, so "5" shows as 5.
                if (collectNum.equals("0")) {
                    ((TextView) view.findViewById(R.id.item_ic_collection_num_tv)).setText("");
                } else {
                    ((TextView) view.findViewById(R.id.item_ic_collection_num_tv)).setText(data.getCollect());
                }
            }
        }
    }

    /**
     * 浏览历史
     *
     * @param view
     * @param data
     * @param position
     */
    private void watchedHistory(View view, CollectWatchWorksBean data, int position) {
        {
            //作品第一张图
            RoundedImageView workImge = view.findViewById(R.id.item_iwh_works_img_riv);
            // Same filling as collection, but with the watch history layout's view ids.
            ImageLoader.radioIcon(context, workImge, data.getImage_url());
            //头像
            RoundedImageView head = view.findViewById(R.id.item_iwh_head_riv);
            ImageLoader.radioIcon(context, head, data.getAvatar());
            //用户昵称
            String usernick = data.getUser_nickname();
            if (RegexUtils.matchPhone(usernick))
                ((TextView) view.findViewById(R.id.item_iwh_nickname_tv)).setText(RegexUtils.hidePhone(usernick));
            else ((TextView) view.findViewById(R.id.item_iwh_nickname_tv)).setText(usernick);
            //创建时间
            ((TextView) view.findViewById(R.id.item_iwh_time_tv)).setText(data.getCreate_time());
            //收藏数，为 0 时不显示
            {
                String collectNum = data.getCollect();
                // Same rule as the collection row: a null count throws, and only "0" shows blank.
                if (collectNum.equals("0")) {
                    ((TextView) view.findViewById(R.id.item_iwh_collect_num_iv)).setText("");
                } else {
                    ((TextView) view.findViewById(R.id.item_iwh_collect_num_iv)).setText(data.getCollect());
                }
            }
        }
    }

    /**
     * Receives the row view, its bean and the current adapter position when the collect checkbox
     * is clicked, in either mode.
     */
    public interface Collect {
        void setCollect(View view, CollectWatchWorksBean data, int pos);
    }

    private Collect onCollect;

    public void setCollect(Collect onCollect) {
        this.onCollect = onCollect;
    }
    private CancelCollect onCancelCollect;

    public void setCancelCollect(CancelCollect onCancelCollect) {
        this.onCancelCollect = onCancelCollect;
    }
    private DelHistory onDelHistory;

    public void setDelHistory(DelHistory onDelHistory) {
        this.onDelHistory = onDelHistory;
    }
    /**
     * Called from the delete button of a watch history row, only while a listener is set.
     */
    public interface DelHistory{
        void setDelHistory(View view,CollectWatchWorksBean data,int pos);
    }
    /**
     * 取消收藏
     */
    public interface CancelCollect {
        void setCancelCollect(View view, CollectWatchWorksBean data, int pos);
    }


    class CollectWatchHolder extends BaseHolder<CollectWatchWorksBean> {

        private View mItemView;

        CollectWatchHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        @Override
        protected void bindData(CollectWatchWorksBean data) {
            // The current adapter position is passed along, but the click handlers read it again
            // when they fire.
            bindData(mItemView, data, getAdapterPosition());
        }

        private void bindData(View view, CollectWatchWorksBean data, int position) {
            if (mtype == 0) {
                watchedHistory(view, data, position);
                CheckBox checkBox = view.findViewById(R.id.item_iwh_collection_cb);
                // Any is_collect value other than "0" counts as collected; for example, "1" checks
                // the box. The value must not be null.
                if (data.getIs_collect().equals("0")) {
                    //未收藏
                    checkBox.setChecked(false);
                } else {
                    //收藏
                    checkBox.setChecked(true);
                }
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The CheckBox has already toggled itself when onClick runs. The adapter
                        // leaves the bean unchanged, so the callback receives it with its old
                        // is_collect value.
                        onCollect.setCollect(mItemView, data, getAdapterPosition());
                    }
                });
            } else {
                collection(view, data, position);
                CheckBox checkBox = view.findViewById(R.id.item_ic_collection_cb);
                if (data.getIs_collect().equals("0")) {
                    //未收藏
                    checkBox.setChecked(false);
                } else {
                    //收藏
                    checkBox.setChecked(true);
                }
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCollect.setCollect(mItemView, data, getAdapterPosition());

                    }
                });
            }
            // The second button depends on the mode as well: delete history for type 0, cancel
            // collection otherwise.
            if (mtype == 0) {
                view.findViewById(R.id.item_iwh_del_history_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onDelHistory!=null){
                            onDelHistory.setDelHistory(mItemView,data,getAdapterPosition());
                        }

                    }
                });
            } else {
                //取消收藏
                view.findViewById(R.id.item_iwh_collection_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCancelCollect != null) {
                            onCancelCollect.setCancelCollect(mItemView, data, getAdapterPosition());
                        }
                    }
                });
            }

        }
    }
}
