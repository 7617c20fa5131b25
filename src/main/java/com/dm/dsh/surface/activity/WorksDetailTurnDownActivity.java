/*
 * Shows one work as an image banner with background audio, an optional voice track, a collect
 * checkbox and links to the location, electric fence, personal detail and watched-detail screens.
 * The presenter loads the detail, and getWorksDetailSuccess caches the bean, builds the audio
 * players, fills the banner and reads the collect state, coordinates and fence radius. Each image
 * has a seconds value in worksTime; worksTimedown stops the banner's autoplay and posts rTime to
 * restart it after that many seconds minus one, so pages can stay for different times. stop()
 * cancels the timer, resets the page flags and halts the banner and audio whenever the screen
 * pauses, stops or opens another screen, and back() returns the collect flags as the activity
 * result.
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

public class WorksDetailTurnDownActivity extends BaseActivity<WorksDetailPresenter> implements WorksDetailView {


    /**
     * Package-visible so WorksDetailTurnDownActivity_ViewBinding can assign them directly; they
     * are null before that binding runs and again after its unbind.
     */
    Banner awdtdWorksContentXbr;
    SimpleActionBar awdtdActionbar;
    RoundedImageView awdtdHeadIv;
    TextView awdtdNameTv;
    TextView awddtLocationTv;
    LinearLayout awdtdCollectHistoryLl;
    CheckBox awdtdCollectCb;
    TextView awdtdEditWorksLocationTv;
    TextView awdtdEditPersonalDetailTv;
    TextView awdtdCheckElectricFenceTv;
    TextView awdtdViewDetailsTv;
    LinearLayout awdtdIsMyWorkLl;

    /**
     * Read from the "type" extra with a default of -1, and sent to the presenter as a string.
     */
    private int mType;
    private String worksId;
    private boolean upDateCollect = false;//是（true）否（false）收藏
    private boolean isupDateCollect = false;//是（true）否（false）进行收藏修改
    /**
     * Filled by setWorks and passed on to the electric fence and location screens; lat and lng
     * keep their previous values when lnglat has no comma.
     */
    private double radius, lat, lng;
    /**
     * Holds the last result of showDialog; while true, dispatchTouchEvent passes every touch
     * through.
     */
    private boolean dispatch = false;
    /**
     * loadData sets this to true and stop() clears it. onResume skips getData while it is true, so
     * a resume right after loadData does not load twice.
     */
    private boolean bannerIsStart = false;

    /**
     * One entry per image, in page order. If the first entry is "1", per-page timing is switched
     * off and the banner keeps its own autoplay.
     */
    private List<String> worksTime = new ArrayList<>();//图片序列对应播放时间
    /**
     * Only scratch space for worksPicTime; it ends up holding the last image's value.
     */
    private String pictime = "1";//时间
    /**
     * Set when the last page is selected; the next worksTimedown resets index because of it, and
     * rTime clears it.
     */
    private boolean iflastpic = false;

    /**
     * Stays -1 until setWorks parses is_plat_bonus; while it is -1, the view-details click does
     * nothing.
     */
    private int plat = -1;//是否是平台作品

    private WorksDetailBean mBean;

    /**
     * Rebuilt by every setMuiscData call from the cached bean; mVoicePlayer is left unchanged when
     * the bean has no voice URL.
     */
    private AudioPlayer mAudioPlayer;
    private AudioPlayer mVoicePlayer;

    /**
     * The "workId" and "type" extras set here are the ones initView reads back.
     */
    public static void startSelf(Context context, String id, int type) {
        Intent intent = new Intent(context, WorksDetailTurnDownActivity.class);
        intent.putExtra("workId", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected WorksDetailPresenter initPresenter() {
        return new WorksDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_detail_turn_down;
    }

    @Override
    protected void initView() {
        // A missing type extra becomes -1, which getData then sends to the presenter as "-1".
        mType = getIntent().getIntExtra("type", -1);
        worksId = getIntent().getStringExtra("workId");
        awdtdActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                back();
            }
        });
    }

    @Override
    protected void onPause() {
        // Playback and the page timer halt as soon as the screen loses the foreground.
        super.onPause();
        stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    /**
     * Clearing index and index2 makes the next page 0 arm its timer and restart the music again.
     * Clearing bannerIsStart lets the next onResume replay the work through getData.
     */
    private void stop() {
        handler.removeCallbacks(rTime);//关闭计时器
        index = -1;
        index2 = -1;
        bannerIsStart = false;
        iflastpic = false;
        DshUtils.stopbanner(awdtdWorksContentXbr);
        DshUtils.stopMusic(mAudioPlayer, mVoicePlayer);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * The toolbar arrow and the system back button both come here, so the caller always gets
     * RESULT_OK with both collect flags.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("update_collect", upDateCollect);
        intent.putExtra("is_update_collect", isupDateCollect);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerIsStart) {//控制第一次恢复后不在走这里
            return;
        }
        getData();

    }

    /**
     * The first call, with no cached bean, requests the location and the detail from the
     * presenter. Later calls rebuild the players and the banner from the cached bean without a new
     * request.
     */
    private void getData() {
        if (mBean == null) {
            presenter.getLocation();
            presenter.getWorksDetail(worksId, mType + "");
        } else {
            setMuiscData();
            setWorksBannerData(mBean);
        }

    }

    @Override
    protected void loadData() {
        // Set before getData so that the onResume following this load does not call getData a
        // second time.
        bannerIsStart = true;
        getData();
    }

    @Override
    public void getWorksDetailSuccess(int code, WorksDetailBean mBean) {
        // These re-enable the controls that getWorksDetailFail disables.
        awdtdHeadIv.setEnabled(true);
        awddtLocationTv.setEnabled(true);
        awdtdCollectCb.setEnabled(true);
        awdtdEditWorksLocationTv.setEnabled(true);
        awdtdEditPersonalDetailTv.setEnabled(true);
        awdtdCheckElectricFenceTv.setEnabled(true);
        awdtdViewDetailsTv.setEnabled(true);
        worksPicTime(mBean);

        // The parameter shadows the field. setMuiscData reads the field, so the bean must be
        // stored before it is called.
        this.mBean = mBean;

        setMuiscData();
        setWorks(mBean);
    }

    private void worksPicTime(WorksDetailBean mBean) {
        // Copies each image's works_seconds into worksTime in page order; for example, images with
        // "3" and "5" give ["3","5"].
        for (int i = 0; i < mBean.getImages().size(); i++) {
            pictime = mBean.getImages().get(i).getWorks_seconds();
            worksTime.add(pictime);
        }
    }

    private void setWorks(WorksDetailBean mBean) {

        // An empty value counts as 0, so any loaded bean moves plat away from -1 and enables view
        // details.
        plat = Integer.parseInt(mBean.getIs_plat_bonus().isEmpty() ? "0" : mBean.getIs_plat_bonus());
        setWorksBannerData(mBean);
        // Only the exact string "1" counts as collected; any other value leaves the box unchecked.
        if (mBean.getIs_collect().equals("1")) {
            upDateCollect = true;
            awdtdCollectCb.setChecked(true);
        } else {
            upDateCollect = false;
            awdtdCollectCb.setChecked(false);
        }
        //收藏
        if (Integer.parseInt(mBean.getCollect().equals("") ? "0" : mBean.getCollect().replace("\"", "")) > 0) {
            // The label shows the raw collect value only when, with double quotes removed, it
            // parses to a positive integer. For example, "\"12\"" shows, while "" or "0" leaves
            // the label blank.
            awdtdCollectCb.setText(mBean.getCollect());
        } else {
            awdtdCollectCb.setText("");
        }

        //作品的地理位置
        if (mBean.getLnglat().contains(",")) {
            // lnglat holds longitude first: "10.5,20.25" gives lng 10.5 and lat 20.25.
            String[] str = mBean.getLnglat().split(",");
            lng = Double.parseDouble(str[0]);
            lat = Double.parseDouble(str[1]);
        }
        //电子围栏半径，没有时默认1000
        if (mBean.getEle_fence().size() > 0) {
            // Only the first fence entry is used; an empty radius, or no entry at all, gives 1000.
            String str = mBean.getEle_fence().get(0).getRadius();
            radius = str.equals("") ? 1000 : Double.parseDouble(str);
        } else {
            radius = 1000;
        }

    }

    /**
     * Any exception while creating a player or setting its source is printed and swallowed. An
     * empty voice URL returns early, so only the audio track is set up.
     */
    private void setMuiscData() {
        try {
            mAudioPlayer = AudioPlayer.newInstance(this);
            mAudioPlayer.dataSource(mBean.getAudio_url());
            DshUtils.setEmptyStateListener(mAudioPlayer);
            if (mBean.getVoice_url().equals("")) {
                return;
            }
            mVoicePlayer = AudioPlayer.newInstance(this);
            mVoicePlayer.dataSource(mBean.getVoice_url());
            DshUtils.setEmptyStateListener(mVoicePlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //初始化作品
    private void setWorksBannerData(WorksDetailBean mBean) {
        // Starts the music, configures the banner, and arms the timer for page 0 before the page
        // listener is attached.
        DshUtils.playMusicT(mAudioPlayer, mVoicePlayer);
        awdtdWorksContentXbr.setBannerStyle(0);
        awdtdWorksContentXbr.setImageLoader(new GlideImageLoaderWorksDetail(getActivity()));
        awdtdWorksContentXbr.setImages(mBean.getImages());
        DshUtils.bannerSetting(awdtdWorksContentXbr);
        worksTimedown(0);

        // Index of the final page; for example, 4 images give 3.
        final int last = mBean.getImages().size() - 1;

        awdtdWorksContentXbr.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//图片播放时间
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 && index2 == -1) {//滑到第一张  开启音乐
                    index2 = 0;
                    DshUtils.restartMusicT(mAudioPlayer, mVoicePlayer);
                } else if (position == last) {//最后一张
                    // Resetting index2 here lets the next return to page 0, after the banner
                    // wraps, restart the music once.
                    index2 = -1;
                    iflastpic = true;
                }
                if (worksTime.get(0).equals("1")) {
                    return;
                }
                worksTimedown(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int index = -1;//控制跳的乱两次
    private int index2 = -1;//控制音乐不要重复播放（有加载时也不能播放音乐）第二次加载出来时再播放音乐
    /**
     * The first call at position 0 sets index to 0. A further call at 0 while index is still 0
     * returns without rearming, as when the initial worksTimedown(0) is followed by
     * onPageSelected(0). The delay is (seconds − 1) × 1000 ms: "5" gives 4000 ms and "1" gives 0.
     */
    private void worksTimedown(int position) {
        if (position == 0 && index == -1) {
            index = 0;
        } else if (index == 0 && position == 0) {
            return;
        }
        if (!worksTime.get(0).equals("1")) {
            // Autoplay stops so the page stays put until rTime restarts it.
            DshUtils.stopbanner(awdtdWorksContentXbr);
        }
        if (iflastpic) {
            index = -1;
        }
        int time = (Integer.valueOf(worksTime.get(position)) - 1) * 1000;//中间间隔多少秒(此作品多久播放完)
        // Any pending run is removed first, so at most one restart is queued.
        handler.removeCallbacks(rTime);
        handler.postDelayed(rTime, time);
    }


    //作品自动计时器
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper, so it may touch the banner directly; it turns autoplay back on once
     * the current page's time is up.
     */
    Runnable rTime = new Runnable() {
        @Override
        public void run() {
            if (iflastpic) {
                iflastpic = false;
            }
            awdtdWorksContentXbr.startAutoPlay();
            awdtdWorksContentXbr.isAutoPlay(true);
        }
    };

    @Override
    public void getWorksDetailFail(int code, String msg) {
        BaseRequest.showResMsg();
        awdtdHeadIv.setEnabled(false);
        awddtLocationTv.setEnabled(false);
        awdtdCollectCb.setEnabled(false);
        awdtdEditWorksLocationTv.setEnabled(false);
        awdtdEditPersonalDetailTv.setEnabled(false);
        awdtdCheckElectricFenceTv.setEnabled(false);
        awdtdViewDetailsTv.setEnabled(false);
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
        boolean collected = bean.getType() == 1 ? true : false;
        isupDateCollect = true;
        if (collected) {
            upDateCollect = true;
            awdtdCollectCb.setChecked(true);
        } else {
            upDateCollect = false;
            awdtdCollectCb.setChecked(false);
        }
        //剩余收藏
        if (Integer.parseInt(bean.getCollect().equals("") ? "0" : bean.getCollect().replace("\"", "")) > 0) {
            awdtdCollectCb.setText(bean.getCollect());
        } else {
            awdtdCollectCb.setText("");
        }

    }

    @Override
    public void updateCollectionFail(int code, String msg) {

    }

    @Override
    protected void onClickOnlyFirst(View v) {
        // Each navigation case calls stop() after starting the next screen, so the audio and page
        // timer do not keep running behind it.
        switch (v.getId()) {
            case R.id.awdtd_view_details_tv:
            case R.id.awdtd_view_details_ll:
                if (plat == -1) {
                    return;
                }
                WatchedDetailActivity.startSelf(this, worksId, -1);
                stop();
                break;
            case R.id.awdtd_check_electric_fence_tv:
            case R.id.awdtd_check_electric_fence_ll:
                // Passes the cached bean along with the radius, which defaults to 1000.
                ElectricFenceActivity.startSelf(this, false, mBean, radius);
                stop();
                break;
            case R.id.awdtd_edit_personal_detail_tv:
            case R.id.awdtd_edit_personal_detail_ll:
            case R.id.awdtd_head_iv:
            case R.id.awdtd_name_tv:

                PersonalDetailsActivity.startSelf(this, worksId, true, false);
                stop();
                break;
            case R.id.awdtd_edit_works_location_tv:
            case R.id.awdtd_edit_works_location_ll:
            case R.id.awdtd_location_tv:
                // The array is ordered latitude first, then longitude.
                WorksLocationActivity.startSelf(this, new double[]{lat, lng}, false, worksId);
                stop();
                break;
            case R.id.awdtd_collect_cb:
                // By the time this runs, the CheckBox has already toggled itself. Its new state
                // picks the request: checked sends 1 and unchecked sends 0. The box is set again
                // from the server's answer in updateCollectionSuccess.
                worksId = getIntent().getStringExtra("workId");
                if (awdtdCollectCb.isChecked()) {
                    awdtdCollectCb.setChecked(true);
                    presenter.updateCollection(Integer.parseInt(worksId), 1);
                } else {
                    awdtdCollectCb.setChecked(false);
                    presenter.updateCollection(Integer.parseInt(worksId), 0);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected boolean showDialog() {
        // Caches the base result so dispatchTouchEvent can let every touch through while it is
        // true.
        dispatch = super.showDialog();
        return super.showDialog();
    }

    @Override/**未显示对话框时，只分发落在对应控件中的触摸事件，其余的直接消费掉*/
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used so each view can be tested by its position on screen.
        // The banner and the *_ll rows are not in the list, so touches that hit only them are
        // consumed.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        if (dispatch || DshUtils.touchEventInView(awdtdActionbar.getLeftImageView(), x, y) ||
                DshUtils.touchEventInView(awdtdHeadIv, x, y) ||
                DshUtils.touchEventInView(awdtdNameTv, x, y) ||
                DshUtils.touchEventInView(awddtLocationTv, x, y) ||
                DshUtils.touchEventInView(awdtdCollectCb, x, y) ||
                DshUtils.touchEventInView(awdtdEditWorksLocationTv, x, y) ||
                DshUtils.touchEventInView(awdtdEditPersonalDetailTv, x, y) ||
                DshUtils.touchEventInView(awdtdCheckElectricFenceTv, x, y) ||
                DshUtils.touchEventInView(awdtdViewDetailsTv, x, y)
                ) {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    public void getLocationSuccess(LocationEntity location, CenterEntity centerEntity, AMapLocation aMapLocation) {

    }

    @Override
    public void getLocationFail() {

    }

    @Override
    public void downLoadVoiceDDPSuccess(File result, PlayEvent mEvent) {

    }

    @Override
    public void downLoadVoiceDDPFailed() {

    }

    @Override
    public void downLoadVoiceSuccess(File result, PlayEvent mEvent) {

    }

    @Override
    public void downLoadVoiceFailed() {

    }
}
