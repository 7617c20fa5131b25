/*
 * Binds HomePageBean items into item_home_ex rows, a variant that shows one static image in place
 * of a carousel, along with the name, distance, avatar, collect checkbox and count. All listeners
 * are attached inside the holder's bindData and call getAdapterPosition() when tapped, so they
 * report the row's position at click time. Red-packet and navigation callbacks use HomeAdapter's
 * interface types, so the same listener objects fit both adapters. Collection taps use this
 * class's own OnCollectionListener. With no constructor argument, contexts are taken from the
 * views themselves.
 */
package com.dm.dsh.surface.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.HomePageBean;
import com.dm.dsh.surface.activity.PersonalDetailsActivity;
import com.dm.dsh.surface.activity.WorksLocationActivity;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.UserUtils;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.utils.RegexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeAdapterEx extends BaseStateAdapter<HomePageBean, HomeAdapterEx.HomeHolder> {

    /**
     * These fields use HomeAdapter's interface types, and the matching setters accept those types
     * rather than the same-named nested interfaces declared in this class.
     */
    HomeAdapter.OnRedPackageListener mOnRedPackageListener;
    HomeAdapter.OnShowRedPackageListener mOnShowRedPackageListener;
    HomeAdapter.OnNavigations mOnNavigations;
    private OnCollectionListener mOnCollectionListener;

    @Override
    protected HomeHolder getViewHolder(ViewGroup parent, int viewType) {
        return new HomeHolder(inflate(parent, R.layout.item_home_ex));
    }

    /**
     * The views are looked up once per holder through field initializers.
     */
    class HomeHolder extends BaseHolder<HomePageBean> {
        TextView name = getView(R.id.item_home_name_tv);
        TextView location = getView(R.id.item_home_location_tv);

        ImageView xBanner = getView(R.id.item_xbanner);
        CircleImageView head = getView(R.id.item_home_head_iv);
        CheckBox checkBox = getView(R.id.item_home_collection_num_cb);
        TextView textView = getView(R.id.item_home_collection_num_tv);
        ImageView redbackageIv = getView(R.id.item_home_redbackage_iv);


        public HomeHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(HomePageBean data) {

            // Only the first image is shown. getImages() must be non-empty, or get(0) throws.
            ImageLoader.image(xBanner.getContext(), xBanner, data.getImages().get(0).getImage_url());


            // Usernames that RegexUtils.matchPhone accepts are shown through hidePhone instead of
            // in full. An empty name hides the view.
            if (!data.getUserinfo().getUsername().equals("")) {
                name.setVisibility(View.VISIBLE);

                String userName = data.getUserinfo().getUsername();
                if (RegexUtils.matchPhone(userName)) {
                    name.setText(RegexUtils.hidePhone(userName));
                } else {
                    name.setText(userName);
                }

            } else {
                name.setVisibility(View.GONE);
            }

            // An empty distance counts as 0 and hides the location view. Any other string must
            // parse as a double, or parseDouble throws.
            double distance = data.getUserinfo().getDistance().equals("") ? 0
                    : Double.parseDouble(data.getUserinfo().getDistance());
            if (distance != 0) {
                location.setVisibility(View.VISIBLE);
                location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expects getLnglat() in the form "longitude,latitude". A missing comma
                        // makes index 1 throw ArrayIndexOutOfBoundsException, and a non-numeric
                        // part throws NumberFormatException.
                        double longitude = Double.valueOf(data.getLnglat().split(",")[0]);
                        double latitude = Double.valueOf(data.getLnglat().split(",")[1]);


                        WorksLocationActivity.startSelf(
                                (Activity) head.getContext(),
                                new double[]{longitude, latitude},
                                false,
                                data.getId()
                        );
                    }
                });

                // Formatting the distance value for display is left to DshUtils.workDistance.
                location.setText(DshUtils.workDistance(distance));
            } else {
                location.setVisibility(View.GONE);
            }

            // The context comes from the head view. The profile tap casts it to Activity, so the
            // list must be inflated with an Activity context.
            ImageLoader.userIcon(head.getContext(), head, data.getUserinfo().getAvatar());
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalDetailsActivity.startSelf((Activity) head.getContext(), data.getId(), true, false);
                }
            });
            // Only "0" means not collected, and any other value checks the box. Both branches set
            // the state, so recycled rows stay consistent.
            if (data.getIs_collect().equals("0")) {

                checkBox.setChecked(false);
            } else {

                checkBox.setChecked(true);
            }

            //处理收藏数
            int collectNum = Integer.parseInt(data.getCollect().equals("") ? "0" : data.getCollect().replace("\"", ""));
            // Quotes are stripped and an empty value is read as "0" only for the parse, so "\"5\""
            // counts as 5. A positive count shows the getCollect() text, and zero clears it.
            if (collectNum > 0) {
                textView.setText(data.getCollect());
            } else {
                textView.setText("");
            }


            // The CheckBox has already toggled itself when this runs. A logged-in tap reports
            // itemView and the current position, while a failed login check restores the state
            // from getIs_collect().
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("-----------", "checkBox");
                    if (UserUtils.getInstance().doIfLogin(checkBox.getContext())) {
                        if (mOnCollectionListener != null) {
                            mOnCollectionListener.setOnClickCollectionLis(itemView, getAdapterPosition());
                        }
                    } else {
                        if (data.getIs_collect().equals("0")) {
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                        }

                    }
                }
            });

            // Sends itemView and the position read at click time to mOnNavigations, if one is set.
            location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnNavigations != null) {
                        mOnNavigations.setOnNavigations(itemView, getAdapterPosition());
                    }
                }
            });

            // The red-packet icon is hidden on every bind, and a tap on it reports the click-time
            // position to mOnRedPackageListener.
            redbackageIv.setVisibility(View.GONE);
            redbackageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRedPackageListener != null) {
                        mOnRedPackageListener.setOnClickRedPackageLis(itemView, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * 点击收藏事件
     */
    public void setOnClickCollection(OnCollectionListener mOnCollectionListener) {
        this.mOnCollectionListener = mOnCollectionListener;
    }

    public interface OnCollectionListener {
        void setOnClickCollectionLis(View view, int adapterPosition);
    }

    /**
     * 点击红包事件
     */
    public void setOnClickRedPackage(HomeAdapter.OnRedPackageListener mOnRedPackageListener) {
        this.mOnRedPackageListener = mOnRedPackageListener;
    }

    /**
     * The setters of this class take HomeAdapter.OnRedPackageListener,
     * HomeAdapter.OnShowRedPackageListener and HomeAdapter.OnNavigations, not this interface or
     * its two siblings below.
     */
    public interface OnRedPackageListener {
        void setOnClickRedPackageLis(View view, int adapterPosition);
    }

    /**
     * 设置点击红包显示
     */
    public void setOnShowRedPackage(HomeAdapter.OnShowRedPackageListener mRedPackageLis) {
        this.mOnShowRedPackageListener = mRedPackageLis;
    }

    public interface OnShowRedPackageListener {
        void setOnShowRedPackageLis(View view, HomePageBean bean);
    }

    /**
     * 设置导航事件
     */
    public void onNavigations(HomeAdapter.OnNavigations mOnNavigations) {
        this.mOnNavigations = mOnNavigations;
    }

    public interface OnNavigations {
        void setOnNavigations(View view, int adapterPosition);
    }

}
