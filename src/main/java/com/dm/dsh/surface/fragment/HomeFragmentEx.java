/*
 * Plays a paged, full-screen feed of works, one item per page. When the list settles, the top
 * page's images are preloaded, its audio and dubbing are downloaded and started through EventBus
 * events, and a SecondTimer swaps two stacked image views at each image's start second, restarting
 * itself when it finishes. An optional red-package icon floats over the page once the last image
 * has had its time, and a successful claim shows the amount and later removes that item from the
 * list. stop() is the shared reset that scroll, refresh, hide, pause and destroy all go through,
 * and the leaveHome flag makes late results give up once the user has left this screen.
 */
package com.dm.dsh.surface.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseFragment;
import com.dm.dsh.eventbus.MsgNumEvent;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.http.ProjectApi;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.LoginActivity;
import com.dm.dsh.module.login.presenter.HomePresenter;
import com.dm.dsh.module.login.view.HomeView;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.EditLngLatBean;
import com.dm.dsh.mvp.module.bean.HomePageBean;
import com.dm.dsh.mvp.module.bean.ImagesBean;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.MsgNumBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.MessageActivity;
import com.dm.dsh.surface.activity.NavigationActivity;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.dm.dsh.surface.adapter.HomeAdapter;
import com.dm.dsh.surface.adapter.HomeAdapterEx;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.SmartRefreshHelper;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.audio.MusicPlayer;
import com.dm.dsh.utils.audio.PlayEvent;
import com.dm.dsh.utils.audio.PlayerService;
import com.dm.dsh.utils.audio.Song;
import com.dm.dsh.utils.callback.ValueInterfaceEditWorks;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.NetUtils;
import com.dm.lib.utils.ToastMaker;
import com.dm.lib.utils.timer.SecondTimer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnRightImageClickListener;

public class HomeFragmentEx extends BaseFragment<HomePresenter> implements HomeView, ValueInterfaceEditWorks {

    /**
     * Cumulative start second of each image of the playing item, stored as strings so timer ticks
     * can be matched with contains and indexOf; rebuilt in setPlayers and emptied by stop().
     */
    List<String> imageStartSeconds = new ArrayList<>();
    /**
     * Set by the double-tap refresh and cleared again when the refresh helper asks for data.
     */
    boolean doubleclick = false;
    boolean isRequest = false;
    /**
     * Length in milliseconds of one loop of each axis of the red-package animation.
     */
    private final int RED_ANMIATION_TIME = 30 * 1000;
    /**
     * Location as "longitude,latitude", sent with every home page request; stays "0,0" until a fix
     * arrives and is reset to "0,0" when locating fails.
     */
    private String latlng = "0,0";
    /**
     * Adapter position of the item whose collect toggle is waiting for a reply;
     * updateCollectionSuccess writes the new state back to it.
     */
    private int mCollectIndex;
    //是否领取成功
    private int isGetRed = 0;
    //即将领取红包的作品下标
    private int getResBefore = -1;
    //是否离开当前fragment
    private boolean leaveHome = false;
    /**
     * False until the dubbing runnable has run once: its first run downloads the dubbing, later
     * runs only seek it; stop() clears it.
     */
    boolean isvoiceSeconds;
    /**
     * Handler and runnable that poll, every 500 ms, whether all images of the item passed to
     * setPlayer have loaded.
     */
    Handler Imageshandler;
    Runnable Imagesrunnable;
    /**
     * Null until redAnim builds it. An idle scroll sets it back to null so the next page gets a
     * new animation, while a non-null set is only paused and resumed.
     */
    AnimatorSet animatorSet;
    /**
     * Item that play() last started; the timer callbacks in setPlayers read images and durations
     * from here.
     */
    HomePageBean homePageBean;
    /**
     * Set to mHandler only for items with voice_seconds; the timer's finish callbacks use it to
     * schedule the dubbing again.
     */
    Handler voicehandler;
    /**
     * Delay in milliseconds before the dubbing runnable runs; play() sets it to 0.
     */
    int voiceSeconds;
    Runnable voicerunnable;
    private TextView collectionTv;
    private ImageView redbackageIv;
    /**
     * True after a claim succeeds: the timer then runs only the item's own length, and red-package
     * show and hide calls return at once. An idle scroll clears it.
     */
    private boolean redPackageIsGet;
    Runnable redbackagerunnable;
    private LinearLayout redView;
    /**
     * Lets a drag stop playback only once: the first non-idle scroll state clears it and the next
     * idle state sets it again.
     */
    boolean isplay = true;
    /**
     * Handler and runnable that retry setPlayers every 500 ms until MusicPlayer reports the audio
     * and dubbing ready.
     */
    Handler playhandler;
    Runnable playrunnable;
    private CheckBox collection;
    private String worksId;
    /**
     * Formatter with four decimal places.
     */
    private DecimalFormat df = new DecimalFormat("0.0000");
    /**
     * First visible adapter position, updated on scroll; used to pick an item to replay after a
     * failed load and to mark a claimed item.
     */
    private int currentItem;
    SimpleActionBar homeActionBar;
    RecyclerView homeRecyclerview;
    SmartRefreshLayout fhSmartrefreshlayout;
    Unbinder unbinder;
    HomeAdapterEx homeAdapter;
    /**
     * Message codes for mHandler: DELAYED_RED shows the red-package animation, RE_LOAD_HOME
     * reloads the first page and scrolls to the top.
     */
    private static final int DELAYED_RED = 1;
    private static final int RE_LOAD_HOME = 2;
    /**
     * Item view whose red-package icon was last tapped; getRedPackageSuccess finds the overlay
     * views inside it.
     */
    private View viewHolder;
    private LinearLayoutManager manager;
    /**
     * Two stacked image views of the current page: one is shown while the other is loaded with the
     * next image.
     */
    ImageView xBanner;
    private ImageView xBanner1;
    /**
     * Top child of the list, which the snap helper makes the current page; DELAYED_RED looks for
     * the red-package icon in it.
     */
    private View redHelper;
    /**
     * Type values passed to getHomePage: "0" for a pull-to-refresh and "1" for loading more;
     * getHomePageSuccess passes the type back so setHomeData can tell them apart.
     */
    private final String REFRESH = "0";
    private final String REQUEST = "1";
    private final String HOME_DATA_LIMIT = "10";
    FrameLayout progressBar;
    private SmartRefreshHelper<HomePageBean> mSmartRefreshHelper;
    /**
     * Brings position n to the top. If n is above or at the first visible row, or below the last
     * one, it jumps with scrollToPosition; if n is on screen, it scrolls by the top of its child
     * view. Example: first 3, last 4, n 4 scrolls by the top of child 1. Also used with 0 after a
     * reload.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem){
            mRecyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        }else{
            mRecyclerView.scrollToPosition(n);
        }
    }
    /**
     * Layout inflated by BaseFragment for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        // Starts PlayerService before any play; homeFirstVisible starts it again if it is no
        // longer running.
        getActivity().startService(new Intent( getActivity(),PlayerService.class));
        homeAdapter = new HomeAdapterEx();
        // Snaps one item per page, so the current page is child 0 of the list, which setPlayer and
        // the red-package code read.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(homeRecyclerview);
        manager = new LinearLayoutManager(getContext());
        homeRecyclerview.setLayoutManager(manager);
        homeRecyclerview.setAdapter(homeAdapter);

        homeActionBar.setOnRightImageClickListener(new OnRightImageClickListener() {
            @Override
            public void onClick() {
                // Opens messages for a logged-in user, otherwise the login screen.
                if (UserUtils.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                } else {
                    LoginActivity.startSelf(getContext());
                }
            }
        });

        // A page index of 0 means pull-to-refresh, which also hides the red-package overlay, stops
        // playback and turns load-more back on, since setHomeData turns it off when the server has
        // no more data. Any other index loads more. Both first stop the red-package animation.
        mSmartRefreshHelper = SmartRefreshHelper.with(fhSmartrefreshlayout, homeAdapter)
                .setPerPageCount(5)// 指定每页数量
                .init(new SmartRefreshHelper.RefreshCallback() {
                    //刷新回调
                    @Override
                    public void doRequestData(int pageIndex) {
                        stopRedPackag();
                        doubleclick = false;
                        if (pageIndex > 0) {
                            //上拉加载
                            presenter.getHomePage(HOME_DATA_LIMIT, REQUEST, latlng);
                        } else {
                            //下拉刷新
                            redViewGone();
                            stop();
                            presenter.getHomePage(HOME_DATA_LIMIT, REFRESH, latlng);
                            mSmartRefreshHelper.setLoadMoreEnable(true);
                            fhSmartrefreshlayout.setEnableLoadMore(true);
                        }
                    }
                });
        isplay = true;
        // An idle state plays the top page; any other state stops playback once per drag.
        homeRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        currentItem = firstVisibleItem;
                        isplay = true;
                        if (homeAdapter == null || homeAdapter.getData() == null || homeAdapter.getData().size() == 0) {
                            return;
                        }
                        // Points redHelper at the new top page and drops the old animation, so the
                        // next DELAYED_RED builds a new one on this page instead of resuming the
                        // previous page's.
                        if (homeRecyclerview.getChildCount()>0&&homeRecyclerview.getChildAt(0)!=null){
                            redHelper = homeRecyclerview.getChildAt(0);
                            animatorSet=null;
                        }
                        redPackageIsGet=false;
                        // A position equal to the data size has no item, so the last item plays
                        // instead: with 5 items at position 5, item 4 plays.
                        if (firstVisibleItem == homeAdapter.getData().size()) {
                            setPlayer(homeAdapter.getData().get(firstVisibleItem - 1));
                        } else {
                            setPlayer(homeAdapter.getData().get(firstVisibleItem));
                        }
                    }
                    // Runs after the new page has started, so the item claimed earlier is removed
                    // only once the user has scrolled away.
                    removeIsGetRedWokrs();
                } else {
                    if (isplay) {
                        isplay = false;
                        //当滑动时停止播放音乐
                        stop();
                        // Before any red-package tap, viewHolder is null and the overlay hiding
                        // and currentItem update are skipped.
                        if (viewHolder == null) {
                            return;
                        }
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        redViewGone();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            currentItem = firstVisibleItem;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Keeps the tapped view's checkbox and count text so updateCollectionSuccess can update
        // them. is_collect "1" means already collected, so 0 is sent to cancel and 1 to collect.
        homeAdapter.setOnClickCollection(new HomeAdapterEx.OnCollectionListener() {
            @Override
            public void setOnClickCollectionLis(View view, int mPosition) {
                mCollectIndex = mPosition;
                collection = view.findViewById(R.id.item_home_collection_num_cb);
                collectionTv = view.findViewById(R.id.item_home_collection_num_tv);
                worksId = Objects.requireNonNull(homeAdapter.getData(mCollectIndex)).getId();
                if (homeAdapter.getData(mCollectIndex).getIs_collect().equals("1")) {
                    //取消收藏
                    presenter.updateCollection(Integer.parseInt(worksId), 0);
                } else {
                    //收藏
                    presenter.updateCollection(Integer.parseInt(worksId), 1);
                }

            }
        });

        // Hides the tapped icon at once and records the position before asking to claim; nothing
        // happens unless doIfLogin returns true.
        homeAdapter.setOnClickRedPackage(new HomeAdapter.OnRedPackageListener() {
            @Override
            public void setOnClickRedPackageLis(View view, int position) {
                viewHolder = view;
                redbackageIv = view.findViewById(R.id.item_home_redbackage_iv);
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    redbackageIv.setVisibility(View.GONE);
                    //记录即将进行领取红包作品下标
                    getResBefore = position;
                    presenter.getRedPackage(homeAdapter.getData(position).getId());
                }
            }
        });

        // Opens navigation to the tapped item's lnglat.
        homeAdapter.onNavigations(new HomeAdapter.OnNavigations() {
            @Override
            public void setOnNavigations(View view, int position) {
                NavigationActivity.startSelf(getContext(),homeAdapter.getData().get(position).getLnglat());
            }
        });

        //双击进行刷新首页
        ((MainActivity) Objects.requireNonNull(getActivity())).refreshHome(new MainActivity.RefreshHome() {
            @Override
            public void refreshHome() {
                leaveHome = false;
                saveBeforeFragment();
                if (isHidden()) {
                    homeFirstVisible(false);
                } else {
                    getResBefore = -1;
                    //先移除红包
                    redViewGone();
                    doubleclick = true;
                    mHandler.removeMessages(RE_LOAD_HOME);
                    mHandler.sendEmptyMessageDelayed(RE_LOAD_HOME, 400);
                    // doubleclick was just set to true, so this getLocation call is skipped on
                    // this path.
                    if (!doubleclick) {
                        presenter.getLocation();
                    }
                    if (isAdded() && UserUtils.getInstance().isLogin()) {
                        presenter.getMsgNum();
                    }

                }

            }
        });

    }

    /**
     * Also used as a visibility hook: when the saved previous fragment starts with "home" and the
     * fragment is added, this marks it visible and plays the current item for exactly "home", or
     * requests the first page for any other value with that prefix. When not added, it sets
     * leaveHome and stops playback. The super value is always returned.
     */
    @Override
    public boolean getUserVisibleHint() {
        String beforeFragment = MainActivityUtils.getInstance().getMainActivityReq().getBeforeFragment();
        if (beforeFragment.startsWith("home")) {
            if (isAdded()) {
                leaveHome = false;
                saveBeforeFragment();
                //fragment可见时
                if (beforeFragment.equals("home")) {//非应用启动时
                    homeFirstVisible(false);
                } else {
                    homeFirstVisible(true);
                }
            } else {
                //进入首页fragment,不可见方法先进来，fragment还未加载
                leaveHome = true;
                stop();
            }
        }
        return super.getUserVisibleHint();
    }

    /**
     * Bound to the looper of the thread that creates the fragment. DELAYED_RED resumes a paused
     * animation if one exists and starts a new one otherwise, on the icon of the page in
     * redHelper. RE_LOAD_HOME reloads page one and scrolls to position 0.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DELAYED_RED) {
                final ImageView redbackageIv = redHelper.findViewById(R.id.item_home_redbackage_iv);
                if (redbackageIv == null) {
                    return;
                }
                redbackagerunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (animatorSet!=null){
                            resumeRedAnim(redbackageIv);
                        }else{
                            redAnim(redbackageIv);
                        }

                    }
                };
                mHandler.postDelayed(redbackagerunnable,0);

            } else if (msg.what == RE_LOAD_HOME) {
                mSmartRefreshHelper.requestFirstPage(true);
                MoveToPosition(manager,homeRecyclerview,0);
            }

        }
    };
    /**
     * Runs on the thread that posted the event: a missing bean shows an error toast, and any other
     * bean requests the location again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getMsgNum(MsgNumEvent msgEvent) {//定位客户当前地址和视频地址距离
        if (msgEvent.getMsgNumBean() == null) {
            ToastMaker.showShort("计算用户位置距离作品位置失败");
        } else {
            presenter.getLocation();
        }
    }

    /**
     * If nothing has played yet, it requests the location. Otherwise it either reloads the first
     * page (isOnLoad) or replays the last item. It also refreshes the message count when a user id
     * is present and points redHelper at the current top page.
     */
    private void homeFirstVisible(boolean isOnLoad) {
        if (!isServiceRunning(PlayerService.class.getName())) {
            getActivity().startService(new Intent(getActivity(), PlayerService.class));
        }
        leaveHome = false;
        if (homePageBean == null) {
            presenter.getLocation();
        } else {
            if (isOnLoad) {
                mSmartRefreshHelper.requestFirstPage(true);
            } else {
                setPlayer(homePageBean);
            }
        }
        if (!TextUtils.isEmpty(UserUtils.getInstance().getUserId())) {
            presenter.getMsgNum();
        }
        redHelper = homeRecyclerview.getChildAt(0);
    }

    /**
     * 执行红包动画
     */
    private void countRedPackageDelay(HomePageBean homePageBean) {
        //红包被提前抢走
        if (redPackageIsGet){
            return;
        }
        mHandler.removeMessages(DELAYED_RED);
        if (isGetRed == 1) {
            //是否已经领区过红包，不再展示
            return;
        }
        redHelper = homeRecyclerview.getChildAt(0);
        final ImageView redbackageIv = redHelper == null ? null : redHelper.findViewById(R.id.item_home_redbackage_iv);
        if (redbackageIv == null) {
            return;
        }
        redbackageIv.setVisibility(View.GONE);
        if (animatorSet!=null){
            stopRedAnim();
        }
        if (!homePageBean.getExcept().equals("0")&&!homePageBean.getExcept().equals("")){
            mHandler.sendEmptyMessage(DELAYED_RED);
            LogUtils.e("countRedPackageDelayTAG","countRedPackageDelay start ---------- "+System.currentTimeMillis());
        }

    }

    /**
     * Same guards and hiding as countRedPackageDelay, plus null checks on the handler and list,
     * but it never shows the icon again; called from refresh, setPlayer and image changes on timer
     * ticks.
     */
    private void stopRedPackag(){
        //红包被提前抢走
        if (redPackageIsGet){
            return;
        }
        if (mHandler==null){
            return;
        }
        if (homeRecyclerview==null){
            return;
        }
        mHandler.removeMessages(DELAYED_RED);
        if (isGetRed == 1) {
            //是否已经领区过红包，不再展示
            return;
        }
        redHelper = homeRecyclerview.getChildAt(0);
        final ImageView redbackageIv = redHelper == null ? null : redHelper.findViewById(R.id.item_home_redbackage_iv);
        if (redbackageIv == null) {
            return;
        }
        redbackageIv.setVisibility(View.GONE);
        if (animatorSet!=null){
            stopRedAnim();
        }
        LogUtils.e("countRedPackageDelayTAG","stopRedAnim start ---------- "+System.currentTimeMillis());
    }

    /**
     * Acts only when the tab-click flag is set. Hiding sets leaveHome and stops playback; showing
     * only hides the overlay and clears leaveHome, without starting playback here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //是否是主动点击tab进行fragment隐藏
        if (!MainActivityUtils.getInstance().getMainActivityReq().getClickTab()) {
            return;
        }
        if (hidden) {//隐藏
            leaveHome = true;
            stop();
        } else {//显示
            redViewGone();
            leaveHome = false;
        }

    }

    /**
     * Moves the icon through 17 evenly spaced keyframes per axis. With a 30 s duration that is 16
     * linear segments of 1875 ms. Both axes start and end at 0, so each infinite repeat carries on
     * from where the last one ended.
     */
    private void redAnim(final ImageView redbackageIv) {
        redbackageIv.setVisibility(View.VISIBLE);
        animatorSet = new AnimatorSet();
        //x轴
        ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(redbackageIv, "translationX", 0, -400,-100,400, -400,400, -400, 400, -100,-400, 400, -400,400,-100,-400,400,0);
        animatorTransX.setDuration(RED_ANMIATION_TIME);
        animatorTransX.setRepeatCount(ValueAnimator.INFINITE);
        animatorTransX.setInterpolator(new LinearInterpolator());

        //y轴
        ObjectAnimator objectAnimatorTransY = ObjectAnimator.ofFloat(redbackageIv, "translationY", 0, 400, 700,300, 100,-100,-300,-600,-900,-400,-200,100,300,700,100,-100,0);
        objectAnimatorTransY.setDuration(RED_ANMIATION_TIME);
        objectAnimatorTransY.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorTransY.setInterpolator(new LinearInterpolator());

        animatorSet.playTogether(animatorTransX, objectAnimatorTransY);
        animatorSet.start();

    }
    /**
     * Pauses rather than cancels, so resumeRedAnim continues from the same point; callers check
     * animatorSet for null first.
     */
    private void stopRedAnim() {
       if (animatorSet.isRunning()){
           animatorSet.pause();
       }

    }
    private void resumeRedAnim(final ImageView redbackageIv) {
        redbackageIv.setVisibility(View.VISIBLE);
        animatorSet .resume();
    }
    /**
     * Finds the location once and uploads it. editLnglat asks for the first page on either server
     * reply, so the feed still loads with "0,0" when locating fails.
     */
    @Override
    protected void loadData() {
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                latlng = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                editLnglat(latlng);
            }

            @Override
            public void onLocationFail(String errorInfo) {
                latlng = "0,0";
                editLnglat(latlng);
                ToastMaker.showShort(errorInfo);
            }
        });
    }

    /**
     * No network and thrown errors only run the empty callbacks, so in those cases no first page
     * is requested from here.
     */
    public void editLnglat(String lnglat) {//定位上传经纬度
        LogUtils.e("EditLocationService", "editLnglat===" + lnglat);
        PublicRequest.editLnglat(lnglat, new RequestBackListener<EditLngLatBean>() {
            @Override
            public void onNoNet() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int requestID, EditLngLatBean response) {
                mSmartRefreshHelper.requestFirstPage(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                mSmartRefreshHelper.requestFirstPage(true);
                ToastMaker.showShort(msg);
            }


        });
    }

    /**
     * Stores the unread count in the saved user info and switches the action-bar icon between its
     * unread and zero images.
     */
    @Override
    public void getMsgNumSuccess(int code, MsgNumBean bean) {
        isRequest = true;
        UserInfoBean userInfoBean = UserUtils.getInstance().getUserInfo();
        userInfoBean.setMsg_num(bean.getMes());
        UserUtils.getInstance().update(userInfoBean);
        if (bean.getMes() > 0) {
            homeActionBar.getRightImageView().setImageResource(R.mipmap.icon_message_pre);
        } else {
            homeActionBar.getRightImageView().setImageResource(R.mipmap.icon_message_zero);
        }
    }

    @Override
    public void getMsgNumFail(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getHomePageSuccess(int code, List<HomePageBean> data, String type) {
        //如果不可见，此回调在onPause()方法之后，停止数据加载
        if (leaveHome) {
            return;
        }
        setHomeData(code, data, type);
    }

    @Override
    public void getHomePageFail(int code, String msg) {
        // For codes under 4000 it replays an item already in the list. Math.min keeps the index in
        // range: 3 items with currentItem 5 replays index 2.
        if (code < 4000) {
            //数据加载失败，播放当前内容
            if (homeAdapter.getData().size() > 0) {
                setPlayer(homeAdapter.getData().get(Math.min(currentItem, homeAdapter.getData().size() - 1)));
            }
        }
        BaseRequest.showResMsg();
    }

    /**
     * 设置首页数据，刷新后自动播放第一个作品
     */
    private void setHomeData(int code, List<HomePageBean> data, String type) {
        if (code == ProjectApi.ApiCode.SUCCESS_NO_DATA) {
            //判断返回code码没有数据
            mSmartRefreshHelper.setLoadMoreEnable(false);
            fhSmartrefreshlayout.setEnableLoadMore(false);
            homeAdapter.setNoMoreData(true);
            if (homeAdapter.getData().size() == 0) {
                homeAdapter.setData(null);
            }
        } else {
            mSmartRefreshHelper.onSuccess(code, data);
            if (REQUEST.equals(type)) {
                //加载更多
                homeRecyclerview.scrollBy(0, -180);
            } else {
                //刷新
                if (data.size() == 0) {
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (data.size() > 0 && !leaveHome) {
                            setPlayer(data.get(0));
                        }
                    }
                }, 500);
            }
        }

    }

    /**
     * Shows the progress bar, cancels pending polling and binds the two image views of the top
     * page. It then starts a Glide load for every image and checks 500 ms later: if all are ready
     * it calls play, or else it calls itself again, which starts all the loads again. Example: 3
     * images with 2 ready at 500 ms gives another round.
     */
    private void setPlayer(HomePageBean item) {
        progressBar.setVisibility(View.VISIBLE);
        if (playhandler != null) playhandler.removeCallbacks(playrunnable);
        if (Imageshandler != null) Imageshandler.removeCallbacks(Imagesrunnable);
        if (item.getImages() == null) {
            return;
        }
        View holer = homeRecyclerview.getChildAt(0);
        if (holer == null) {
            return;
        } else {
            xBanner1 = holer.findViewById(R.id.item_xbanner1);
            xBanner = holer.findViewById(R.id.item_xbanner);
            xBanner.setVisibility(View.VISIBLE);
            xBanner1.setVisibility(View.GONE);
        }
        stopRedPackag();
        // Without a network it returns here, before any image loads, and the progress bar stays
        // shown.
        if (!NetUtils.doWithCheckNet()) {
            return;
        }
        ImageLoader.image(getContext(),xBanner,item.getImages().get(0).getImage_url());
        if (item.getImages().size()>1){
            ImageLoader.image(getContext(),xBanner1,item.getImages().get(1).getImage_url());
        }

        //所有图片加载完成后再开始播放
        final List images = new ArrayList();
        for (int i = 0; i < item.getImages().size(); i++) {
            Glide.with(getContext())
                    .load(item.getImages().get(i).getImage_url())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            images.add(1);
                        }
                    });
        }
        Imageshandler = new Handler();
        Imagesrunnable = new Runnable() {
            @Override
            public void run() {
                if (images.size()==item.getImages().size()){
                    play(item);
                }else{
                    setPlayer(item);
                }
            }
        };
        Imageshandler.postDelayed(Imagesrunnable,500);
    }

    /**
     * Retries every 500 ms until MusicPlayer reports the audio started (when there is an audio
     * url) and the dubbing started (when there is a voice url). Then it hides the progress bar,
     * builds the image start seconds, and sets up and starts the timer. Callers must run play()
     * first, because the callbacks read homePageBean.
     */
    private void setPlayers(HomePageBean item) {
        playhandler = mHandler;
        playrunnable = new Runnable() {
            @Override
            public void run() {
                setPlayers(item);
            }
        };
        if (!TextUtils.isEmpty(item.getAudio_url())) {
            //音乐未下载好时稍后重试
            if (!MusicPlayer.getPlayer().isStart()) {
                playhandler.postDelayed(playrunnable, 500);
                return;
            }
        }
        if (!TextUtils.isEmpty(item.getVoice_url())) {
            //配音未下载好时稍后重试
            if (!MusicPlayer.getPlayer().isStartDubb()) {
                playhandler.postDelayed(playrunnable, 500);
                return;
            }
        }
        progressBar.setVisibility(View.GONE);
        if (homePageBean.getImages().size()>1){
            ImageLoader.image(getContext(),xBanner1,homePageBean.getImages().get(1).getImage_url());
        }
        // Reads works_seconds of image i - 1, so each entry is the sum of all earlier durations.
        for (int i = 0; i < item.getImages().size(); i++) {
            // imageStartSeconds ends up holding the cumulative start second of each image, as
            // strings. With works_seconds "3", "4", "5" it becomes "0", "3", "7". The i - 1 read is
            // only reached once the list is non-empty, so it needs imageStartSeconds to have been
            // cleared before this loop, which play() does.
            int size = imageStartSeconds.size();
            if (imageStartSeconds.size() > 0) {
                int total = Integer.valueOf(item.getImages().get(i - 1).getWorks_seconds()) + Integer.valueOf(imageStartSeconds.get(size - 1));
                imageStartSeconds.add(String.valueOf(total));
            } else {
                imageStartSeconds.add("0");
            }
        }
        // Timer length: total_duration seconds, plus red_long seconds while the package is
        // unclaimed. An empty red_long counts as 0, so total 12 with red_long 5 gives a 17-second
        // timer.
        int total = Integer.parseInt(homePageBean.getTotal_duration());
        String red=homePageBean.getRed_long().isEmpty() ? "0": homePageBean.getRed_long();
        int rednum = Integer.parseInt(red);
        if (redPackageIsGet){
            secondTimer = new SecondTimer(total, 1);
        }else{
            secondTimer = new SecondTimer(Integer.valueOf(String.valueOf(total+rednum)), 1);
        }
        secondTimer.setOnTimerTickListener(new SecondTimer.OnTimerTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (xBanner != null) {
                    if (!redPackageIsGet){
                        // Turns the tick value into a count from the timer's start value: with
                        // total 12, red_long 5 and a tick value of 14, red is 2 and redtime is 3,
                        // which matches an image starting at second 3.
                        long red = (int)millisUntilFinished -total ;
                        int redtime = rednum-(int)red;
                        if (imageStartSeconds.contains(String.valueOf(redtime))) {
                            //先移除红包
                            stopRedPackag();
                            int i1 = imageStartSeconds.indexOf(String.valueOf(redtime));
                            // The last image is loaded into xBanner1 directly, because parity
                            // would not say which view already holds it. Then the red package is
                            // scheduled after that image's works_seconds: "5" gives a 5000 ms
                            // delay.
                            if (i1 == imageStartSeconds.size() - 1) {
                                xBanner.setVisibility(View.GONE);
                                xBanner1.setVisibility(View.VISIBLE);
                                ImageLoader.image(getContext(),xBanner1,homePageBean.getImages().get(homePageBean.getImages().size() - 1).getImage_url());
                                long delay = Long.parseLong(homePageBean.getImages().get(homePageBean.getImages().size() - 1).getWorks_seconds()) * 1000;
                                redbackagerunnable = () -> {
                                    countRedPackageDelay(homePageBean);
                                };
                                mHandler.postDelayed(redbackagerunnable, delay);
                            } else if (i1 % 2 == 0) {
                                xBanner.setVisibility(View.VISIBLE);
                                xBanner1.setVisibility(View.GONE);
                                if (i1 == 0) {
                                    ImageLoader.image(getContext(),xBanner,homePageBean.getImages().get(i1).getImage_url());
                                }
                                if (homePageBean.getImages().size() != ++i1) {
                                    ImageLoader.image(getContext(),xBanner1,homePageBean.getImages().get(i1).getImage_url());
                                }

                            } else {
                                xBanner.setVisibility(View.GONE);
                                xBanner1.setVisibility(View.VISIBLE);
                                if (homePageBean.getImages().size() != ++i1) {
                                    ImageLoader.image(getContext(),xBanner,homePageBean.getImages().get(i1).getImage_url());
                                }
                            }
                        }
                    }else {
                        // Once claimed, the timer is only total long, so elapsed is simply total
                        // minus the tick value, and the last image has no special case.
                        long elapsed = total - millisUntilFinished;
                        if (imageStartSeconds.contains(String.valueOf(elapsed))) {

                            int i1 = imageStartSeconds.indexOf(String.valueOf(elapsed));
                            if (i1 % 2 == 0) {
                                xBanner.setVisibility(View.VISIBLE);
                                xBanner1.setVisibility(View.GONE);
                                if (i1 == 0) {
                                    ImageLoader.image(getContext(),xBanner,homePageBean.getImages().get(i1).getImage_url());
                                }
                                if (homePageBean.getImages().size() != ++i1) {
                                    ImageLoader.image(getContext(),xBanner1,homePageBean.getImages().get(i1).getImage_url());
                                }

                            } else {
                                xBanner.setVisibility(View.GONE);
                                xBanner1.setVisibility(View.VISIBLE);
                                if (homePageBean.getImages().size() != ++i1) {
                                    ImageLoader.image(getContext(),xBanner,homePageBean.getImages().get(i1).getImage_url());
                                }
                            }
                        }
                    }
                }
            }
        });
        // Each start, including restarts after onFinish, shows image 0 on xBanner.
        secondTimer.setOnTimerStartListener(new SecondTimer.OnTimerStartListener() {
            @Override
            public void onStart(long millisFinished) {
                //首位播放下表为0的图片
                if (xBanner != null && xBanner1 != null) {
                    xBanner.setVisibility(View.VISIBLE);
                    xBanner1.setVisibility(View.GONE);
                    ImageLoader.image(getContext(),xBanner,homePageBean.getImages().get(0).getImage_url());
                }

            }
        });
        // Loops the item: seeks the audio, stops the dubbing and schedules its runnable again
        // (which now seeks, as isvoiceSeconds is true), then restarts the same timer.
        secondTimer.setOnTimerFinishListener(new SecondTimer.OnTimerFinishListener() {
            @Override
            public void onFinish() {
                if (!TextUtils.isEmpty(item.getAudio_url())) {
                    PlayEvent playEvent = new PlayEvent();
                    playEvent.setAction(PlayEvent.Action.SEEK);
                    EventBus.getDefault().post(playEvent);
                }
                if (voicehandler != null) {
                    PlayEvent playEvent = new PlayEvent();
                    playEvent.setAction(PlayEvent.Action.STOPDUBB);
                    EventBus.getDefault().post(playEvent);
                    voicehandler.postDelayed(voicerunnable, voiceSeconds);
                }
                if (secondTimer != null) {
                    secondTimer.start();
                }
            }
        });
        // Error finish loops the item the same way as a normal finish.
        secondTimer.setmOnTimerErrorFinishListener(new SecondTimer.OnTimerErrorFinishListener() {
            @Override
            public void onFinish(long finishTime) {
                if (!TextUtils.isEmpty(item.getAudio_url())) {
                    PlayEvent playEvent = new PlayEvent();
                    playEvent.setAction(PlayEvent.Action.SEEK);
                    EventBus.getDefault().post(playEvent);
                }
                if (voicehandler != null) {
                    PlayEvent playEvent = new PlayEvent();
                    playEvent.setAction(PlayEvent.Action.STOPDUBB);
                    EventBus.getDefault().post(playEvent);
                    voicehandler.postDelayed(voicerunnable, voiceSeconds);
                }
                if (secondTimer != null) {
                    secondTimer.start();
                }

            }
        });
        if (secondTimer != null) {
            secondTimer.start();
        }
        // The players are told to start only after the timer has started, keeping image changes
        // and sound together.
        if (!TextUtils.isEmpty(item.getAudio_url())) {
            MusicPlayer.getPlayer().playStart();
        }
        if (!TextUtils.isEmpty(item.getVoice_url())) {
            MusicPlayer.getPlayer().playStartDubb();
        }
    }

    SecondTimer secondTimer;

    private void play(HomePageBean item) {
        // stop() must come first. It clears the previous timer, the pending runnables and
        // imageStartSeconds before homePageBean is switched to the new item.
        stop();
        imageStartSeconds.clear();
        homePageBean = item;
        if (xBanner != null && xBanner1 != null) {
            xBanner.setVisibility(View.VISIBLE);
            xBanner1.setVisibility(View.GONE);
        } else {
            return;
        }
        if (!NetUtils.doWithCheckNet()) {
            return;
        }
        // Downloads the audio first; downLoadVoiceSuccess posts the PLAY event with the local
        // path.
        if (!TextUtils.isEmpty(item.getAudio_url())) {
            PlayEvent playEvent = new PlayEvent();
            List<Song> songs = new ArrayList<>();
            Song song = new Song();
            String url = Objects.requireNonNull(item).getAudio_url();
            song.setPath(url);
            songs.add(song);
            playEvent.setAction(PlayEvent.Action.PLAY);
            playEvent.setQueue(songs);
            presenter.downLoadVoice(playEvent);
        }
        // Dubbing is set up when voice_seconds is not empty, while the url it loads comes from
        // voice_url.
        if (!TextUtils.isEmpty(item.getVoice_seconds())) {
            voicehandler = mHandler;
            voiceSeconds = 0;
            voicerunnable = new Runnable() {
                @Override
                public void run() {
                    if (isvoiceSeconds) {
                        PlayEvent playEvent = new PlayEvent();
                        playEvent.setAction(PlayEvent.Action.SEEKDUBB);
                        EventBus.getDefault().post(playEvent);
                    } else {
                        PlayEvent playEvent = new PlayEvent();
                        List<Song> songs = new ArrayList<>();
                        Song song = new Song();
                        String url = Objects.requireNonNull(item).getVoice_url();
                        song.setPath(url);
                        songs.add(song);
                        playEvent.setAction(PlayEvent.Action.PLAYDUBB);
                        playEvent.setQueue(songs);
                        presenter.downLoadVoiceDDP(playEvent);
                        isvoiceSeconds = true;
                    }

                }
            };
            voicehandler.postDelayed(voicerunnable, voiceSeconds);
        }

        // Hands over to setPlayers, which waits for the players before starting the timer.
        setPlayers(item);
    }

    /**
     * 判断service是否已启动
     */
    public boolean isServiceRunning(String serviceName) {
        if ("".equals(serviceName) || serviceName == null) {
            return false;
        }
        //ActivityManager 可以获得系统里正在运行的activities，包括进程(Process)等、应用程序/包、服务(Service)、任务(Task)信息。
        ActivityManager myManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        //服务的数量，此处取30个
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets leaveHome before stopping, so pending page results and autoplay are dropped while
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        redViewGone();
        DshUtils.setIsClickTab();
        leaveHome = true;
        stop();
    }

    /**
     * Only stores the coordinates; it does not request any page itself.
     */
    @Override
    public void getLocationSuccess(LocationEntity model, CenterEntity centerEntity, AMapLocation aMapLocation) {
        latlng = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
        LogUtils.d("latlngTAG", latlng);
    }

    @Override
    public void getLocationFail() {

    }

    //点击收藏回调
    @Override
    public void updateCollectionSuccess(int code, CancelCollectBean bean) {
        BaseRequest.showResMsg();
        if (bean.getType() == 1) {
            //收藏成功
            homeAdapter.getData(mCollectIndex).setIs_collect("1");
            collection.setChecked(true);
        } else {
            //取消收藏成功
            homeAdapter.getData(mCollectIndex).setIs_collect("0");
            collection.setChecked(false);
        }
        String Collectnumber = bean.getCollect().equals("") ? "0" : bean.getCollect().replace("\"", "");
        if (Integer.parseInt(Collectnumber) > 0) {
            collectionTv.setText(bean.getCollect());
        } else {
            collectionTv.setText("");
        }
    }

    @Override
    public void updateCollectionFail(int code, String msg) {
        BaseRequest.showResMsg();
    }

    /**
     * isGetRed becomes 1 even when viewHolder is null. On success the overlay shows the amount,
     * pending DELAYED_RED messages are removed, and setPlayer restarts the current item, now with
     * a timer of total_duration only.
     */
    @Override
    public void getRedPackageSuccess(int code, RedPackageBean bean) {
        isGetRed = 1;
        if (viewHolder == null) {
            return;
        }
        redView = viewHolder.findViewById(R.id.ll_red_package_bg);
        redView.setVisibility(View.VISIBLE);
        redPackageIsGet=true;
        mHandler.removeMessages(DELAYED_RED);
        ImageView view_btn = viewHolder.findViewById(R.id.view_btn);
        TextView tv_red_num = viewHolder.findViewById(R.id.tv_red_num);
        setPlayer(homePageBean);
        tv_red_num.setText(Html.fromHtml("<font><big><big>" + PublishPayDetailActivity.subZeroAndDot(bean.getMoney()) + "</big></big></font>" + "元"));
        view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is not removed now; it is marked, and the next idle scroll removes it.
                redViewGone();
                //红包作品不立即移除，滑动之后移除
                getResBefore = currentItem;
            }
        });
    }

    private void redViewGone() {
        if (redView != null) {
            redView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRedPackageFail(int code, String msg) {
        // Playback stops only when MainActivity.mShowDialog() returns true.
        if (((MainActivity) Objects.requireNonNull(getActivity())).mShowDialog()) {
            stop();
        }
        BaseRequest.showResMsg();
    }

    /**
     * Swaps the remote path for the downloaded file and posts the event for the player to handle.
     */
    @Override
    public void downLoadVoiceSuccess(File file, PlayEvent playEvent) {
        playEvent.getQueue().get(0).setPath(file.getAbsolutePath());
        EventBus.getDefault().post(playEvent);
    }

    @Override
    public void downLoadVoiceFailed() {

    }

    @Override
    public void downLoadVoiceDDPSuccess(File file, PlayEvent playEvent) {
        playEvent.getQueue().get(0).setPath(file.getAbsolutePath());
        EventBus.getDefault().post(playEvent);
    }

    @Override
    public void downLoadVoiceDDPFailed() {

    }

    /**
     * The value "1" refreshes the unread count for a logged-in user.
     */
    @Override
    public void Send(String getinfo) {
        if (getinfo.equals("1")) {
            if (isAdded() && UserUtils.getInstance().isLogin()) {
                presenter.getMsgNum();
            }
        }
    }

    /**
     * Shared reset: finishes the timer and cancels every pending playback, image-poll and
     * red-package runnable. It also hides the progress bar, clears claim and image state and stops
     * music, so it must run before another item plays.
     */
    public void stop() {
        if (secondTimer != null) {
            secondTimer.finish();
            secondTimer = null;
        }
        if (playhandler != null) {
            playhandler.removeCallbacks(playrunnable);
            playhandler = null;
            playrunnable = null;
        }
        if (Imageshandler != null) {
            Imageshandler.removeCallbacks(Imagesrunnable);
            Imageshandler = null;
            Imagesrunnable = null;
        }
        if (redbackagerunnable != null) {
            mHandler.removeCallbacks(redbackagerunnable);
            redbackagerunnable = null;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        isGetRed = 0;
        imageStartSeconds.clear();
        isvoiceSeconds = false;
        stopmusic();
        MusicPlayer.getPlayer().setisStart();
    }

    /**
     * Posts NEXT with an empty queue and cancels the pending dubbing runnable.
     */
    private void stopmusic() {
        PlayEvent playEvent = new PlayEvent();
        playEvent.setQueue(new ArrayList<>());
        playEvent.setAction(PlayEvent.Action.NEXT);
        EventBus.getDefault().post(playEvent);
        if (voicehandler != null) {
            voicehandler.removeCallbacks(voicerunnable);
            voicehandler = null;
            voicerunnable = null;
        }
    }

    @Override
    public void onDestroy() {
        // Also stops PlayerService, which initView and homeFirstVisible start.
        super.onDestroy();
        DshUtils.setIsClickTab();
        leaveHome = true;
        stop();
        Intent intentService = new Intent(getActivity(), PlayerService.class);
        Objects.requireNonNull(getActivity()).stopService(intentService);
    }

    /**
     * Saving exactly "home" makes getUserVisibleHint replay the current item next time instead of
     * reloading the first page.
     */
    private void saveBeforeFragment() {
        MainActivityBean activityReq = MainActivityUtils.getInstance().getMainActivityReq();
        activityReq.setBeforeFragment("home");
        MainActivityUtils.getInstance().update(activityReq);
    }

    /**
     * 移除之前记录的已领取红包作品下标对应的作品
     */
    private void removeIsGetRedWokrs() {
        if (getResBefore != -1) {
            homeAdapter.removeData(getResBefore);
            isGetRed = 0;
            getResBefore = -1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
