/*
 * Shows audio items as rows, each with a round cover, a name, the singer and a duration in
 * seconds, and passes row taps to listeners that the owner registers. getViewHolder inflates a
 * row, and the holder's bindData fills it and sets its click handlers. Each listener is optional
 * and is skipped while null. The use handler writes the track's id into the shared publish request
 * kept by PublishUtils before it tells its listener.
 */
package com.dm.dsh.surface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.utils.ResUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudioListAdapter extends BaseStateAdapter<AudioBean, AudioListAdapter.AudioListHolder> {
    /**
     * Context used by ImageLoader to load the cover image.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemUsedClickListener mOnItemUsedClickListener;
    private OnItemPlayClickListener mOnItemPlayClickListener;
    private int beforePosi = -1;


    public AudioListAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected AudioListHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_music_list layout, whatever the viewType.
        return new AudioListHolder(inflate(parent, R.layout.item_music_list));
    }

    public void setOnItemUsedClickListener(OnItemUsedClickListener onItemUsedClickListener) {
        this.mOnItemUsedClickListener = onItemUsedClickListener;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemPlayClickListener(OnItemPlayClickListener onItemPlayClickListener) {
        this.mOnItemPlayClickListener = onItemPlayClickListener;
    }

    /**
     * 设置条目点击使用音乐的监听接口
     */
    public interface OnItemUsedClickListener {
        /**
         * Called after the audio id has been saved to the publish request, with the row view, its
         * bean and the current adapter position.
         */
        void setOnItemUsedClickListener(View v, AudioBean bean, int pos);
    }

    /**
     * 设置条目的点击接口
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View itemView, AudioBean bean, int pos);
    }


    /**
     * 设置音乐播放和暂停
     */
    public interface OnItemPlayClickListener {
        /**
         * Fired by a tap on the round cover image.
         */
        void setOnItemPlayClickListener(View itemView, AudioBean bean, int pos);
    }


    class AudioListHolder extends BaseHolder<AudioBean> {
        ImageView itemImlPlayAudioRb;
        CircleImageView itemImlRiv;
        TextView itemImlMusicNameTv;
        TextView itemImlAuthorTimeTv;
        TextView itemImlAuthorTv;
        TextView itemImlUsedTv;
        LinearLayout itemImlLl;
        public View mItemView;
        LinearLayout itemImlContentLl;

        public AudioListHolder(View itemView) {
            super(itemView);
            // The generated binding fills the view fields here, before bindData can read them.
            ButterKnife.bind(this, itemView);
            mItemView = itemView;
        }

        @Override
        protected void bindData(AudioBean data) {
            setViewData(mItemView, data);
        }

        private void setViewData(View mItemView, AudioBean data) {
            ImageLoader.musicCircle(mContext, itemImlRiv, data.getAvatar());
            itemImlMusicNameTv.setText(data.getName());
            // The singer is followed by a dot separator, so a singer X shows as "X· ". A duration
            // of 30 shows as "30秒".
            itemImlAuthorTv.setText(data.getSinger() + "· ");
            itemImlAuthorTimeTv.setText(data.getDuration() + "秒");
            // The use button is hidden on every bind.
            itemImlUsedTv.setVisibility(View.GONE);

            {
                // The play icon is reset on every bind because reused holders may still show
                // another item's state.
                itemImlPlayAudioRb.setBackground(ResUtils.getDrawable(R.drawable.music_play));
            }
            mItemView.setBackgroundColor(ResUtils.getColor(R.color.view_status_bar));
            itemImlContentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The position is read at click time, not at bind time, so it stays
                        // current after items move. RecyclerView returns NO_POSITION (-1) if the
                        // row has been removed.
                        mOnItemClickListener.setOnItemClickListener(mItemView, data, getAdapterPosition());
                    }
                }
            });

            itemImlRiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemPlayClickListener != null) {
                        mOnItemPlayClickListener.setOnItemPlayClickListener(mItemView, data, getAdapterPosition());
                    }
                }
            });

            /** 使用该音乐：把音频 id 写入发布请求后回调 */
            itemImlUsedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read, change, write back: the publish request is saved with the new audio id
                    // before the listener runs, so a listener that reads PublishUtils sees the
                    // change.
                    PublishReqBean reqBean = PublishUtils.getInstance().getPublishReq();
                    reqBean.setAudio_id(data.getId());
                    PublishUtils.getInstance().update(reqBean);
                    if (mOnItemUsedClickListener != null) {
                        mOnItemUsedClickListener.setOnItemUsedClickListener(mItemView, data, getAdapterPosition());
                    }
                }
            });
        }
    }
}
