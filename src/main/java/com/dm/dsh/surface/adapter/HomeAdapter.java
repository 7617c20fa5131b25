/*
 * Binds HomePageBean items into item_home rows of a RecyclerView list. Each row shows an
 * auto-playing image carousel, the user name, a distance, an avatar and a collect checkbox with
 * its count. The holder fills its views in bindData, then passes the item view and position to the
 * adapter's clickCollection, clickRedPackage and clickNavigation helpers. Those helpers attach
 * listeners that forward taps to the callbacks stored through the public setters. Each callback is
 * null-checked when a tap arrives, so taps do nothing until a listener is set.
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
import com.dm.dsh.mvp.module.bean.ImagesBean;
import com.dm.dsh.surface.activity.PersonalDetailsActivity;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.UserUtils;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.utils.ResUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

public class HomeAdapter extends BaseStateAdapter<HomePageBean, HomeAdapter.HomeHolder> {
    /**
     * Activity given to the constructor; ImageLoader, UserUtils.doIfLogin and
     * PersonalDetailsActivity.startSelf all receive it.
     */
    Activity context;

    OnRedPackageListener mOnRedPackageListener;
    OnShowRedPackageListener mOnShowRedPackageListener;
    OnNavigations mOnNavigations;
    OnCollectionListener mOnCollectionListener;

    /**
     * Item view of the most recently bound row; clickRedPackage overwrites it on every bind, so it
     * tracks only the last row bound, not any particular item.
     */
    View redHelper;

    public HomeAdapter(Activity context) {
        this.context   = context;
    }

    @Override
    protected HomeHolder getViewHolder(ViewGroup parent, int viewType) {
        return new HomeHolder(inflate(parent, R.layout.item_home));
    }

    /**
     * The views are looked up once per holder through field initializers, so each bind only
     * changes their content.
     */
    class HomeHolder extends BaseHolder<HomePageBean> {
        TextView name = getView(R.id.item_home_name_tv);
        TextView location = getView(R.id.item_home_location_tv);

        XBanner xBanner = getView(R.id.item_xbanner);
        RoundedImageView head = getView(R.id.item_home_head_iv);
        CheckBox checkBox = getView(R.id.item_home_collection_num_cb);
        TextView textView = getView(R.id.item_home_collection_num_tv);

        HomeHolder(View itemView) {
            super(itemView);

            // The carousel is configured once per holder: stack transition, no manual swiping,
            // hidden page dots, and auto-play that advances every 1000 ms.
            xBanner.setPageTransformer(Transformer.Stack);    //设置切换动画
            xBanner.setAllowUserScrollable(false);                  //XBanner是否可以左右滚动
            xBanner.setPointsIsVisible(false);                  //设置point不可见
            xBanner.setAutoPalyTime(1000);                //设置轮播时间
            xBanner.setAutoPlayAble(true);                //设置是否开启轮播
        }


        @Override
        protected void bindData(HomePageBean data) {
            bindData(itemView, data);
        }

        private void bindData(View helper, HomePageBean data) {
            // Each bind replaces the carousel data with this item's images. The adapter below
            // casts each page model to ImagesBean and loads its URL fit-centered over the main2
            // colour.
            xBanner.setBannerData(data.getImages());
            // Keeps up to three pages on each side of the current one alive in the ViewPager, so
            // auto-play does not rebuild pages at every step.
            xBanner.getViewPager().setOffscreenPageLimit(3);
            xBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView imageView = (ImageView) view;
                    imageView.setBackgroundColor(ResUtils.getColor(R.color.color_main2));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoader.image(context, imageView, ((ImagesBean) model).getImage_url());
                }
            });
            // An empty username hides the name view, and any other value is shown unchanged.
            // getUserinfo() and getUsername() must return non-null, or the equals call throws.
            if (!data.getUserinfo().getUsername().equals("")) {
                name.setVisibility(View.VISIBLE);
                name.setText(data.getUserinfo().getUsername());
            } else {
                name.setVisibility(View.GONE);
            }

            // An empty distance counts as 0 and hides the location view. Any other string must
            // parse as a double, or parseDouble throws NumberFormatException.
            double distance = data.getUserinfo().getDistance().equals("") ? 0
                    : Double.parseDouble(data.getUserinfo().getDistance());
            if (distance != 0) {
                location.setVisibility(View.VISIBLE);
                location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Double longitude = Double.parseDouble(data.getLnglat().substring(0, data.getLnglat().indexOf(",") + 1));
                        Double latitude = Double.parseDouble(data.getLnglat().substring(data.getLnglat().indexOf(",") + 1, data.getLnglat().length()));
                    }
                });
                // Above 1000 the value is divided by 1000 and cut, not rounded, to at most two
                // decimals from its string form. For example, 2345.678 becomes "2.345678", which
                // splits into "2" and ".34" to give "2.34km", while 1500 gives "1.5" and so
                // "1.5km".
                if (distance > 1000) {
                    distance = distance / 1000;
                    String distanceStr = distance + "";
                    String intPart = distanceStr.substring(0, distanceStr.indexOf("."));
                    String fractionPart = distanceStr.substring(distanceStr.indexOf("."), Math.min(distanceStr.indexOf(".") + 3, distanceStr.length()));
                    location.setText(intPart + fractionPart + "km");
                } else {
                    // At or below 1000 the raw double is shown with an "m" suffix, so 500 displays
                    // as "500.0m".
                    String distanceStr = distance + "";
                    distanceStr.substring(distanceStr.indexOf("."), Math.min(distanceStr.indexOf(".") + 3, distanceStr.length()));
                    location.setText(distance + "m");
                }
            } else {
                location.setVisibility(View.GONE);
            }
            // Loads the avatar and makes a tap open PersonalDetailsActivity for this item's id.
            ImageLoader.userIcon(context, head, data.getUserinfo().getAvatar());
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalDetailsActivity.startSelf(context, data.getId(), true,false);
                }
            });

            Log.e("-----------", "未收藏" + data.getIs_collect());
            // Only the exact string "0" leaves the box unchecked; any other value, including an
            // empty string, checks it. Both branches set the state, so a recycled row never keeps
            // the previous item's state.
            if (data.getIs_collect().equals("0")) {
                Log.e("-----------", "未收藏");
                checkBox.setChecked(false);
            } else {
                Log.e("-----------", "收藏");
                checkBox.setChecked(true);
            }

            //处理收藏数
            int collectNum = Integer.parseInt(data.getCollect().equals("") ? "0" : data.getCollect().replace("\"", ""));
            // collectNum comes from getCollect() with double quotes removed and an empty value
            // read as "0", so "\"12\"" parses to 12, and non-numeric text throws. A positive count
            // shows the getCollect() text, and zero or a negative count clears it.
            if (collectNum>0){
                textView.setText(data.getCollect());
            }else {
                textView.setText("");
            }

            // Each helper receives the position read at bind time, and its listener reports that
            // captured value rather than reading the position again when tapped.
            clickCollection(helper, getAdapterPosition(), data);

            clickRedPackage(helper, getAdapterPosition(), data);

            clickNavigation(helper, getAdapterPosition());

            stopPlayAll(helper, getAdapterPosition());
        }
    }

    /**
     * Finds the location view inside the row and sets its click listener to pass the row view and
     * the bind-time position to mOnNavigations.
     */
    private void clickNavigation(View view, int adapterPosition) {
        view.findViewById(R.id.item_home_location_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNavigations != null) {
                    mOnNavigations.setOnNavigations(view, adapterPosition);
                }
            }
        });
    }


    /**
     * Stores the row as redHelper, then gives the show callback the row and its bean on every
     * bind, not on a tap. The red-packet icon is then hidden, and its tap is routed to
     * mOnRedPackageListener.
     */
    private void clickRedPackage(View view, int adapterPosition, HomePageBean data) {
        redHelper = view;
        if (mOnShowRedPackageListener != null) {
            mOnShowRedPackageListener.setOnShowRedPackageLis(view, data);
        }
        ImageView imageView=view.findViewById(R.id.item_home_redbackage_iv);
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRedPackageListener != null) {
                    mOnRedPackageListener.setOnClickRedPackageLis(view,adapterPosition);
                }
            }
        });
    }

    /**
     * A CheckBox toggles itself before its click listener runs. When logged in, the tap goes to
     * mOnCollectionListener and the box keeps its toggled state. When doIfLogin returns false, the
     * box is reset from getIs_collect(), which undoes that toggle.
     */
    private void clickCollection(View view, int adapterPosition, HomePageBean data) {
        CheckBox checkBox = view.findViewById(R.id.item_home_collection_num_cb);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("-----------", "checkBox");
                if (UserUtils.getInstance().doIfLogin(context)) {
                    if (mOnCollectionListener != null) {
                        mOnCollectionListener.setOnClickCollectionLis(view, adapterPosition);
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
    }

    /**
     * 点击收藏事件
     */
    public void setOnClickCollection(OnCollectionListener mOnCollectionListener) {
        this.mOnCollectionListener = mOnCollectionListener;
    }
    /**
     * Receives the row view and the position captured when the row was bound.
     */
    public interface OnCollectionListener {
        void setOnClickCollectionLis(View view, int adapterPosition);
    }

    /**
     * 点击红包事件
     */
    public void setOnClickRedPackage(OnRedPackageListener mOnRedPackageListener) {
        this.mOnRedPackageListener = mOnRedPackageListener;
    }

    public interface OnRedPackageListener {
        void setOnClickRedPackageLis(View view, int adapterPosition);
    }

    /**
     * 设置点击红包显示
     */
    public void setOnShowRedPackage(OnShowRedPackageListener mRedPackageLis) {
        this.mOnShowRedPackageListener = mRedPackageLis;
    }

    public interface OnShowRedPackageListener {
        /**
         * Called during every bind with the row view and its bean, so an implementation can decide
         * per row whether to show red-packet content.
         */
        void setOnShowRedPackageLis(View view, HomePageBean bean);
    }

    /**
     * 设置导航事件
     */
    public void onNavigations(OnNavigations mOnNavigations) {
        this.mOnNavigations = mOnNavigations;
    }

    public interface OnNavigations {
        /**
         * Receives the row view and the bind-time position when the location text is tapped.
         */
        void setOnNavigations(View view, int adapterPosition);
    }

    private void stopPlayAll(View view, int mCurrentPosition) {
    }
}
