/*
 * Lists recommended music entries as rows with a round cover image and a name. The entry whose id
 * matches the audio id in the shared publish request is highlighted, and row 0 is highlighted when
 * no id is stored. Row 0 is treated as an empty entry with a placeholder circle. Each bind
 * re-reads the stored id, reports the chosen entry through SetUsedMusicListener, and routes clicks
 * on the cover image to one of two listeners. The three listeners are set by the caller and may
 * stay null.
 */
package com.dm.dsh.surface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.utils.ResUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendMusicAdapter extends BaseStateAdapter<AudioBean, RecommendMusicAdapter.RecommendMusicHolder> {
    private Context mContext;

    /**
     * Starts at -1 until some row is bound while an audio id is stored; the click listeners pass
     * its value at click time.
     */
    private int beforeposition = -1;

    public RecommendMusicAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecommendMusicHolder getViewHolder(ViewGroup parent, int viewType) {
        return new RecommendMusicHolder(inflate(parent, R.layout.item_recommend_music));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemEmptyClickListener(OnItemEmptyClickListener onItemEmptyClickListener) {
        this.mOnItemEmptyClickListener = onItemEmptyClickListener;
    }

    public void setUsedMusicListener(SetUsedMusicListener setUsedMusicListener) {
        this.mSetUsedMusicListener = setUsedMusicListener;
    }

    /**
     * Optional callbacks; each is null-checked before every call, so an unset listener just skips
     * that notification.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemEmptyClickListener mOnItemEmptyClickListener;
    private SetUsedMusicListener mSetUsedMusicListener;

    /**
     * Binds one row; the outer adapter's context, listeners and beforeposition are read through
     * the inner-class reference.
     */
    class RecommendMusicHolder extends BaseHolder<AudioBean> {

        @BindView(R.id.ewcs_irm_music_name_tv)
        TextView itemIrmMusicNameTv;
        @BindView(R.id.ewcs_irm_riv)
        RoundedImageView itemIrmRiv;

        public View mItemView;

        public RecommendMusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemView = itemView;
        }

        @Override
        protected void bindData(AudioBean data) {
            setViewData(mItemView, data);
        }

        private void setViewData(View view, AudioBean bean) {

            // Position 0 always gets the empty placeholder instead of the bean's avatar.
            if (getAdapterPosition() == 0) {
                ImageLoader.musicEmptyCircle(mContext, itemIrmRiv);
            } else {
                ImageLoader.musicCircle(mContext, itemIrmRiv, bean.getAvatar());
            }
            itemIrmMusicNameTv.setText(bean.getName());
            // A recycled holder keeps the colours of the row it showed before, so every row starts
            // unselected and the branches below draw the selected one.
            itemIrmMusicNameTv.setTextColor(ResUtils.getColor(R.color.white));
            itemIrmRiv.setBorderColor(ResUtils.getColor(R.color.transparent));
            // The selection is not kept in the adapter; it is read from the publish request on
            // every bind, so changing the stored id and rebinding moves the highlight.
            String audio_id = PublishUtils.getInstance().getPublishReq().getAudio_id();
            if (!audio_id.equals("")) {
                // Overwritten by every row bound while an id is stored, so it holds the position
                // of the most recently bound row, not necessarily the highlighted one.
                beforeposition = getAdapterPosition();
                // Example: with a stored id of "7", the row whose bean id is "7" is reported as
                // the used music and drawn with the choice colour.
                if (audio_id.equals(bean.getId())) {
                    if (mSetUsedMusicListener != null) {
                        mSetUsedMusicListener.setUsedMusicListener(bean);
                    }
                    itemIrmMusicNameTv.setTextColor(ResUtils.getColor(R.color.choice_music_pre));
                    itemIrmRiv.setBorderColor(ResUtils.getColor(R.color.choice_music_pre));
                } else {
                    // When another entry is chosen, row 0 still notifies the used-music listener
                    // with its own bean but keeps the unselected colours.
                    if (getAdapterPosition() == 0) {
                        if (mSetUsedMusicListener != null) {
                            mSetUsedMusicListener.setUsedMusicListener(bean);
                        }
                        itemIrmMusicNameTv.setTextColor(ResUtils.getColor(R.color.white));
                        itemIrmRiv.setBorderColor(ResUtils.getColor(R.color.transparent));
                    }
                }
            } else {
                // No stored id: the empty row 0 counts as the current choice and is both reported
                // and highlighted.
                if (getAdapterPosition() == 0) {
                    if (mSetUsedMusicListener != null) {
                        mSetUsedMusicListener.setUsedMusicListener(bean);
                    }
                    itemIrmMusicNameTv.setTextColor(ResUtils.getColor(R.color.choice_music_pre));
                    itemIrmRiv.setBorderColor(ResUtils.getColor(R.color.choice_music_pre));
                }
            }
            // A new listener replaces the previous one on each bind. It is attached only to the
            // cover image, and the position is read again at click time, so rows that moved since
            // binding report their current position.
            itemIrmRiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 goes to the empty-entry listener and every other row to the item
                    // listener; both receive the item view, the bean, the position and
                    // beforeposition.
                    if (getAdapterPosition() == 0) {
                        if (mOnItemEmptyClickListener != null) {
                            mOnItemEmptyClickListener.setOnItemEmptyClickListener(view, bean, getAdapterPosition(), beforeposition);
                        }
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.setOnItemClickListener(view, bean, getAdapterPosition(), beforeposition);
                        }
                    }
                }
            });


        }
    }

    /**
     * Receives clicks on non-empty rows with the clicked position and the adapter's
     * beforeposition.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View view, AudioBean bean, int position, int beforeposition);

    }

    /**
     * Receives clicks on the empty row at position 0, with the same arguments as
     * OnItemClickListener.
     */
    public interface OnItemEmptyClickListener {
        void setOnItemEmptyClickListener(View view, AudioBean bean, int position, int beforeposition);

    }

    /**
     * Called during binding with the bean that counts as the current music, possibly more than
     * once per refresh.
     */
    public interface SetUsedMusicListener {
        void setUsedMusicListener(AudioBean bean);
    }
}
