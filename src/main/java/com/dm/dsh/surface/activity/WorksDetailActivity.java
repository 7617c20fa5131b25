/*
 * Shows one work as a timed slideshow with an optional background track and dubbing, plus collect,
 * location, fence and personal-detail actions. loadData and onResume call getData, which fetches a
 * WorksDetailBean for own works or a CollectOrHistoryDetailBean otherwise through the presenter,
 * or reuses the cached one; the success callbacks fill the header and call setMuiscData. Playback
 * then runs setPlayer to preload images, play to request downloads and dubbing, and setPlayers to
 * wait for the player and then drive a SecondTimer that swaps two image views. stop tears all of
 * that down and runs before leaving for another screen and on pause or stop, so returning restarts
 * playback from the beginning.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.CollectOrHistoryDetailBean;
import com.dm.dsh.mvp.module.bean.ImagesBean;
import com.dm.dsh.mvp.module.bean.WorksDetailBean;
import com.dm.dsh.mvp.module.bean.WorksDetailImageBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.presenter.WorksDetailPresenter;
import com.dm.dsh.mvp.view.WorksDetailView;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.audio.MusicPlayer;
import com.dm.dsh.utils.audio.PlayEvent;
import com.dm.dsh.utils.audio.Song;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.NetUtils;
import com.dm.lib.utils.RegexUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.timer.SecondTimer;

import butterknife.BindView;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * Presenter results come back through the WorksDetailView callbacks below; the handler, runnable
 * and timer fields are shared between setPlayer, play, setPlayers and stop, and stop is where they
 * are cleared.
 */
public class WorksDetailActivity extends BaseActivity<WorksDetailPresenter> implements WorksDetailView {

    /**
     * Any type other than TYPE_MY_WORKS takes the collect/history path in getData, setWorks and
     * setMuiscData.
     */
    public static final int TYPE_COLLECT_HISTORY_WORKS = 2;
    public static final int TYPE_MY_WORKS = 1;

    @BindView(R.id.awd_actionbar)
    SimpleActionBar awdActionbar;
    @BindView(R.id.awd_head_iv)
    CircleImageView awdHeadIv;
    @BindView(R.id.awd_name_tv)
    TextView awdNameTv;
    @BindView(R.id.awd_location_tv)
    TextView awdLocationTv;
    @BindView(R.id.awd_collect_cb)
    CheckBox awdCollectCb;
    @BindView(R.id.awd_is_my_work_ll)
    LinearLayout awdIsMyWorkLl;
    @BindView(R.id.awd_collect_history_ll)
    LinearLayout awdCollectHistoryLl;

    @BindView(R.id.awd_view_details_ll)
    LinearLayout awdViewDetailsLl;
    @BindView(R.id.awd_view_details_tv)
    TextView awdViewDetailsTv;
    @BindView(R.id.awd_check_electric_fence_tv)
    TextView awdCheckElectricFenceTv;
    @BindView(R.id.awd_check_electric_fence_ll)
    LinearLayout awdCheckElectricFenceLl;
    @BindView(R.id.awd_edit_works_location_ll)
    LinearLayout awdEditWorksLocationLl;
    @BindView(R.id.awd_edit_personal_detail_ll)
    LinearLayout awdEditPersonalDetailLl;
    @BindView(R.id.awd_edit_works_location_tv)
    TextView awdEditWorksLocationTv;
    @BindView(R.id.awd_edit_personal_detail_tv)
    TextView awdEditPersonalDetailTv;

    @BindView(R.id.xBanner)
    ImageView xBanner;
    @BindView(R.id.xBanner1)
    ImageView xBanner1;

    /**
     * Reposts setPlayers every 500 ms while the track or the dubbing has not started yet.
     */
    Handler playhandler;
    Runnable playrunnable;

    /**
     * Runs voicerunnable: its first run requests the dubbing download, later runs from the timer
     * finish listeners post SEEKDUBB.
     */
    Handler voicehandler;
    Runnable voicerunnable;

    /**
     * Polls every 500 ms in setPlayer until every image load has reported back.
     */
    Handler Imageshandler;
    Runnable Imagesrunnable;

    private int mType;
    /**
     * mstatus and isFull start from the intent extras, -1 when absent, and are overwritten by
     * setWorks from the server response.
     */
    private int mstatus;
    private int isFull;
    private String worksId;
    /**
     * Passed to the location and personal-detail screens; setWorks sets it false when the work is
     * in state 3 or 4 or fully watched.
     */
    private boolean mEdit;
    /**
     * Which of mBean and mBean2 is non-null decides where setMuiscData reads playback data; mBean
     * wins when both are set.
     */
    private WorksDetailBean mBean;
    private CollectOrHistoryDetailBean mBean2;
    /**
     * Fence radius handed to ElectricFenceActivity; 1000 when the work has no fence or its radius
     * is empty.
     */
    private double radius;
    private double lng;
    private double lat;
    /**
     * upDateCollect holds the current collect state and isupDateCollect whether a collect request
     * succeeded here; back returns both to the caller.
     */
    private boolean upDateCollect = false;
    private boolean isupDateCollect = false;
    private int pos;
    private boolean ismEdit;
    /**
     * Copied from showDialog; while true, dispatchTouchEvent lets every touch through.
     */
    private boolean dispatch = false;
    private String pictime = "1";
    private     boolean iflastpic = false;
    /**
     * Stays -1 until setWorks parses is_plat_bonus; the view-details action does nothing while it
     * is -1.
     */
    private int plat =-1;
    private int index =-1;
    private int index2 =-1;
    /**
     * Set by loadData so onResume only reloads after the first load has happened.
     */
    private boolean bannerIsStart = false;
    SecondTimer secondTimer;
    /**
     * Bean of the current round; the tick callback reads its images and the download-failure
     * callbacks empty its urls.
     */
    WorksDetailImageBean playingBean;

    /**
     * Launches without a result; the only launcher that passes isFull.
     */
    public static void startSelf(Context context, String worksId, int type, boolean isEdit, int isFull, int status) {
        Intent intent = new Intent(context, WorksDetailActivity.class);
        intent.putExtra("workId", worksId);
        intent.putExtra("type", type);
        intent.putExtra("isFull", isFull);
        intent.putExtra("edit", isEdit);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * Launches for a result with request code 1 from the given activity; isFull is not sent, so
     * initView reads -1.
     */
    public static void startSelf(Context context, Activity activity, String worksId, int type, boolean isEdit, int status) {
        Intent intent = new Intent(context, WorksDetailActivity.class);
        intent.putExtra("workId", worksId);
        intent.putExtra("type", type);
        intent.putExtra("edit", isEdit);
        intent.putExtra("status", status);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Same as the previous launcher plus a title that initView shows in the action bar.
     */
    public static void startSelf(Activity activity, String worksId, int type, boolean isEdit, int status, String title) {
        Intent intent = new Intent(activity, WorksDetailActivity.class);
        intent.putExtra("workId", worksId);
        intent.putExtra("type", type);
        intent.putExtra("edit", isEdit);
        intent.putExtra("status", status);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * True after a child screen reports a location change; it makes getWorksDetailSuccess update
     * only the coordinates. getData clears it before a full fetch.
     */
    boolean updateLocation = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns RESULT_OK with
        // update_works_location true triggers the refetch.
        if (resultCode == Activity.RESULT_OK && data != null) {
            updateLocation = data.getBooleanExtra("update_works_location", false);
            if (updateLocation) {
                index = -1;
                index2 = -1;
                iflastpic = false;
                // The response refreshes lat and lng only; mBean and the running playback stay as
                // they are.
                presenter.getWorksDetail(worksId, mType + "");
            }
        }
    }

    @Override
    protected void onClickOnlyFirst(View v) {
        switch (v.getId()) {
            case R.id.awd_check_electric_fence_tv:
            case R.id.awd_check_electric_fence_ll:
                // mBean is only set on the own-work path, so on the collect/history path a null
                // bean is passed here.
                ElectricFenceActivity.startSelf(WorksDetailActivity.this, false, mBean, radius);
                stop();
                break;
            case R.id.awd_collect_cb:
                // The click has already toggled the box, so its state is the requested one:
                // checked sends 1, unchecked sends 0. worksId must parse as an int.
                // updateCollectionSuccess later sets box and count from the server reply.
                worksId = getIntent().getStringExtra("workId");
                if (awdCollectCb.isChecked()) {
                    awdCollectCb.setChecked(true);
                    presenter.updateCollection(Integer.parseInt(worksId), 1);
                } else {
                    awdCollectCb.setChecked(false);
                    presenter.updateCollection(Integer.parseInt(worksId), 0);
                }
                break;
            case R.id.awd_edit_personal_detail_tv:
            case R.id.awd_edit_personal_detail_ll:
                PersonalDetailsActivity.startSelf(WorksDetailActivity.this, worksId, true, mEdit);
                stop();
                break;
            case R.id.awd_edit_works_location_tv:
            case R.id.awd_edit_works_location_ll:
                // stop runs after each launch so sound and timer end while this screen is covered;
                // onResume restarts them on return.
                WorksLocationActivity.startSelf(WorksDetailActivity.this, new double[]{lat, lng}, mEdit, worksId);
                stop();
                break;
            case R.id.awd_location_tv:
                WorksLocationActivity.startSelf(WorksDetailActivity.this, new double[]{lat, lng}, mEdit, worksId);
                stop();
                break;
            case R.id.awd_head_iv:
            case R.id.awd_name_tv:
                PersonalDetailsActivity.startSelf(WorksDetailActivity.this, worksId, true, false);
                stop();
                break;
            case R.id.awd_view_details_tv:
            case R.id.awd_view_details_ll:
                    // plat stays -1 until setWorks has run, so before a successful own-work load
                    // this click is ignored.
                    if (plat != -1) {
                        WatchedDetailActivity.startSelf(WorksDetailActivity.this, worksId, plat);
                        stop();
                    }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected WorksDetailPresenter initPresenter() {
        return new WorksDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_detail;
    }

    @Override
    protected void initView() {
        ismEdit = true;
        mType = getIntent().getIntExtra("type", -1);
        mstatus = getIntent().getIntExtra("status", -1);
        isFull = getIntent().getIntExtra("isFull", -1);
        worksId = getIntent().getStringExtra("workId");
        mEdit = getIntent().getBooleanExtra("edit", false);
        // Only the launcher that takes a title puts this extra in the intent.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            awdActionbar.getTitleTextView().setText(title);
            awdActionbar.getTitleTextView().setTextColor(Color.WHITE);
        }
        // When doIfLogin returns false, the method returns before the back-arrow listener is set.
        if (!UserUtils.getInstance().doIfLogin(getContext())) {
            return;
        }
        awdActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                // Goes through back instead of finish so the collect flags reach the caller.
                back();
            }
        });
    }

    @Override
    protected void loadData() {
        // Set before getData so later onResume calls also reload or restart playback.
        bannerIsStart = true;
        getData();
    }

    @Override
    public void getWorksDetailSuccess(int code, WorksDetailBean bean) {
        // Re-enables the views that getWorksDetailFail disables.
        awdHeadIv.setEnabled(true);
        awdLocationTv.setEnabled(true);
        awdCollectCb.setEnabled(true);
        awdEditWorksLocationTv.setEnabled(true);
        awdEditPersonalDetailTv.setEnabled(true);
        awdCheckElectricFenceTv.setEnabled(true);
        awdViewDetailsTv.setEnabled(true);
        // After a location edit only the coordinates change; otherwise the full bean is applied,
        // cached and played.
        if (updateLocation) {
            upDateLnglat(bean);
        } else {
            setWorks(bean);
            this.mBean = bean;
            setMuiscData();
        }
    }


    private void setWorks(WorksDetailBean work) {
        // An empty is_plat_bonus counts as 0, which also unlocks view details because plat is no
        // longer -1.
        plat = Integer.parseInt(work.getIs_plat_bonus().isEmpty() ? "0" : work.getIs_plat_bonus());
        // state and is_watched_full must be numeric strings, or parseInt throws here.
        mstatus = Integer.parseInt(work.getState());
            isFull = Integer.parseInt(work.getIs_watched_full());
        LogUtils.e("ddd", "mstatus=" + mstatus + "=isFull=" + isFull);
        // Example: state 2 with is_watched_full 0 stays editable; state 3, state 4 or
        // is_watched_full 1 make it read-only and switch the labels to the view-only texts.
        if (mstatus == 3 || mstatus == 4 || isFull == 1) {
            mEdit = false;
            awdEditWorksLocationTv.setText(ResUtils.getString(R.string.works_location));
            awdEditPersonalDetailTv.setText(ResUtils.getString(R.string.personal_details));
        } else {
            mEdit = true;
            awdEditWorksLocationTv.setText(ResUtils.getString(R.string.edit_works_location));
            awdEditPersonalDetailTv.setText(ResUtils.getString(R.string.edit_personal_detail));
        }
        // Own works show the edit panel; every other type shows the collect/history panel.
        if (mType == TYPE_MY_WORKS) {
            awdIsMyWorkLl.setVisibility(View.VISIBLE);
            awdCollectHistoryLl.setVisibility(View.GONE);
        } else {
            awdIsMyWorkLl.setVisibility(View.GONE);
            awdCollectHistoryLl.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" counts as collected.
        if (work.getIs_collect().equals("1")) {
            awdCollectCb.setChecked(true);
        } else {
            awdCollectCb.setChecked(false);
        }
        // Quotes are stripped before parsing and the label shows the parsed count. For example,
        // "\"12\"" shows 12, while an empty string or 0 leaves the label blank.
        int collectCount = Integer.parseInt(work.getCollect().equals("") ? "0" : work.getCollect().replace("\"", ""));
        if (collectCount > 0) {
            awdCollectCb.setText(String.valueOf(collectCount));
        } else {
            awdCollectCb.setText("");
        }
        // Coordinates are set through the same upDateLnglat used for the location-only refresh.
        upDateLnglat(work);
        // Only the first fence is read.
        if (work.getEle_fence().size() > 0) {
            String radius = work.getEle_fence().get(0).getRadius();
            this.radius = radius.equals("") ? 1000 : Double.parseDouble(radius);
        } else {
            this.radius = 1000;
        }
    }

    /**
     * Expects "lng,lat". Example: "116.4,39.9" gives lng 116.4 and lat 39.9. Without a comma the
     * previous values stay, which start at 0; parts after a second comma are ignored.
     */
    private void upDateLnglat(WorksDetailBean work) {
        String lnglat = work.getLnglat();
        if (lnglat.contains(",")) {
            String[] loc = lnglat.split(",");
            lng = Double.parseDouble(loc[0]);
            lat = Double.parseDouble(loc[1]);
        }
    }

    /**
     * Waits until every image has been fetched through Glide before starting playback. Every 500
     * ms it checks whether all loads reported ready or failed; if not, it calls itself again, which
     * issues the loads again with a fresh counter.
     */
    private void setPlayer(WorksDetailImageBean bean) {
        // Drops pending repost chains so only one wait loop runs at a time.
        if (playhandler != null) {
            playhandler.removeCallbacks(playrunnable);
        }
        if (Imageshandler != null) {
            Imageshandler.removeCallbacks(Imagesrunnable);
        }
        // Without an images list nothing is played for this round.
        if (bean.getImages() == null) {
            return;
        }
        xBanner.setVisibility(View.VISIBLE);
        xBanner1.setVisibility(View.GONE);
        if (!NetUtils.doWithCheckNet()) {
            return;
        }
        // The first image is shown at once and the second is put into the hidden view, so the
        // first swap needs no wait.
        ImageLoader.image(getContext(), xBanner, bean.getImages().get(0).getImage_url());
        if (bean.getImages().size() > 1) {
            ImageLoader.image(getContext(), xBanner1, bean.getImages().get(1).getImage_url());
        }
        // Only the number of entries is compared later; 1 and 0 mark ready and failed alike, so a
        // failed image does not block playback.
        final List<Integer> images = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            Glide.with(getContext())
                    .load(bean.getImages().get(i).getImage_url())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            images.add(1);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            images.add(0);
                        }
                    });
        }
        // Each round builds a new list and new loads, so callbacks from older rounds only fill
        // their own list.
        Imageshandler = new Handler();
        Imagesrunnable = new Runnable() {
            @Override
            public void run() {
                // Example: three images and three callbacks lead to play; two callbacks lead to
                // setPlayer again, which restarts all three loads.
                if (images.size() == bean.getImages().size()) {
                    play(bean);
                }else {
                    setPlayer(bean);
                }
            }
        };
        Imageshandler.postDelayed(Imagesrunnable, 500);

    }

    /**
     * Builds a fresh handler on each call; the runnable reposts this method with the same bean.
     */
    private void setPlayers(WorksDetailImageBean bean) {
        playhandler = new Handler();
        playrunnable = new Runnable() {
            @Override
            public void run() {
                setPlayers(bean);
            }
        };
        // Waits while the track exists but isStart is false, then likewise for the dubbing and
        // isStartDubb. The download-failure callbacks empty the url on playingBean, which is this
        // same bean, so a failed download also ends the wait.
        if (!TextUtils.isEmpty(bean.getAudio_url()) && !MusicPlayer.getPlayer().isStart()) {
            playhandler.postDelayed(playrunnable, 500);
        }else if (!TextUtils.isEmpty(bean.getVoice_url()) && !MusicPlayer.getPlayer().isStartDubb()) {
            playhandler.postDelayed(playrunnable, 500);
        }else {
            if (bean.getImages().size() > 1) {
                ImageLoader.image(getContext(), xBanner1, bean.getImages().get(1).getImage_url());
            }
            // Start second of each image: image 0 starts at 0 and each next one at the previous
            // start plus the previous image's works_seconds. Example: 3, 5 and 2 seconds give "0",
            // "3" and "8". They are stored as strings because ticks are matched with contains.
            for (int i = 0; i < bean.getImages().size(); i++) {
                int last = imageStartSeconds.size();
                if (imageStartSeconds.size() > 0) {
                    Integer last1 = Integer.valueOf(imageStartSeconds.get(last - 1));
                    int k = last1 + Integer.valueOf(bean.getImages().get(i - 1).getWorks_seconds());
                    imageStartSeconds.add(k + "");
                } else {
                    imageStartSeconds.add("0");
                }
            }
            // total_duration must be numeric; the timer counts down from it in steps of 1.
            int total = Integer.parseInt(bean.getTotal_duration());

            secondTimer = new SecondTimer(total, 1);
            secondTimer.setOnTimerTickListener(new SecondTimer.OnTimerTickListener() {
                @Override
                public void onTick(long seconds) {
                    if (xBanner == null) {
                        return;
                    }
                    // Example: total 10 with 7 remaining gives playedSeconds 3, which matches
                    // index 1 in the example above.
                    long playedSeconds = total - seconds;//已播放的秒数
                    if (imageStartSeconds.contains(playedSeconds + "")) {
                        int pos = imageStartSeconds.indexOf(playedSeconds + "");
                        // Images alternate between two views so the next one loads while hidden:
                        // an even index shows xBanner and puts index+1 into xBanner1, an odd index
                        // shows xBanner1 and puts index+1 into xBanner. Nothing is loaded past the
                        // last image.
                        if (pos % 2 == 0) {
                            xBanner.setVisibility(View.VISIBLE);
                            xBanner1.setVisibility(View.GONE);
                            // Image 0 is loaded again because after a pass xBanner may still hold
                            // a later even-index image.
                            if (pos==0) {
                                ImageLoader.image(getContext(), xBanner, playingBean.getImages().get(pos).getImage_url());
                            }
                            if (playingBean.getImages().size() != pos + 1) {
                                ImageLoader.image(getContext(), xBanner1, playingBean.getImages().get(pos + 1).getImage_url());
                            }
                        } else {
                            xBanner.setVisibility(View.GONE);
                            xBanner1.setVisibility(View.VISIBLE);
                            if (playingBean.getImages().size() != pos + 1) {
                                ImageLoader.image(getContext(), xBanner, playingBean.getImages().get(pos + 1).getImage_url());
                            }
                        }
                    }
                }
            });
            // Resets to image 0 whenever the timer starts, including the restarts from the finish
            // listeners.
            secondTimer.setOnTimerStartListener(new SecondTimer.OnTimerStartListener() {
                @Override
                public void onStart(long seconds) {
                    if (xBanner == null || xBanner1 == null) {
                        return;
                    }
                    xBanner.setVisibility(View.VISIBLE);
                    xBanner1.setVisibility(View.GONE);
                    ImageLoader.image(getContext(), xBanner, bean.getImages().get(0).getImage_url());
                }
            });
            // At the end of a pass the track gets a SEEK event, the dubbing gets STOPDUBB and
            // voicerunnable is reposted, which now posts SEEKDUBB because isvoiceSeconds is
            // already true, and the timer starts again, so the slideshow loops until stop.
            secondTimer.setOnTimerFinishListener(new SecondTimer.OnTimerFinishListener() {
                @Override
                public void onFinish() {
                    if (!TextUtils.isEmpty(bean.getAudio_url())) {
                        PlayEvent seek = new PlayEvent();
                        seek.setAction(PlayEvent.Action.SEEK);
                        EventBus.getDefault().post(seek);
                    }
                    if (voicehandler != null) {
                        PlayEvent seekDubb = new PlayEvent();
                        seekDubb.setAction(PlayEvent.Action.STOPDUBB);
                        EventBus.getDefault().post(seekDubb);
                        voicehandler.postDelayed(voicerunnable, 0);
                    }
                    if (secondTimer != null) {
                        secondTimer.start();
                    }
                }
            });
            // Same loop handling when the timer ends through its error path.
            secondTimer.setmOnTimerErrorFinishListener(new SecondTimer.OnTimerErrorFinishListener() {
                @Override
                public void onFinish(long seconds) {
                    if (!TextUtils.isEmpty(bean.getAudio_url())) {
                        PlayEvent seek = new PlayEvent();
                        seek.setAction(PlayEvent.Action.SEEK);
                        EventBus.getDefault().post(seek);
                    }
                    if (voicehandler != null) {
                        PlayEvent seekDubb = new PlayEvent();
                        seekDubb.setAction(PlayEvent.Action.STOPDUBB);
                        EventBus.getDefault().post(seekDubb);
                        voicehandler.postDelayed(voicerunnable, 0);
                    }
                    if (secondTimer != null) {
                        secondTimer.start();
                    }
                }
            });
            // The timer starts first, then the player is started for whichever of the two urls is
            // set.
            if (secondTimer != null) {
                secondTimer.start();
            }
            if (!TextUtils.isEmpty(bean.getAudio_url())) {
                MusicPlayer.getPlayer().playStart();
            }
            if (!TextUtils.isEmpty(bean.getVoice_url())) {
                MusicPlayer.getPlayer().playStartDubb();
            }
        }
    }

    private void play(WorksDetailImageBean work) {
        // Ends any previous round before reading the new bean.
        stop();
        imageStartSeconds.clear();
        // Set before the null checks, because the tick callback reads images from playingBean
        // rather than from the bean it captured.
        playingBean = work;
        if (xBanner == null || xBanner1 == null) {
            return;
        }
        xBanner.setVisibility(View.VISIBLE);
        xBanner1.setVisibility(View.GONE);
        // Without network nothing is downloaded and setPlayers is not reached, so no timer runs.
        if (!NetUtils.doWithCheckNet()) {
            return;
        }

        // The track is downloaded first; downLoadVoiceSuccess swaps in the local path and then
        // posts this PLAY event.
        if (!TextUtils.isEmpty(work.getAudio_url())) {
            PlayEvent playEvent = new PlayEvent();
            List<Song> data = new ArrayList<>();
            Song mSong = new Song();
            mSong.setPath(Objects.requireNonNull(work).getAudio_url());
            data.add(mSong);
            playEvent.setAction(PlayEvent.Action.PLAY);
            playEvent.setQueue(data);
            presenter.downLoadVoice(playEvent);
        }
        // Keyed on voice_seconds, while the queue uses voice_url.
        if (!TextUtils.isEmpty(work.getVoice_seconds())) {
            voicehandler = new Handler();
            voicerunnable = new Runnable() {
                @Override
                public void run() {
                    // False on the first run, which requests the dubbing download and sets the
                    // flag; later runs from the finish listeners only post SEEKDUBB. stop clears
                    // it.
                    if (isvoiceSeconds) {
                        PlayEvent playEvent = new PlayEvent();
                        playEvent.setAction(PlayEvent.Action.SEEKDUBB);
                        EventBus.getDefault().post(playEvent);
                    } else {
                        PlayEvent playEvent = new PlayEvent();
                        List<Song> data = new ArrayList<>();
                        Song mSong = new Song();
                        mSong.setPath(Objects.requireNonNull(work).getVoice_url());
                        data.add(mSong);
                        playEvent.setAction(PlayEvent.Action.PLAYDUBB);
                        playEvent.setQueue(data);
                        presenter.downLoadVoiceDDP(playEvent);
                        isvoiceSeconds = true;
                    }
                }
            };
            voicehandler.postDelayed(voicerunnable, 0);
        }
        // Starts the wait loop at once; it keeps polling until the player reports the downloaded
        // tracks as started.
        setPlayers(work);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before loadData has run nothing happens here, so the first resume does not fetch a
        // second time.
        if (!bannerIsStart) {
            return;
        }
        // Each return from another screen, which called stop, restarts playback from the cached
        // bean.
        getData();
    }

    private void getData() {
        if (mType == TYPE_MY_WORKS) {
            // A cached bean is reused; only a null bean leads to a fetch. updateLocation is
            // cleared so the response goes through setWorks.
            if (mBean == null) {
                updateLocation = false;
                presenter.getWorksDetail(worksId, mType + "");
            } else {
                setMuiscData();
            }
        } else {
            if (mBean2 == null) {
                presenter.getCollectHistoryDetail(worksId, mType + "");
            } else {
                setMuiscData();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onStop both call stop; its null checks skip the teardown already done, but
        // the NEXT event is posted on each call.
        stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through back so the caller receives the collect flags.
        back();
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("update_collect", upDateCollect);
        intent.putExtra("is_update_collect", isupDateCollect);
        // Always RESULT_OK, whether or not anything changed; the caller reads the two flags.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setMuiscData() {
        // A fresh WorksDetailImageBean is built on each call, so emptying a url after a failed
        // download only affects that round. mBean2 must be set when mBean is null.
        if (mBean == null) {
            WorksDetailImageBean data = new WorksDetailImageBean();
            data.setAudio_url(mBean2.getAudio_url());
            data.setImages(mBean2.getImages());
            data.setVoice_seconds(mBean2.getVoice_seconds());
            data.setVoice_url(mBean2.getVoice_url());
            data.setTotal_duration(mBean2.getTotal_duration());
            setPlayer(data);
        } else {
            WorksDetailImageBean data = new WorksDetailImageBean();
            data.setAudio_url(mBean.getAudio_url());
            data.setImages(mBean.getImages());
            data.setVoice_seconds(mBean.getVoice_seconds());
            data.setVoice_url(mBean.getVoice_url());
            data.setTotal_duration(mBean.getTotal_duration());
            setPlayer(data);
        }
    }

    @Override
    public void getCollectOrHistoryDetailSuccess(int code, CollectOrHistoryDetailBean bean) {
        awdHeadIv.setEnabled(true);
        awdLocationTv.setEnabled(true);
        awdCollectCb.setEnabled(true);
        awdEditWorksLocationTv.setEnabled(true);
        awdEditPersonalDetailTv.setEnabled(true);
        awdCheckElectricFenceTv.setEnabled(true);
        awdViewDetailsTv.setEnabled(true);
        // Stored before playback starts so later resumes reuse it through getData.
        this.mBean2 = bean;
        setMuiscData();
        setCollectOrHistory(bean);
    }

    private void setCollectOrHistory(CollectOrHistoryDetailBean data) {
        ImageLoader.userIcon(this, awdHeadIv, data.getUserinfo().getAvatar());
        String username = data.getUserinfo().getUsername();
        // Usernames that match a phone number are shown masked through hidePhone.
        if (RegexUtils.matchPhone(username)) {
            awdNameTv.setText(RegexUtils.hidePhone(username));
        } else {
            awdNameTv.setText(username);
        }
        // An empty distance counts as 0, which hides the location entry.
        double distance = data.getUserinfo().getDistance().equals("") ? 0 : Double.parseDouble(data.getUserinfo().getDistance());
        if (distance != 0) {
            awdLocationTv.setVisibility(View.VISIBLE);
            awdLocationTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // lnglat is split at the first comma: "116.4,39.9" gives 116.4 and 39.9.
                    String str = data.getLnglat();
                    String lngStr = str.substring(0, str.indexOf(","));
                    String latStr = str.substring(str.indexOf(",") + 1, str.length());
                    double lng1 = Double.parseDouble(lngStr);
                    double lat1 = Double.parseDouble(latStr);
                    WorksLocationActivity.startSelf(WorksDetailActivity.this, new double[]{lng1, lat1}, false, data.getId());
                    stop();
                }
            });
            awdLocationTv.setText(DshUtils.workDistance(distance));
        } else {
            awdLocationTv.setVisibility(View.GONE);
        }
        if (data.getIs_collect().equals("1")) {
            // Mirrors the server flag so back reports it even when the box is never tapped.
            upDateCollect = true;
            awdCollectCb.setChecked(true);
        } else {
            upDateCollect = false;
            awdCollectCb.setChecked(false);
        }
        int collectCount = Integer.parseInt(data.getCollect().equals("") ? "0" : data.getCollect().replace("\"", ""));
        if (collectCount > 0) {
            awdCollectCb.setText(String.valueOf(collectCount));
        } else {
            awdCollectCb.setText("");
        }
    }

    @Override
    public void getWorksDetailFail(int code, String msg) {
        BaseRequest.showResMsg();
        // Disables the tappable views after a failed load; getWorksDetailSuccess enables them
        // again.
        awdHeadIv.setEnabled(false);
        awdLocationTv.setEnabled(false);
        awdCollectCb.setEnabled(false);
        awdEditWorksLocationTv.setEnabled(false);
        awdEditPersonalDetailTv.setEnabled(false);
        awdCheckElectricFenceTv.setEnabled(false);
        awdViewDetailsTv.setEnabled(false);
    }

    @Override
    public void getCollectOrHistoryFail(int code, String msg) {
        // Unlike the own-work failure, the views stay enabled here.
        BaseRequest.showResMsg();
    }

    @Override
    public void updateCollectionSuccess(int code, CancelCollectBean bean) {
        // Only type 1 means collected; the count comes from the same reply.
        int state = bean.getType() == 1 ? 1 : 0;
        // Tells the caller through back that a collect change reached the server.
        isupDateCollect = true;
        if (state == 1) {
            upDateCollect = true;
            awdCollectCb.setChecked(true);
        } else {
            upDateCollect = false;
            awdCollectCb.setChecked(false);
        }
        int collectCount = Integer.parseInt(bean.getCollect().equals("") ? "0" : bean.getCollect().replace("\"", ""));
        if (collectCount > 0) {
            awdCollectCb.setText(String.valueOf(collectCount));
        } else {
            awdCollectCb.setText("");
        }
    }

    @Override
    public void updateCollectionFail(int code, String msg) {
        BaseRequest.showResMsg();
    }

    /**
     * The location callbacks are left empty on this screen.
     */
    @Override
    public void getLocationSuccess(LocationEntity toCenter, CenterEntity mine, AMapLocation location) {
    }

    @Override
    public void getLocationFail() {
    }

    @Override
    public void downLoadVoiceSuccess(File file, PlayEvent event) {
        // Points the one-song queue at the downloaded file before handing the event to the player
        // through EventBus.
        event.getQueue().get(0).setPath(file.getAbsolutePath());
        EventBus.getDefault().post(event);
    }

    @Override
    public void downLoadVoiceFailed() {
        // This round plays without the track, so setPlayers stops waiting for it.
        playingBean.setAudio_url("");
    }

    @Override
    public void downLoadVoiceDDPSuccess(File file, PlayEvent event) {
        // Same as downLoadVoiceSuccess, for the dubbing queue.
        event.getQueue().get(0).setPath(file.getAbsolutePath());
        EventBus.getDefault().post(event);
    }

    @Override
    public void downLoadVoiceDDPFailed() {
        // This round plays without the dubbing, so setPlayers stops waiting for it.
        playingBean.setVoice_url("");
    }

    @Override
    protected boolean showDialog() {
        // Keeps the result so dispatchTouchEvent can let every touch through while a dialog is
        // shown.
        dispatch = super.showDialog();
        return super.showDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // Only touches inside one of the listed views, or any touch while dispatch is true, reach
        // the normal dispatch.
        if (
                dispatch //弹窗显示中
                        || DshUtils.touchEventInView(awdActionbar.getLeftImageView(), x, y)
                        || DshUtils.touchEventInView(awdEditWorksLocationTv, x, y)
                        || DshUtils.touchEventInView(awdEditPersonalDetailTv, x, y)
                        || DshUtils.touchEventInView(awdCheckElectricFenceTv, x, y)
                        || DshUtils.touchEventInView(awdViewDetailsTv, x, y)
                        || DshUtils.touchEventInView(awdCollectCb, x, y)
                        || DshUtils.touchEventInView(awdHeadIv, x, y)
                        || DshUtils.touchEventInView(awdNameTv, x, y)
                        || DshUtils.touchEventInView(awdLocationTv, x, y)
        ) {
            return super.dispatchTouchEvent(ev);
        } else {

            // Every other touch is consumed here and reaches no view.
            return true;
        }
    }

    public void stop() {
        // Ending the timer and removing the repost runnables stops the slideshow and both wait
        // loops.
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
        // Clearing the schedule and isvoiceSeconds makes the next play rebuild the start seconds
        // and download the dubbing again.
        imageStartSeconds.clear();
        isvoiceSeconds = false;
        stopmusic();
        MusicPlayer.getPlayer().setisStart();
    }

    private void stopmusic() {
        // Sends the player a NEXT event with an empty queue, then removes any pending dubbing
        // runnable.
        PlayEvent mPlayEvent = new PlayEvent();
        mPlayEvent.setQueue(new ArrayList<>());
        mPlayEvent.setAction(PlayEvent.Action.NEXT);
        EventBus.getDefault().post(mPlayEvent);
        if (voicehandler != null) {
            voicehandler.removeCallbacks(voicerunnable);
            voicehandler = null;
            voicerunnable = null;
        }
    }

    /**
     * False until the dubbing download has been requested in the current round.
     */
    boolean isvoiceSeconds;
    /**
     * Start second of each image as a string, in image order; filled by setPlayers and cleared by
     * play and stop.
     */
    List<String> imageStartSeconds =new ArrayList<>();
    /**
     * Set only when the launching intent carries a title.
     */
    private String title = "";

}
