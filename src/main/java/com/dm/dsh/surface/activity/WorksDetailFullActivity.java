/*
 * Shows one work full screen and plays its audio and images. The work id and type come from the
 * launch intent, and the presenter is asked for location and work details. On success the controls
 * are enabled, each image's seconds value is stored in worksTime, the collect state, coordinates
 * and fence radius are set, audio players are built and the banner starts. A main-thread Handler
 * holds the banner on each image and then restarts autoplay after that image's seconds. stop()
 * cancels that timer, resets the page-tracking flags and stops the banner and audio; it runs on
 * pause, on stop and before each launched screen, and resume later rebuilds from the cached bean.
 */
package com.dm.dsh.surface.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.CollectOrHistoryDetailBean;
import com.dm.dsh.mvp.module.bean.WorksDetailBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.presenter.WorksDetailPresenter;
import com.dm.dsh.mvp.view.WorksDetailView;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.GlideImageLoaderWorksDetail;
import com.dm.dsh.utils.audio.AudioPlayer;
import com.dm.dsh.utils.audio.PlayEvent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class WorksDetailFullActivity extends BaseActivity<WorksDetailPresenter> implements WorksDetailView {
    Banner awdfWorksContentXbr;//作品内容滚动banner
    SimpleActionBar awdfActionbar;
    TextView awdfNameTv;//姓名
    TextView awddtLocationTv;//作品位置详情文本
    LinearLayout awdfCollectHistoryLl;//收藏和历史
    LinearLayout awdfIsMyWorkLl;//是不是我的作品
    CheckBox awdfCollectCb;//收藏
    TextView awdfEditWorksLocationTv;//编辑作品位置文本
    TextView awdfEditPersonalDetailTv;//编辑个人详情文本
    TextView awdfCheckElectricFenceTv;//查看电子围栏文本
    TextView awdfViewDetailsTv;//查看详情文本
    RoundedImageView awdfHeadIv;//头像

    /**
     * Type extra, or -1 when absent; sent to the presenter as a decimal string.
     */
    private int mType;
    private WorksDetailBean mBean;
    private String worksId;
    /**
     * upDateCollect holds the current collected state and isupDateCollect turns true after a
     * successful collection update; back() returns both in the result.
     */
    private boolean upDateCollect = false;
    private boolean isupDateCollect = false;
    /**
     * One works_seconds string per image, in image order. Entry 0 also picks the timing mode: "0"
     * skips per-page timers, and anything but "1" stops the banner while a timer runs.
     */
    private List<String> worksTime = new ArrayList<>();
    /**
     * Parsed from a "lng,lat" string; both stay 0 when that string has no comma.
     */
    private double lng, lat;
    /**
     * Fence radius passed to ElectricFenceActivity; 1000 when there is no fence or its radius is
     * empty.
     */
    private double radius;
    /**
     * Copied from showDialog(); while false, dispatchTouchEvent drops touches outside the listed
     * controls.
     */
    private boolean dispatch=false;
    private String pictime="1";
    /**
     * Set when the last page is selected; worksTimedown then resets index, and rTime clears the
     * flag.
     */
    private boolean iflastpic=false;
    /**
     * -1 until details arrive, then the parsed is_plat_bonus value. The view-details click only
     * acts when it is not -1.
     */
    private int plat=-1;
    /**
     * index lets worksTimedown arm page 0 only once per pass, and index2 lets music restart only
     * once on page 0. Both go back to -1 after the last page and in stop().
     */
    private int index=-1;
    private int index2=-1;
    /**
     * Set by loadData() so that onResume skips a second getData(); stop() clears it so later
     * resumes rebuild.
     */
    private boolean bannerIsStart=false;
    private AudioPlayer mAudioPlayer,mVoicePlayer;
    /**
     * The extras "workId" and "type" written here are read back in initView().
     */
    public static void startSelf(Context activity, String workId, int type) {
        Intent intent = new Intent(activity, WorksDetailFullActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected WorksDetailPresenter initPresenter() {
        return new WorksDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_detail_full;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", -1);
        worksId = getIntent().getStringExtra("workId");
        awdfActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                back();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    /**
     * Cancelling rTime keeps autoplay from restarting after the screen is left. Resetting the
     * flags makes the next getData() start as if on page 0 of a fresh pass.
     */
    private void stop() {
        handler.removeCallbacks(rTime);
        index=-1;
        index2=-1;
        bannerIsStart=false;
        iflastpic=false;
        DshUtils.stopbanner(awdfWorksContentXbr);
        DshUtils.stopMusic(mAudioPlayer,mVoicePlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is already loading or showing when loadData() has run since the last stop().
        if (bannerIsStart)return;
        getData();
    }

    /**
     * The first call requests location and details. Later calls reuse the cached mBean and rebuild
     * the players and banner, because stop() halted them.
     */
    private void getData(){
        if (mBean==null) {
            presenter.getLocation();
            presenter.getWorksDetail(worksId, mType + "");
        }else {
            setMuiscData();
            setWorksBannerData(mBean);
        }
    }
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Used by both the action bar back image and the system back key, so both report the two
     * collect flags.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("update_collect", upDateCollect);
        intent.putExtra("is_update_collect", isupDateCollect);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void loadData() {
        bannerIsStart=true;
        getData();
    }

    @Override
    public void getWorksDetailSuccess(int code, WorksDetailBean mBean) {
        awdfHeadIv.setEnabled(true);
        awddtLocationTv.setEnabled(true);
        awdfCollectCb.setEnabled(true);
        awdfEditWorksLocationTv.setEnabled(true);
        awdfEditPersonalDetailTv.setEnabled(true);
        awdfCheckElectricFenceTv.setEnabled(true);
        awdfViewDetailsTv.setEnabled(true);
        worksPicTime(mBean);
        this.mBean=mBean;
        setMuiscData();
        setWorks(mBean);
    }
    /**
     * Appends one entry per image; pictime ends up holding the last image's value.
     */
    private void worksPicTime(WorksDetailBean mBean) {
        for (int i=0;i<mBean.getImages().size();i++){
            pictime=mBean.getImages().get(i).getWorks_seconds();
            worksTime.add(pictime);
        }
    }

    private void setWorks(WorksDetailBean mBean) {
        setWorksBannerData(mBean);
        // An empty is_plat_bonus counts as 0; any other non-numeric text makes parseInt throw.
        plat=Integer.parseInt(mBean.getIs_plat_bonus().isEmpty()?"0":mBean.getIs_plat_bonus());
        if (mBean.getIs_collect().equals("1")) {
            upDateCollect = true;
            awdfCollectCb.setChecked(true);
        } else {
            upDateCollect = false;
            awdfCollectCb.setChecked(false);
        }
        // Quotes are stripped and an empty string counts as 0. For example, "\"3\"" gives 3, so
        // the label shows the collect string, while 0 or less clears the label.
        int collect = Integer.parseInt(!mBean.getCollect().equals("")?mBean.getCollect().replace("\"",""):"0");
        if (collect > 0) {
            awdfCollectCb.setText(mBean.getCollect());
        } else {
            awdfCollectCb.setText("");
        }//判断收藏情况
        // For example, "116.4,39.9" gives lng 116.4 and lat 39.9.
        if (mBean.getLnglat().contains(",")) {
            String[] split = mBean.getLnglat().split(",");
            lng = Double.parseDouble(split[0]);
            lat = Double.parseDouble(split[1]);
        }
        // Only the first fence's radius is used.
        int size = mBean.getEle_fence().size();
        if (size > 0) {
            String radius = mBean.getEle_fence().get(0).getRadius();
            this.radius = !radius.equals("") ? Double.parseDouble(radius) : 1000;
        } else {
            this.radius = 1000;
        }//电子围栏半径，默认1000
    }

    /**
     * The voice player is built only when voice_url is non-empty. Any exception is printed and not
     * rethrown, so the setup can stop partway.
     */
    private void setMuiscData() {
        try {
            mAudioPlayer=AudioPlayer.newInstance(this);
            mAudioPlayer.dataSource(mBean.getAudio_url());
            DshUtils.setEmptyStateListener(mAudioPlayer);

            if (mBean.getVoice_url().equals(""))return;
            mVoicePlayer=AudioPlayer.newInstance(this);
            mVoicePlayer.dataSource(mBean.getVoice_url());
            DshUtils.setEmptyStateListener(mVoicePlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWorksBannerData(WorksDetailBean mBean) {
        // Music is started before the banner is configured and its first timer is armed.
        DshUtils.playMusicT(mAudioPlayer,mVoicePlayer);

        awdfWorksContentXbr.setBannerStyle(0);//设置轮播图片的样式
        awdfWorksContentXbr.setImageLoader(new GlideImageLoaderWorksDetail(getActivity()));
        awdfWorksContentXbr.setImages(mBean.getImages());
        DshUtils.bannerSetting(awdfWorksContentXbr);
        worksTimedown(0);
        // With no images, last is -1, which no page position matches.
        int last=mBean.getImages().size()-1;
        awdfWorksContentXbr.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 restarts music only while index2 is -1, which holds at the start and
                // again after the last page. Setting index2 to 0 stops a repeat restart until the
                // last page is reached again.
                if (position==0&&index2==-1){
                    index2=0;
                    DshUtils.restartMusicT(mAudioPlayer,mVoicePlayer);
                }else if(position==last) {
                    index2=-1;
                    // This is set before worksTimedown(last), so that call resets index and the
                    // next page 0 arms a fresh timer.
                    iflastpic=true;
                }
                if (!worksTime.get(0).equals("0")) {
                    worksTimedown(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page 0 arms its timer only on the first call of a pass; index 0 makes later page-0 calls
     * return early.
     */
    private void worksTimedown(int position) {
        if (position==0&&index==-1)index=0;
        else if (index==0&&position==0){
            return;
        }
        // With a per-image timing mode, the banner is stopped so that only rTime resumes it.
        if (!worksTime.get(0).equals("1")) DshUtils.stopbanner(awdfWorksContentXbr);
        if (iflastpic)index=-1;
        // The delay is (seconds − 1) × 1000 ms: "5" gives 4000 ms and "1" gives 0. A non-numeric
        // value makes Integer.valueOf throw.
        int ts = (Integer.valueOf(worksTime.get(position))-1)*1000;
        // Removing the old callback first keeps at most one pending restart.
        handler.removeCallbacks(rTime);
        handler.postDelayed(rTime, ts);
    }
    /**
     * Uses the main looper so rTime touches the banner on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable rTime = new Runnable() {
        @Override
        public void run() {
            if (iflastpic)iflastpic=false;
            awdfWorksContentXbr.startAutoPlay();
            awdfWorksContentXbr.isAutoPlay(true);
        }
    };

    @Override
    public void getWorksDetailFail(int code, String msg) {
        BaseRequest.showResMsg();
        awdfHeadIv.setEnabled(false);
        awddtLocationTv.setEnabled(false);
        awdfCollectCb.setEnabled(false);
        awdfEditWorksLocationTv.setEnabled(false);
        awdfEditPersonalDetailTv.setEnabled(false);
        awdfCheckElectricFenceTv.setEnabled(false);
        awdfViewDetailsTv.setEnabled(false);
    }

    @Override
    public void getCollectOrHistoryDetailSuccess(int code, CollectOrHistoryDetailBean bean) {
    }

    @Override
    public void getCollectOrHistoryFail(int code, String msg) {
        BaseRequest.showResMsg();
    }

    @Override
    public void updateCollectionSuccess(int code, CancelCollectBean bean) {
        // Type 1 means collected; any other value means not collected.
        boolean collected = bean.getType() == 1;
        isupDateCollect = true;
        if (collected) {
            upDateCollect = true;
            awdfCollectCb.setChecked(true);
        } else {
            upDateCollect = false;
            awdfCollectCb.setChecked(false);
        }
        String collect = bean.getCollect();
        // Same count parsing as in setWorks: quotes are stripped and an empty string counts as 0.
        int num = Integer.parseInt(collect.equals("")?"0":collect.replace("\"",""));
        if (num > 0) {
            awdfCollectCb.setText(bean.getCollect());
        } else {
            awdfCollectCb.setText("");
        }//判断收藏情况
    }

    @Override
    public void updateCollectionFail(int code, String msg) {

    }

    @Override
    protected void onClickOnlyFirst(View v) {
        switch (v.getId()) {
            case R.id.awdf_check_electric_fence_ll:
            case R.id.awdf_check_electric_fence_tv:
                ElectricFenceActivity.startSelf(this, false, mBean, radius);
                stop();
                break;
            case R.id.awdf_collect_cb:
                // The check state has already flipped by the time of this click. Checked sends 1
                // and unchecked sends 0, and the id must parse as an int.
                worksId = getIntent().getStringExtra("workId");
                if (awdfCollectCb.isChecked()) {
                    awdfCollectCb.setChecked(true);
                    presenter.updateCollection(Integer.parseInt(worksId), 1);
                } else {
                    awdfCollectCb.setChecked(false);
                    presenter.updateCollection(Integer.parseInt(worksId), 0);
                }
                break;
            case R.id.awdf_edit_personal_detail_ll:
            case R.id.awdf_edit_personal_detail_tv:
                PersonalDetailsActivity.startSelf(this, worksId, true,false);
                stop();
                break;
            case R.id.awdf_edit_works_location_ll:
            case R.id.awdf_edit_works_location_tv:
                WorksLocationActivity.startSelf(this, new double[]{lat, lng}, false, worksId);
                stop();
                break;
            case R.id.awdf_view_details_ll:
            case R.id.awdf_view_details_tv:
                // plat -1 means the details have not loaded yet, so nothing opens.
                if (plat!=-1){
                    WatchedDetailActivity.startSelf(this, worksId,-1);
                    stop();
                }
                break;
            case R.id.awdf_head_iv:
            case R.id.awdf_name_tv:
                PersonalDetailsActivity.startSelf(this, worksId, true,false);
                stop();
                break;
            case R.id.awdf_location_tv:
                WorksLocationActivity.startSelf(this, new double[]{lat, lng}, false, worksId);
                stop();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected boolean showDialog() {
        // Stores the superclass result so dispatchTouchEvent knows whether a dialog is shown.
        dispatch=super.showDialog();
        return super.showDialog();
    }

    // 未显示弹窗时，只有点在可操作控件上的触摸事件才会分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, truncated to whole pixels.
        float x = (int) ev.getRawX();
        float y = (int) ev.getRawY();
        if (!dispatch) {
            if (!DshUtils.touchEventInView(awdfActionbar.getLeftImageView(), x, y)
                    && !DshUtils.touchEventInView(awdfHeadIv, x, y)
                    && !DshUtils.touchEventInView(awdfNameTv, x, y)
                    && !DshUtils.touchEventInView(awddtLocationTv, x, y)
                    && !DshUtils.touchEventInView(awdfCollectCb, x, y)
                    && !DshUtils.touchEventInView(awdfEditWorksLocationTv, x, y)
                    && !DshUtils.touchEventInView(awdfEditPersonalDetailTv, x, y)
                    && !DshUtils.touchEventInView(awdfCheckElectricFenceTv, x, y)
                    && !DshUtils.touchEventInView(awdfViewDetailsTv, x, y)
            ) {
                // The event is consumed without reaching any view.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void getLocationFail() {
    }

    @Override
    public void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation curLocation) {
    }

    @Override
    public void downLoadVoiceDDPFailed() {

    }

    @Override
    public void downLoadVoiceDDPSuccess(File file, PlayEvent event) {

    }

    @Override
    public void downLoadVoiceFailed() {

    }

    @Override
    public void downLoadVoiceSuccess(File file, PlayEvent event) {

    }
}
