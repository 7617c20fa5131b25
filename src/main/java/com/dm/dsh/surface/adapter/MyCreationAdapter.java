/*
 * Lists the user's own works (WorksListBean) in item_my_creation rows with watched and expected
 * counts, creation time, cover image and a status badge. Each bind attaches a delete listener that
 * forwards to the DelWorks callback. It also attaches a row listener that opens
 * WorksDetailActivity in TYPE_MY_WORKS mode. Both use the Activity passed to the constructor.
 */
package com.dm.dsh.surface.adapter;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.dsh.surface.activity.WorksDetailActivity;
import com.dm.dsh.utils.ImageLoader;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyCreationAdapter extends BaseStateAdapter<WorksListBean, MyCreationAdapter.MyCreationHolder> {
    Activity mActivity;
    public MyCreationAdapter(Activity activity) {
        mActivity=activity;
    }

    @Override
    protected MyCreationHolder getViewHolder(ViewGroup parent, int viewType) {
        return new MyCreationHolder(inflate(parent, R.layout.item_my_creation));
    }

    class MyCreationHolder extends BaseHolder<WorksListBean> {

        private View mItemView;

        MyCreationHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        @Override
        protected void bindData(WorksListBean data) {
            bindData(mItemView, data);
        }

        private void bindData(View view, WorksListBean data) {
            Log.e("-----------", "my_works_id=" + data.getWorks_id());
            TextView textView = view.findViewById(R.id.item_imc_num_tv);
            // Html.fromHtml renders the watched count large and white before "(已观看)", followed by
            // "/" and the expected count with "(总人数)" in the default style. With watched 3 and
            // expect 10, the text reads 3(已观看)/10(总人数).
            textView.setText(Html.fromHtml("<font color='#ffffff'><big>" + data.getWatched() + "</big>(已观看)</font>/" + data.getExpect() + "(总人数)"));
            TextView timeTv = view.findViewById(R.id.item_imc_time_tv);
            timeTv.setText(data.getCreate_time());
            RoundedImageView imageView = view.findViewById(R.id.item_imc_works_img_riv);
            ImageLoader.radioIcon(mActivity, imageView, data.getImage_url());

            // The status badge is set on every bind, because rows are recycled and the icon state
            // must match the current item.
            worksStatus(view, data);
            TextView delTv=view.findViewById(R.id.item_iwh_del_tv);
            // The position is read at tap time. The callback receives the row view, the bean and
            // that position, and nothing is removed from the list here.
            delTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onDelWorks!=null){
                        onDelWorks.setDelWorks(view,data,getAdapterPosition());
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getState() must be numeric, or parseInt throws when the row is tapped. A
                    // full work or state 3 passes false as the fourth startSelf argument, any
                    // other combination passes true, and both raw values are forwarded as well.
                    int is_person_full=data.getIs_person_full();
                    int wstatus=Integer.parseInt(data.getState());
                    if (is_person_full == 1 ||wstatus==3) {
                        WorksDetailActivity.startSelf(mActivity, data.getWorks_id(), WorksDetailActivity.TYPE_MY_WORKS, false, is_person_full,wstatus);

                    } else {
                        WorksDetailActivity.startSelf(mActivity, data.getWorks_id(), WorksDetailActivity.TYPE_MY_WORKS, true, is_person_full,wstatus);
                    }

                }
            });
        }
    }

    //设置作品状态
    private void worksStatus(View view, WorksListBean data) {
        // A full work (1) always shows the full badge. When not full, state 3 shows the expired
        // badge and any other state hides the icon.
        int is_person_full = data.getIs_person_full();
        int wstatus=Integer.parseInt(data.getState());
        ImageView imageView = view.findViewById(R.id.item_imc_status_iv);

        // Values of is_person_full other than 0 and 1 match neither branch, so the icon keeps
        // whatever visibility and image the recycled row last had.
        if (is_person_full == 0) {
            if (wstatus == 1) {
                imageView.setVisibility(View.GONE);
            } else if(wstatus == 3){
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.item_imc_expired);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else if (is_person_full == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.item_imc_full);
        }
    }

    /**
     * 设置删除作品事件
     */
    public void setDelWorks(DelWorks onDelWorks) {
        this.onDelWorks = onDelWorks;
    }

    /**
     * Stays null until setDelWorks is called, and until then delete taps do nothing.
     */
    private DelWorks onDelWorks;


    public interface DelWorks {
        void setDelWorks(View view, WorksListBean data,int position);
    }
}
