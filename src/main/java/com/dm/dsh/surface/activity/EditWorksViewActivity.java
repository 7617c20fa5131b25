/*
 * Shows the chosen images as a timed slideshow and lets the user pick a soundtrack, record a
 * voice-over, preview both together, and then go on to publishing or back. It reads the per-image
 * seconds and image files from the publish singletons, derives each image's start second and the
 * total, and saves that total back into the publish request. `setDataBanner` builds a
 * `SecondTimer` that flips two image views at those start seconds. `handler` replays the
 * soundtrack in a loop while the MP3 recorder reports to `mHandler`, which also runs the
 * `recoderR` countdown. Three button panels are swapped by visibility helpers, and flags such as
 * `isplay`, `choiceAudio` and `startVoiceT` carry state between the flows. `clearHandler` must run
 * before timers or loops are armed again, or the old callbacks keep firing.
 */
package com.dm.dsh.surface.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.mp3recorder.MP3Recorder;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.PublishReqVoiceBean;
import com.dm.dsh.mvp.module.bean.PublishViewImgBean;
import com.dm.dsh.mvp.presenter.EditWorksViewPresenter;
import com.dm.dsh.mvp.view.EditWorksViewView;
import com.dm.dsh.surface.adapter.RecommendMusicAdapter;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.audio.AudioPlayer;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.utils.sp.PublishInitImgUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.dsh.utils.sp.PublishVoiceUtils;
import com.dm.lib.core.common.BaseApp;
import com.dm.lib.core.dialog.TipDialog;
import com.dm.lib.core.listener.SimpleCallback;
import com.dm.lib.core.permission.PermissionHelper;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.dm.lib.utils.timer.SecondTimer;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import per.goweii.actionbarex.SimpleActionBar;

/**
 * Screen driven by `EditWorksViewPresenter`; as `EditWorksViewView` it receives the music list
 * result through `getAudioSuccess` or `getAudioFail`.
 */
public class EditWorksViewActivity extends BaseActivity<EditWorksViewPresenter> implements EditWorksViewView {

    @BindView(R.id.aewv_simpleactionbar)
    SimpleActionBar aewSimpleactionbar;
    @BindView(R.id.aev_edit_init)
    LinearLayout aevEditInit;
    @BindView(R.id.aev_previous)
    Button aevPrevious;
    @BindView(R.id.aev_next_step)
    Button aevNextStep;
    @BindView(R.id.aev_edit_sound_track)
    TextView aevEditSoundTrack;
    @BindView(R.id.aev_edit_recording)
    TextView aevEditRecording;
    @BindView(R.id.ewcs_choice_tips)
    TextView ewcsChoiceTips;
    @BindView(R.id.ewcs_choice_yuku)
    TextView ewcsChoiceYuku;
    @BindView(R.id.ewcs_irm_music_name_tv)
    TextView ewcsIrmMusicNameTv;
    @BindView(R.id.ewcs_irm_unrec_name_tv)
    TextView ewcsIrmMusicUnrecNameTv;
    @BindView(R.id.ewcs_irm_unrec_riv)
    RoundedImageView ewcsIrmUnrecRiv;
    @BindView(R.id.ewcs_choice_unrec_ll)
    LinearLayout ewcsChoiceUnrecLl;
    @BindView(R.id.ewcs_choice_music_rv)
    RecyclerView ewcsChoiceMusicRv;
    @BindView(R.id.ewcs_choice_cancel)
    TextView ewcsChoiceCancel;
    @BindView(R.id.ewcs_choice_confirm)
    TextView ewcsChoiceConfirm;
    @BindView(R.id.edti_works_choice_soundtrack_ll)
    LinearLayout edtiWorksChoiceSoundtrackLl;
    @BindView(R.id.ewr_cancel)
    TextView ewrCancel;
    @BindView(R.id.ewr_comfirm)
    TextView ewrComfirm;
    @BindView(R.id.ewr_record_text)
    TextView ewrRecordText;
    @BindView(R.id.ewr_recording_icon)
    ImageView ewrRecordingIcon;
    @BindView(R.id.ewr_recording_tips)
    TextView ewrRecordingTips;

    @BindView(R.id.edit_works_recording_ll)
    LinearLayout editWorksRecordingLl;
    @BindView(R.id.title_aewv_right_text2)
    SimpleActionBar aewSimpleactionbarReCancel;
    @BindView(R.id.title_aewv_right_text3)
    SimpleActionBar aewSimpleactionbarReRecord;

    @BindView(R.id.x_banner1)
    ImageView xBanner1;
    @BindView(R.id.x_banner)
    ImageView xBanner;

    /**
     * Start second of each image, kept as strings because `onTick` looks up
     * `String.valueOf(elapsed)` in it; index i matches index i of `imgs` and `worksTime`.
     */
    List<String> imageStartSeconds = new ArrayList<>();
    String mFilePath;
    /**
     * Pending delayed call that starts `secondTimer`; the pair is cancelled and nulled together
     * wherever the timer is torn down, so a stale start cannot fire on a rebuilt timer.
     */
    Handler playhandler;
    Runnable playrunnable;
    /**
     * Slideshow clock, rebuilt by each `setDataBanner` call and started only through
     * `playrunnable`.
     */
    SecondTimer secondTimer;
    /**
     * One bean per image file path, in the same order as the durations in `worksTime`.
     */
    List<PublishViewImgBean.ImagesBean> imgs = new ArrayList<>();
    /**
     * Cached publish request; methods re-read it from `PublishUtils` before changing and saving
     * it.
     */
    private PublishReqBean reqBean;
    private PublishReqVoiceBean voiceReq;
    private RecommendMusicAdapter mRecommendMusicAdapter;
    /**
     * Request code for the music library screen, matched again in `onActivityResult`.
     */
    private static final int REQUEST_CODE_MUSIC = 1;
    /**
     * Player for the soundtrack; `mVoicePlayer` below plays the recorded voice, so both can sound
     * at once during a preview.
     */
    private AudioPlayer mAudioPlayer;
    private AudioPlayer mVoicePlayer;
    /**
     * URL of the track tapped in the chooser; while empty, `playbeforemusic` plays the track whose
     * id is saved as `audio_id`.
     */
    private String choiceAudio = "";
    /**
     * Id that `choiceMusicConfirm` saves as `audio_id`; an empty value saves no music.
     */
    private String choiceAudioId = "";
    /**
     * Seconds each image is shown, as strings parsed with `Integer.valueOf`.
     */
    private List<String> worksTime;

    private List<Integer> beforeIndex = new ArrayList<>();

    private List<Integer> beforeSize = new ArrayList<>();

    /**
     * Holds the recording countdown in seconds, which `recoderR` decrements, and also the
     * soundtrack replay period used by `rMusic` and `rClickMusic`. Each flow resets it from the
     * saved total before use.
     */
    private int AUDIO_RECORDING_TOTAL_TIME = 30;

    /**
     * True when the next tap on the recording icon starts a take, false when it stops the running
     * one.
     */
    private boolean mStartRecording = true;

    private MP3Recorder mRecorder;

    /**
     * Message code that `handler` answers by restoring the main buttons.
     */
    private final int SHOW_CANCEL_REVIEW = 1111;

    /**
     * List shown in the music chooser: `setEmptyMusic` puts the no-music entry at index 0, and
     * index 1 holds the track stored from the library screen when there is one.
     */
    List<AudioBean> mAudioData = new ArrayList<>();

    /**
     * Seconds still left on the recording countdown, as a string; `recordingConfirm` subtracts it
     * from the total to get the recorded length, and an empty value counts as 0.
     */
    private String startVoiceT = "";

    /**
     * Sum of all `worksTime` entries; the timer length and the base for `elapsed` in `onTick`.
     */
    private int total_duration;
    /**
     * Set while a preview runs; `worksTimedownplayone` reads it once and clears it.
     */
    private boolean review = false;
    /**
     * True from `startRecord` until the take is stopped, cancelled or confirmed.
     */
    private boolean recording = false;

    int recording_time;
    /**
     * True while the soundtrack chooser panel is open.
     */
    private boolean playMuisc = false;
    /**
     * When true, the slideshow timer's finish restores the main buttons through `reviewerOver`;
     * `recoderR` sets it false at the end of a countdown so that one finish only resets the flag.
     */
    private boolean isplay = true;

    /**
     * When true, `stopAudioRecoderView` keeps the current recording icon and clears the flag.
     */
    private boolean reRecording = false;
    /**
     * Image entries rebuilt from the initial image list by `previous`.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * When true, `dispatchTouchEvent` passes every touch on; it is set while the cancel dialog or
     * a permission request is showing.
     */
    private boolean dispatch = false;
    /**
     * Whether recording permission is known to be granted; `recordingClick` asks for permission
     * instead of recording while it is false.
     */
    private boolean HasAudioPermi = false;
    private boolean isworksTimedown = true;

    /**
     * Message codes for `handler`: `PLAY_BANNER` is received but does nothing, `PLAY_ONE_BANNER`
     * rebuilds the timer and restores the buttons, and `PLAY_AUDIO_BANNER` only rebuilds the
     * timer.
     */
    final int PLAY_BANNER = 1;
    final int PLAY_ONE_BANNER = 2;
    final int PLAY_AUDIO_BANNER = 3;

    /**
     * Starts this screen for a result with request code 199, so the calling activity's
     * `onActivityResult` sees that code when this screen finishes.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, EditWorksViewActivity.class);
        activity.startActivityForResult(intent, 199);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_works_view;
    }

    @Override
    protected EditWorksViewPresenter initPresenter() {
        return new EditWorksViewPresenter();
    }

    /**
     * Created on the activity's construction thread, so messages and posted runnables run on that
     * thread's looper. It receives the `worksTimedown` messages and the `rMusic`, `rClickMusic`
     * and `rMusicView` runnables.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_CANCEL_REVIEW:
                    reviewerOver(true);
                    break;
                case PLAY_ONE_BANNER:
                    setDataBanner();
                    reviewerOver(true);
                    break;
                case PLAY_BANNER:
                    break;
                case PLAY_AUDIO_BANNER:
                    setDataBanner();
                    break;
            }
        }
    };

    /**
     * Setup order matters here: the permission flag, then the durations and totals, then the
     * images and first frame, then the recording directory and recorder. The code reads
     * `imgs.get(0)`, so it needs at least one image file.
     */
    @Override
    protected void initView() {
        // The return value is not used; the call matters for the `HasAudioPermi` flag it sets.
        checkAudioPermission(EditWorksViewActivity.this);
        worksTime = PublishUtils.getInstance().getPublishReq().getWorks_seconds();
        aewSimpleactionbar = findViewById(R.id.aewv_simpleactionbar);
        List<File> files = PublishImgUtils.getInstance().getPublishImgReq().getImgs();
        int totalSeconds = 0;
        // Builds the start second of each image from the per-image durations and sums them into
        // totalSeconds. For worksTime ["3","5","4"] this gives imageStartSeconds ["0","3","8"] and
        // totalSeconds = 12. Each entry is the previous start plus the previous duration, and i - 1
        // is only read once imageStartSeconds is non-empty, so i is at least 1 there.
        for (int i = 0; i < worksTime.size(); i++) {
            // A duration that is not a whole number makes `Integer.valueOf` throw here.
            totalSeconds += Integer.valueOf(worksTime.get(i));
            int size = imageStartSeconds.size();
            if (imageStartSeconds.size() > 0) {
                int time = Integer.valueOf(worksTime.get(i - 1)) + Integer.valueOf(imageStartSeconds.get(size - 1));
                imageStartSeconds.add(String.valueOf(time));
            } else {
                imageStartSeconds.add("0");
            }
        }
        // The computed total is written into the saved request so every later `getTotal_duration`
        // read matches `total_duration`.
        if (reqBean == null) {
            reqBean = PublishUtils.getInstance().getPublishReq();
        }
        reqBean.setTotal_duration(totalSeconds + "");
        total_duration = totalSeconds;
        PublishUtils.getInstance().update(reqBean);
        // The recording countdown starts from the total just saved, which equals totalSeconds.
        AUDIO_RECORDING_TOTAL_TIME = Integer.parseInt(PublishUtils.getInstance().getPublishReq().getTotal_duration());
        // Each file path becomes an `ImagesBean` in list order; the Glide target's callback is
        // empty, so the loaded drawable is not used here.
        for (int i = 0; i < files.size(); i++) {
            PublishViewImgBean.ImagesBean bean = new PublishViewImgBean.ImagesBean();
            bean.setImg(files.get(i).getPath());
            imgs.add(bean);
            Glide.with(this.getContext()).load(files.get(i).getPath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                }
            });
        }
        // First frame: `xBanner` shows image 0 and the hidden `xBanner1` already holds image 1,
        // the same state the timer's start listener sets.
        if (null != xBanner && null != xBanner1) {
            xBanner.setVisibility(View.VISIBLE);
            xBanner1.setVisibility(View.GONE);
            ImageLoader.image(this.getContext(), xBanner, imgs.get(0).getImg());
            if (imgs.size() > 1)
                ImageLoader.image(this.getContext(), xBanner1, imgs.get(1).getImg());
        }

        // Tip text with the total seconds shown in red through `Html.fromHtml`.
        ewrRecordingTips.setText(Html.fromHtml("可录音<font color='#ff0000'> " + PublishUtils.getInstance().getPublishReq().getTotal_duration() + " </font>秒"));
        // Recordings are written under the app path; if that directory cannot be created,
        // `initView` returns here and `mRecorder` is not created.
        String path = FileUtils.getAppPath();
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ToastMaker.showShort(R.string.publish_voice_mkdir_fail);
                return;
            }
        }
        // An existing recorder is kept, so a second `initView` call does not make a new one.
        if (mRecorder == null) {
            mRecorder = new MP3Recorder(new File(path));
        }
        // The recorder posts its status messages to `mHandler`.
        mRecorder.setHandler(mHandler);
        mRecorder.setOnAudioStatusUpdateListener(new MP3Recorder.OnAudioStatusUpdateListener() {
            /**
             * 录音状态回调
             * @param time 录音结束的时间
             * @param filePath 录音文件的路径
             */
            @Override
            public void onStop(long time, String filePath) {
                // Resets the millisecond counter that `mHandler` increases by 1000 per message.
                recording_time = 0;
            }
        });
    }

    /**
     * Cancels any pending start and finishes the current timer, then builds a fresh one with its
     * listeners but does not start it. Callers call this to reset the slideshow to the first
     * image; `reviewWroks` and `startVoiceRecoder` start it later through `playrunnable`.
     */
    private void setDataBanner() {
        if (playhandler != null) {
            playhandler.removeCallbacks(playrunnable);
            playhandler = null;
            playrunnable = null;
        }
        if (null != secondTimer) {
            secondTimer.finish();
            secondTimer = null;
        }
        // One timer spans the whole slideshow, `total_duration` seconds in steps of 1.
        secondTimer = new SecondTimer(total_duration, 1);
        secondTimer.setOnTimerTickListener(new SecondTimer.OnTimerTickListener() {
            @Override
            public void onTick(long tickTime) {
                if (null != xBanner) {
                    // tickTime is treated as the seconds remaining, so elapsed is the second
                    // reached. A banner switch happens only when elapsed equals one of the start
                    // seconds in imageStartSeconds.
                    long elapsed = total_duration - tickTime;
                    // `indexOf` returns the first match, so an image with 0 seconds is never
                    // shown. With `worksTime` ["3","0","4"], the starts are ["0","3","3"], and at
                    // second 3 the index is 1.
                    if (imageStartSeconds.contains(String.valueOf(elapsed))) {
                        int i = imageStartSeconds.indexOf(String.valueOf(elapsed));
                        // Two image views take turns. Even indices show in xBanner and odd ones in
                        // xBanner1, and the view being hidden is loaded with the next image ahead
                        // of time. With imageStartSeconds ["0","3","8"] and three images: at
                        // second 3 (i = 1) xBanner1 shows image 1 and xBanner gets image 2; at
                        // second 8 (i = 2) xBanner shows image 2 and nothing more is loaded.
                        if (i % 2 == 0) {
                            xBanner.setVisibility(View.VISIBLE);
                            xBanner1.setVisibility(View.GONE);
                            // At index 0 `xBanner` is reloaded, since it may still hold a later
                            // image from the last pass.
                            if (i == 0)
                                ImageLoader.image(getContext(), xBanner, imgs.get(i).getImg());
                            // `++i` moves to the next image; the size check stops a preload past
                            // the last image.
                            if (!(imgs.size() == ++i))
                                ImageLoader.image(getContext(), xBanner1, imgs.get(i).getImg());
                        } else {
                            if (!(imgs.size() == ++i))
                                ImageLoader.image(getContext(), xBanner, imgs.get(i).getImg());
                            xBanner.setVisibility(View.GONE);
                            xBanner1.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }
        });
        // On each start both views go back to images 0 and 1, so a restarted slideshow begins from
        // the first picture.
        secondTimer.setOnTimerStartListener(new SecondTimer.OnTimerStartListener() {
            @Override
            public void onStart(long tickTime) {
                if (null != xBanner && null != xBanner1) {
                    xBanner.setVisibility(View.VISIBLE);
                    xBanner1.setVisibility(View.GONE);
                    ImageLoader.image(getContext(), xBanner, imgs.get(0).getImg());
                    if (imgs.size() > 1)
                        ImageLoader.image(getContext(), xBanner1, imgs.get(1).getImg());
                }

            }
        });
        // After a full run the views return to the first pair of images; then either the main
        // buttons are restored or, after a countdown-ended recording, only `isplay` is reset.
        secondTimer.setOnTimerFinishListener(new SecondTimer.OnTimerFinishListener() {
            @Override
            public void onFinish() {
                if (null != xBanner && null != xBanner1) {
                    xBanner.setVisibility(View.VISIBLE);
                    xBanner1.setVisibility(View.GONE);
                    ImageLoader.image(getContext(), xBanner, imgs.get(0).getImg());
                    if (imgs.size() > 1)
                        ImageLoader.image(getContext(), xBanner1, imgs.get(1).getImg());
                }
                if (isplay) {
                    reviewerOver(true);
                } else {
                    isplay = true;
                }
            }

        });
        // Error finish: resets the same way but does not preload `xBanner1`.
        secondTimer.setmOnTimerErrorFinishListener(new SecondTimer.OnTimerErrorFinishListener() {
            @Override
            public void onFinish(long tickTime) {
                if (null != xBanner && null != xBanner1) {
                    xBanner.setVisibility(View.VISIBLE);
                    xBanner1.setVisibility(View.GONE);
                    ImageLoader.image(getContext(), xBanner, imgs.get(0).getImg());
                }
                if (isplay) {
                    reviewerOver(true);
                } else {
                    isplay = true;
                }
            }
        });
    }

    /**
     * Sends `PLAY_BANNER` one second before the image's time ends, so "5" gives 4000 ms, and
     * clears `isworksTimedown` for the last image.
     */
    private void worksTimedown(int i) {
        int time = (Integer.valueOf(worksTime.get(i)) - 1) * 1000;
        if (worksTime.size() - 1 == i)
            isworksTimedown = false;
        clearHandler();
        handler.sendEmptyMessageDelayed(PLAY_BANNER, time);
    }

    /**
     * In preview mode the first call waits the full duration and ends preview mode, so "3" gives
     * 3000 ms; otherwise it waits one second less, 2000 ms.
     */
    private void worksTimedownplayone(int i) {
        int time = 0;
        if (review) {
            time = Integer.valueOf(worksTime.get(i)) * 1000;
            review = false;
        } else {
            time = (Integer.valueOf(worksTime.get(i)) - 1) * 1000;
        }
        clearHandler();
        handler.sendEmptyMessageDelayed(PLAY_ONE_BANNER, time);
    }

    /**
     * Waits the image's full duration but removes only earlier `PLAY_AUDIO_BANNER` messages, not
     * the timer, unlike the two methods above.
     */
    private void worksTimedownplayaudio(int i) {
        recording = false;
        int time = 0;
        time = Integer.valueOf(worksTime.get(i)) * 1000;
        handler.removeMessages(PLAY_AUDIO_BANNER);
        handler.sendEmptyMessageDelayed(PLAY_AUDIO_BANNER, time);
    }

    @Override
    protected void loadData() {
        // Same arguments that `openMusicTools` uses to retry when the list is still empty.
        presenter.getAudio("0", "4", "1");
    }


    /**
     * Replaces the list with the server data, puts the no-music entry at 0, then puts the stored
     * library track at 1. With four server items and a stored track: 4 becomes 5 with the empty
     * entry, the stored track is inserted to give 6, and `setMusicTools` then replaces index 1
     * with the same track. Without a stored track the list stays at 5.
     */
    @Override
    public void getAudioSuccess(int code, List<AudioBean> mData) {
        mAudioData = mData;
        setEmptyMusic();
        if (null != getUnRecomMuisc()) {
            if (mAudioData.size() == 6) {
                mAudioData.set(1, getUnRecomMuisc());
            } else {
                mAudioData.add(1, getUnRecomMuisc());
            }
        }
        setMusicTools();
    }

    /**
     * On failure `mAudioData` stays as it was; while it is empty, `openMusicTools` asks again.
     */
    @Override
    public void getAudioFail(int code, String msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoadingDialog();
    }

    @OnClick({R.id.aev_previous, R.id.aev_edit_recording, R.id.aev_edit_sound_track, R.id.aev_next_step,
            R.id.ewcs_choice_yuku, R.id.ewcs_choice_cancel, R.id.ewcs_choice_confirm
            , R.id.ewr_cancel, R.id.ewr_comfirm, R.id.title_aewv_left_iv, R.id.title_aewv_left_iv2, R.id.ewr_recording_icon
            , R.id.title_aewv_right_text, R.id.title_aewv_right_text3
    })
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClickOnlyFirst(View view) {
        super.onClickOnlyFirst(view);
        switch (view.getId()) {
            // The loading dialog shows first, and `previous` runs 250 ms later, so the dialog is
            // visible while the screen is torn down.
            case R.id.aev_previous:
                if (!isFinishing()) {
                    showLoadingDialog();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        previous();
                    }
                }, 250);
                break;
            case R.id.aev_edit_recording:
                openRecordingTools();
                break;
            case R.id.aev_edit_sound_track:
                openMusicTools();
                break;
            // Publishing opens on top; this screen stays in place.
            case R.id.aev_next_step:
                PublishActivity.startSelf(EditWorksViewActivity.this);
                break;
            case R.id.ewcs_choice_yuku:
                openYuku();
                break;
            case R.id.ewcs_choice_cancel:
                choiceMuiscCancel();
                break;
            case R.id.ewcs_choice_confirm:
                choiceMusicConfirm();
                break;
            // `isplay` is set back to true so that the next timer finish restores the main
            // buttons.
            case R.id.ewr_cancel:
                isplay = true;
                recordingCancel();
                break;
            case R.id.ewr_comfirm:
                isplay = true;
                recordingConfirm();
                break;
            // Both back icons ask for confirmation and also stop the slideshow and its pending
            // start.
            case R.id.title_aewv_left_iv:
            case R.id.title_aewv_left_iv2:
                cancelPublish();
                if (null != secondTimer) {
                    secondTimer.finish();
                    secondTimer = null;
                }
                if (playhandler != null) {
                    playhandler.removeCallbacks(playrunnable);
                    playhandler = null;
                    playrunnable = null;
                }

                break;
            case R.id.ewr_recording_icon:
                recordingClick();

                break;
            // Starts a preview; the case below stops it and removes the timer as well.
            case R.id.title_aewv_right_text:
                reviewWroks();
                break;
            case R.id.title_aewv_right_text3:
                reviewWorksCancle();
                if (null != secondTimer) {
                    secondTimer.finish();
                    secondTimer = null;
                }
                if (playhandler != null) {
                    playhandler.removeCallbacks(playrunnable);
                    playhandler = null;
                    playrunnable = null;
                }

                break;
        }
    }

    /**
     * Retries the list fetch when it is empty, resets the slideshow, opens the chooser and plays
     * the current soundtrack at once. `rMusic` then replays it every total seconds; for a
     * 12-second work it replays every 12000 ms.
     */
    private void openMusicTools() {
        if (mAudioData.size() == 0)
            presenter.getAudio("0", "4", "1");

        playMuisc = true;
        aewSimpleactionbarReRecord.setVisibility(View.GONE);
        aewSimpleactionbar.setVisibility(View.GONE);
        setDataBanner();
        choiceMusic();
        AUDIO_RECORDING_TOTAL_TIME = Integer.parseInt(PublishUtils.getInstance().getPublishReq().getTotal_duration());
        handler.postDelayed(rMusic, 0);
    }

    /**
     * Stops the replay loops and timer, shows the title bar again, and lets `rMusicView` swap the
     * chooser panel back to the main buttons.
     */
    private void choiceMuiscCancel() {
        clearHandler();
        playMuisc = false;
        handler.removeCallbacks(rMusic);
        aewSimpleactionbarReRecord.setVisibility(View.GONE);
        aewSimpleactionbar.setVisibility(View.VISIBLE);
        handler.post(rMusicView);
        // Clearing choiceAudio makes playbeforemusic fall back to the saved audio_id, and
        // choiceAudioId goes back to it, so a later confirm keeps the saved music.
        choiceAudio = "";
        choiceAudioId = PublishUtils.getInstance().getPublishReq().getAudio_id();
        stopAudio();
    }

    /**
     * Saves `choiceAudioId` as the work's `audio_id`. If the stored library track is not the one
     * chosen, it is dropped through `DshUtils.clearUnRecomMusic`.
     */
    private void choiceMusicConfirm() {
        clearHandler();
        playMuisc = false;
        handler.removeCallbacks(rMusic);
        aewSimpleactionbarReRecord.setVisibility(View.GONE);
        aewSimpleactionbar.setVisibility(View.VISIBLE);
        handler.post(rMusicView);
        reqBean = PublishUtils.getInstance().getPublishReq();
        reqBean.setAudio_id(choiceAudioId);
        PublishUtils.getInstance().update(reqBean);
        AudioBean unRecomMuisc = getUnRecomMuisc();
        if (null != unRecomMuisc) {
            String id = unRecomMuisc.getId();
            if (!TextUtils.equals(id, choiceAudioId)) {
                DshUtils.clearUnRecomMusic();
            }
        }
        stopAudio();
    }

    /**
     * The picked track comes back through `onActivityResult` with `REQUEST_CODE_MUSIC`; the
     * chooser is closed first, and the cancel resets `choiceAudioId` to the saved id.
     */
    private void openYuku() {
        PayNotifyActivity.startSelf(EditWorksViewActivity.this, ResUtils.getString(R.string.ewr_choice_soundtrack_quku), REQUEST_CODE_MUSIC);
        choiceMuiscCancel();
    }

    /**
     * Resets the countdown to the saved total, with an empty total counted as 0, and swaps the
     * main buttons for the recording panel ready to start.
     */
    private void openRecordingTools() {
        ewrRecordText.setText(ResUtils.getString(R.string.aew_edit_recording));
        mHandler.removeCallbacks(recoderR);
        String total_duration = PublishUtils.getInstance().getPublishReq().getTotal_duration();
        AUDIO_RECORDING_TOTAL_TIME = Integer.parseInt(total_duration.equals("") ? "0" : total_duration);
        ewrRecordingTips.setText(Html.fromHtml("可录音<font color='#ff0000'> " + AUDIO_RECORDING_TOTAL_TIME + " </font>秒"));
        ewrRecordingIcon.setImageResource(R.mipmap.edit_works_recording_icon);
        mStartRecording = true;
        aewSimpleactionbarReRecord.setVisibility(View.GONE);
        aewSimpleactionbar.setVisibility(View.GONE);
        aewSimpleactionbarReCancel.setVisibility(View.GONE);
        initChildSetGone();
        recordingChildVisible();
    }

    /**
     * Without permission a tap only asks for it, and a later tap records. With permission the tap
     * starts or stops a take according to `mStartRecording`. `startVoiceT` stores the seconds left
     * at the tap: for a total of 12 stopped after 5 countdown steps it holds "7", and
     * `recordingConfirm` later computes 12 − 7 = 5 recorded seconds.
     */
    private void recordingClick() {
        if (!HasAudioPermi) {
            getAudioPermission();
        } else {
            startVoiceT = AUDIO_RECORDING_TOTAL_TIME + "";
            initChildSetGone();
            recordingChildVisible();
            ewrRecordText.setText(ResUtils.getString(R.string.re_recording));//重新录音
            clearHandler();
            mHandler.removeCallbacks(recoderR);
            if (mStartRecording) {
                startRecord();
            } else {
                stopRecord();
            }
            aewSimpleactionbar.setVisibility(View.GONE);
            initChildSetGone();
        }
    }

    /**
     * The timer is rebuilt here so `startVoiceRecoder` can start the slideshow together with the
     * recorder.
     */
    private void startRecord() {
        recording = true;
        String total_duration = PublishUtils.getInstance().getPublishReq().getTotal_duration();
        AUDIO_RECORDING_TOTAL_TIME = Integer.parseInt(total_duration.equals("") ? "0" : total_duration);
        ewrRecordingTips.setText(Html.fromHtml("可录音<font color='#ff0000'> " + AUDIO_RECORDING_TOTAL_TIME + " </font>秒"));
        setDataBanner();
        startRecording();
    }

    /**
     * The recorder stops at once (no delay), so the file is complete before a confirm reads its
     * length.
     */
    private void stopRecord() {
        String total_duration = PublishUtils.getInstance().getPublishReq().getTotal_duration();
        ewrRecordingTips.setText(Html.fromHtml("可录音<font color='#ff0000'> " + total_duration + " </font>秒"));
        recording = false;
        voiceWorksStop();
        mHandler.removeCallbacks(recoderR);
        stopAudioRecoder(false);
        if (null != secondTimer) {
            secondTimer.finish();
            secondTimer = null;
        }
        if (playhandler != null) {
            playhandler.removeCallbacks(playrunnable);
            playhandler = null;
            playrunnable = null;
        }
    }

    /**
     * Discards the take: clearing `mFilePathPlay` makes `playVoice` fall back to the saved voice
     * file, and clearing `startVoiceT` resets the recorded-seconds input.
     */
    private void recordingCancel() {
        ewrRecordText.setText(ResUtils.getString(R.string.aew_edit_recording));
        recording = false;
        clearHandler();
        mHandler.removeCallbacks(recoderR);
        stopAudioRecoder(false);
        String total_duration = PublishUtils.getInstance().getPublishReq().getTotal_duration();
        AUDIO_RECORDING_TOTAL_TIME = Integer.parseInt(total_duration.equals("") ? "0" : total_duration);
        ewrRecordingTips.setText(Html.fromHtml("可录音<font color='#ff0000'> " + AUDIO_RECORDING_TOTAL_TIME + " </font>秒"));
        setDataBanner();
        ewrRecordingIcon.setImageResource(R.mipmap.edit_works_recording_icon);
        mFilePathPlay = "";
        startVoiceT = "";
        aewSimpleactionbarReRecord.setVisibility(View.GONE);
        aewSimpleactionbar.setVisibility(View.VISIBLE);
        aewSimpleactionbarReCancel.setVisibility(View.GONE);
        initChildSetVisible();
        recordingChildGone();
        if (null != secondTimer) {
            secondTimer.finish();
            secondTimer = null;
        }
        if (playhandler != null) {
            playhandler.removeCallbacks(playrunnable);
            playhandler = null;
            playrunnable = null;
        }
    }

    /**
     * Stops the recorder, then saves the new file and two lengths: the seconds from the countdown
     * and the file's real playing time.
     */
    private void recordingConfirm() {
        ewrRecordText.setText(ResUtils.getString(R.string.aew_edit_recording));
        recording = false;
        clearHandler();
        mHandler.removeCallbacks(recoderR);
        String total_duration = PublishUtils.getInstance().getPublishReq().getTotal_duration();
        AUDIO_RECORDING_TOTAL_TIME = Integer.parseInt(total_duration.equals("") ? "0" : total_duration);
        ewrRecordingTips.setText(Html.fromHtml("可录音<font color='#ff0000'> " + AUDIO_RECORDING_TOTAL_TIME + " </font>秒"));
        stopAudioRecoder(false);
        setDataBanner();
        ewrRecordingIcon.setImageResource(R.mipmap.edit_works_recording_icon);
        // Both update calls are the last steps, so an exception earlier, such as from `prepare` on
        // an empty or missing path, means neither update call runs.
        try {
            voiceReq = PublishVoiceUtils.getInstance().getPublishVoiceReq();
            reqBean = PublishUtils.getInstance().getPublishReq();
            if (voiceReq.getVoice().getPath().equals("")) {
                reqBean.setVoice_seconds("");
            }
            // Recorded seconds = total duration minus the seconds left at the stop tap, or at the
            // last countdown step while still recording. An empty startVoiceT counts as 0, so it
            // yields the whole total.
            int voiceSeconds = Integer.valueOf(reqBean.getTotal_duration()) - Integer.valueOf(startVoiceT.equals("") ? "0" : startVoiceT);
            reqBean.setVoice_seconds(voiceSeconds + "");
            File audioFile = new File(mFilePathPlay);
            voiceReq.setVoice(audioFile);
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(audioFile.getPath());
            mp.prepare();
            // `getDuration` is in milliseconds and integer division drops the rest, so 12500 ms is
            // saved as "12".
            long audioSeconds = mp.getDuration() / 1000;
            reqBean.setAudio_duration(String.valueOf(audioSeconds));
            PublishUtils.getInstance().update(reqBean);
            PublishVoiceUtils.getInstance().update(voiceReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aewSimpleactionbarReRecord.setVisibility(View.GONE);
        aewSimpleactionbar.setVisibility(View.VISIBLE);
        aewSimpleactionbarReCancel.setVisibility(View.GONE);
        initChildSetVisible();
        recordingChildGone();
    }

    /**
     * Stops both players, rebuilds `selectList` from the initial images, then closes the screen
     * after 300 ms and clears the chosen `audio_id` and the saved voice request.
     */
    private void previous() {
        stopAudio();
        stopVoice();
        selectList.clear();
        List<File> files = PublishInitImgUtils.getInstance().getPublishInitImgReq().getImgs();
        for (int i = 0; i < files.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(files.get(i).getPath());
            selectList.add(localMedia);
        }
        if (selectList.size() == files.size()) {
            dismissLoadingDialog();
            mFinish();
            PublishReqBean publishReq = PublishUtils.getInstance().getPublishReq();
            publishReq.setAudio_id("");
            PublishUtils.getInstance().update(publishReq);
            PublishVoiceUtils.getInstance().init();
        }
    }

    /**
     * `dispatch` stays true while the dialog is up so touches reach it. Yes closes
     * `EditWorksActivity` and this screen; either answer resets `dispatch`.
     */
    private void cancelPublish() {
        dispatch = true;
        TipDialog.with(getContext())
                .cancelable(true)
                .message(R.string.cancel_edit_works)
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void data) {
                        BaseApp.finishActivity(EditWorksActivity.class);
                        dismissLoadingDialog();
                        mFinish();
                        dispatch = false;
                    }
                })
                .onNo(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void data) {
                        dispatch = false;
                    }
                })
                .show();
    }

    /**
     * Preview: the timer is rebuilt and started 500 ms later, while the soundtrack and voice start
     * right away.
     */
    private void reviewWroks() {
        review = true;
        setDataBanner();
        if (null != secondTimer) {
            playhandler = new Handler();
            playrunnable = new Runnable() {
                @Override
                public void run() {
                    secondTimer.start();
                }
            };
            playhandler.postDelayed(playrunnable, 500);
        }
        aewSimpleactionbarReRecord.setVisibility(View.GONE);
        aewSimpleactionbar.setVisibility(View.GONE);
        aewSimpleactionbarReCancel.setVisibility(View.VISIBLE);
        initChildSetGone();
        playbeforemusic();
        playVoice();
    }

    /**
     * Ends preview mode and resets the slideshow after a recording stop, keeping the main buttons
     * hidden.
     */
    private void voiceWorksStop() {
        review = false;
        clearHandler();
        setDataBanner();
        aewSimpleactionbar.setVisibility(View.GONE);
        initChildSetGone();
    }

    private void reviewWorksCancle() {
        review = false;
        clearHandler();
        setDataBanner();
        reviewerOver(true);
    }

    /**
     * Stops both players and shows the title bar; the main buttons come back only when `isChild`
     * is true.
     */
    private void reviewerOver(boolean isChild) {
        stopAudio();
        stopVoice();
        aewSimpleactionbarReRecord.setVisibility(View.GONE);
        aewSimpleactionbar.setVisibility(View.VISIBLE);
        aewSimpleactionbarReCancel.setVisibility(View.GONE);
        if (isChild)
            initChildSetVisible();
    }

    /**
     * The player is stopped and dropped only while playing; a finished player stays referenced
     * until `playMusic` replaces it.
     */
    private void stopAudio() {
        if (null != mAudioPlayer && mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop();
            mAudioPlayer = null;
        }
    }

    private void stopVoice() {
        if (null != mVoicePlayer && mVoicePlayer.isPlaying()) {
            mVoicePlayer.stopLocal();
            mVoicePlayer = null;
        }
    }

    /**
     * Plays the take just recorded when `mFilePathPlay` is set, otherwise the voice file saved in
     * the voice request; errors are printed and nothing plays.
     */
    private void playVoice() {
        stopVoice();
        try {
            mVoicePlayer = AudioPlayer.newInstance(getContext());
            if (mFilePathPlay.equals("")) {
                String path = PublishVoiceUtils.getInstance().getPublishVoiceReq().getVoice().getPath();
                mVoicePlayer.dataSourceLoca(path);
            } else {
                mVoicePlayer.dataSourceLoca(mFilePathPlay);
            }
            mVoicePlayer.playLocal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call the base method; `previous` closes the screen after its delay.
     */
    @Override
    public void onBackPressed() {
        showLoadingDialog();
        previous();
    }


    /**
     * 停止录音
     */
    private void stopAudioRecoder(boolean isDely) {
        initChildSetGone();
        // Delayed stops wait 1000 ms; `recoderR` uses this when the countdown ends.
        final long delytime = isDely ? 1000 : 0;
        Runnable stop = new Runnable() {
            @Override
            public void run() {
                if (mRecorder != null) {
                    if (mRecorder.isRecording()) {
                        mRecorder.setPause(false);
                        mRecorder.stop();
                        stopAudioRecoderView();
                    }
                }
            }
        };
        // Without the delay the recorder stops at once, so the caller reads a finished file.
        if (isDely) {
            new Handler().postDelayed(stop, delytime);
        } else {
            stop.run();
        }
    }

    /**
     * Brings back the tip and marks the next icon tap as a start.
     */
    private void stopAudioRecoderView() {
        ewrRecordingTips.setVisibility(View.VISIBLE);
        if (reRecording) {
            reRecording = false;
        } else {
            ewrRecordingIcon.setImageResource(R.mipmap.edit_works_recording_icon);
        }
        mStartRecording = true;
    }

    /**
     * Each take gets a new file named from the current time in milliseconds. The first countdown
     * step comes 1000 ms after the start, and the slideshow timer is started through `playhandler`
     * with no delay.
     */
    private void startVoiceRecoder() {
        mHandler.removeCallbacks(recoderR);
        mHandler.postDelayed(recoderR, 1000);
        ewrRecordingIcon.setImageResource(R.mipmap.edit_works_recording_pause);
        mStartRecording = false;
        this.mFilePathPlay = FileUtils.getAppPath() + System.currentTimeMillis() + ".mp3";
        mRecorder.setmRecordFile(new File(this.mFilePathPlay));
        try {
            if (null != secondTimer) {
                playhandler = new Handler();
                playrunnable = new Runnable() {
                    @Override
                    public void run() {
                        secondTimer.start();
                    }
                };
                playhandler.postDelayed(playrunnable, 0);
            }
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 23 and up this records whether RECORD_AUDIO is granted. Below that it returns true
     * without changing `HasAudioPermi`, so `recordingClick` still goes through
     * `getAudioPermission` first.
     */
    public boolean checkAudioPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED != context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)) {
                HasAudioPermi = false;
                return false;
            } else {
                HasAudioPermi = true;
            }
        }
        return true;
    }

    /**
     * A take still running is stopped at once before a new file is started.
     */
    private void startRecording() {
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                stopAudioRecoder(false);
                startVoiceRecoder();
            } else {
                startVoiceRecoder();
            }
        } else {
            startVoiceRecoder();
        }
    }

    /**
     * Path of the latest take; empty when there is none or it was cancelled.
     */
    String mFilePathPlay = "";

    /**
     * Runs once a second while recording. For a total of 12, runs 1 to 11 show 11 down to 1 and
     * post again, and run 12 reaches 0 and stops the recorder.
     */
    Runnable recoderR = new Runnable() {
        @Override
        public void run() {
            AUDIO_RECORDING_TOTAL_TIME -= 1;
            // The seconds left so far, so a confirm while recording counts what has run.
            startVoiceT = AUDIO_RECORDING_TOTAL_TIME + "";
            if (AUDIO_RECORDING_TOTAL_TIME > 0) {
                ewrRecordingTips.setText(Html.fromHtml("可录音<font color='#ff0000'> " + AUDIO_RECORDING_TOTAL_TIME + " </font>秒"));
                mHandler.postDelayed(recoderR, 1000);
            } else {
                String total_duration = PublishUtils.getInstance().getPublishReq().getTotal_duration();
                ewrRecordingTips.setText(Html.fromHtml("可录音<font color='#ff0000'> " + total_duration + " </font>秒"));
                // The countdown is reset to the full total so that a new take starts from it.
                AUDIO_RECORDING_TOTAL_TIME = Integer.parseInt(total_duration.equals("") ? "0" : total_duration);
                // This makes the next timer finish only reset `isplay` instead of restoring the
                // main buttons.
                isplay = false;
                // The countdown ran out: no seconds were left, so recordingConfirm counts the whole total.
                startVoiceT = "0";
                stopAudioRecoder(true);
            }

        }
    };

    /**
     * Asks for record and storage permissions. On success, recording waits for the next tap. On
     * failure `dispatch` stays true, so later touches pass through `dispatchTouchEvent`.
     */
    private void getAudioPermission() {
        dispatch = true;
        PermissionHelper.with(EditWorksViewActivity.this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new PermissionHelper.PermissionListener() {
                    @Override
                    public void onSuccess() {
                        HasAudioPermi = true;
                        dispatch = false;
                    }

                    @Override
                    public void onFailed() {
                        HasAudioPermi = false;
                        dispatch = true;
                    }
                });

    }

    /**
     * Plays the saved or chosen track, then posts itself again after the current countdown value
     * in seconds, restarting the track each time.
     */
    private Runnable rMusic = new Runnable() {
        @Override
        public void run() {
            playbeforemusic();
            handler.postDelayed(rMusic, AUDIO_RECORDING_TOTAL_TIME * 1000);
            aewSimpleactionbar.setVisibility(View.GONE);
        }
    };

    /**
     * Swaps the chooser panel back to the main buttons.
     */
    private Runnable rMusicView = new Runnable() {
        @Override
        public void run() {
            soundChildSetGone();
            initChildSetVisible();
        }
    };

    /**
     * Builds a bean from the library screen's extras and makes its id the pending choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MUSIC:
                if (resultCode == RESULT_OK) {
                    AudioBean mAudioBean = new AudioBean();
                    String audio_url = data.getStringExtra("audio_url");
                    String audio_name = data.getStringExtra("audio_name");
                    String audio_avatar = data.getStringExtra("audio_avatar");
                    String audio_id = data.getStringExtra("audio_id");
                    mAudioBean.setAudio_url(audio_url);
                    mAudioBean.setName(audio_name);
                    mAudioBean.setAvatar(audio_avatar);
                    mAudioBean.setId(audio_id);
                    choiceAudioId = audio_id;
                    boolean isLike = false;
                    // A track already in the list is not added again. Only a new id is stored as
                    // the non-recommended track and placed at index 1; the stored one stays when
                    // it is the track picked again.
                    for (int i = 0; i < mAudioData.size(); i++) {
                        String id = mAudioData.get(i).getId();
                        if (null != id && audio_id.equals(id)) {
                            isLike = true;
                            break;
                        }
                        if (null == getUnRecomMuisc() || !audio_id.equals(getUnRecomMuisc().getId()))
                            DshUtils.clearUnRecomMusic();
                    }
                    // Only a new id is stored and shown at index 1: a 6-item list has that slot
                    // replaced, and a shorter list gets it inserted.
                    if (!isLike) {
                        updateUnRecomMusic(audio_url, audio_name, audio_avatar, audio_id);
                        if (mAudioData.size() == 6) {
                            mAudioData.set(1, mAudioBean);
                        } else {
                            mAudioData.add(1, mAudioBean);
                        }
                    }

                }
                break;
        }
    }

    /**
     * Each call makes a new adapter. A stored library track goes to index 1, replaced in a 6-item
     * list or inserted otherwise. With no stored track, a 6-item list loses index 1, which drops a
     * track just cleared, so 6 becomes 5.
     */
    private void setMusicTools() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ewcsChoiceMusicRv.setLayoutManager(layoutManager);
        mRecommendMusicAdapter = new RecommendMusicAdapter(this);
        ewcsChoiceMusicRv.setAdapter(mRecommendMusicAdapter);
        if (mAudioData.size() > 0) {
            if (null != getUnRecomMuisc()) {
                if (mAudioData.size() == 6) {
                    mAudioData.set(1, getUnRecomMuisc());
                } else {
                    mAudioData.add(1, getUnRecomMuisc());
                }
            } else {
                if (mAudioData.size() == 6) {
                    mAudioData.remove(1);
                }
            }
            mRecommendMusicAdapter.addData(mAudioData);
        }

    }

    /**
     * Rebuilds the list, shows the chooser, and highlights the no-music item when no `audio_id` is
     * saved.
     */
    private void choiceMusic() {
        String audio_id = PublishUtils.getInstance().getPublishReq().getAudio_id();
        setMusicTools();
        initChildSetGone();
        soundChildSetVisible();
        if (audio_id.equals("")) {
            ewcsChoiceTips.setText(ResUtils.getString(R.string.ewr_choice_soundtrack));
            setEmptyChoicePre();
        } else {
            setEmptyChoice();
        }
        mRecommendMusicAdapter.setUsedMusicListener(new RecommendMusicAdapter.SetUsedMusicListener() {
            @Override
            public void setUsedMusicListener(AudioBean audioBean) {
                // Compares against the same name that `setEmptyMusic` gives the no-music entry.
                if (audioBean.getName().equals("无音乐")) {
                    ewcsChoiceTips.setText(ResUtils.getString(R.string.ewr_choice_soundtrack));
                } else {
                    ewcsChoiceTips.setText("正在使用：" + audioBean.getName());
                }
            }
        });
        // The no-music item resets every visible item to white, highlights item 0, clears the
        // pending choice and stops both players.
        mRecommendMusicAdapter.setOnItemEmptyClickListener(new RecommendMusicAdapter.OnItemEmptyClickListener() {
            @Override
            public void setOnItemEmptyClickListener(View view, AudioBean bean, int pos, int type) {
                showLoadingDialog();
                ewcsChoiceTips.setText(ResUtils.getString(R.string.ewr_choice_soundtrack));
                for (int i = 0; i < ewcsChoiceMusicRv.getChildCount(); i++) {
                    LinearLayout childAt = (LinearLayout) ewcsChoiceMusicRv.getChildAt(i);
                    TextView ewcs_irm_music_name_tv = childAt.findViewById(R.id.ewcs_irm_music_name_tv);
                    ewcs_irm_music_name_tv.setTextColor(ResUtils.getColor(R.color.white));
                    RoundedImageView ewcs_irm_riv = childAt.findViewById(R.id.ewcs_irm_riv);
                    ewcs_irm_riv.setBorderColor(ResUtils.getColor(R.color.white));
                }
                setEmptyChoicePre();
                clearHandler();
                choiceAudioId = "";
                choiceAudio = "";
                beforeIndex.clear();
                beforeSize.clear();
                stopAudio();
                stopVoice();
                dismissLoadingDialog();
            }
        });

        // The dialog is dismissed right away, before `clickMusic` runs 800 ms later.
        mRecommendMusicAdapter.setOnItemClickListener(new RecommendMusicAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(final View view, final AudioBean bean, int pos, int type) {
                LogUtils.e("----------------", "点击选择了音乐");
                showLoadingDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickMusic(view, bean);
                    }
                }, 800);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Only attached child views are recoloured before the tapped one is highlighted. The track
     * plays at once and then every total seconds through `rClickMusic`, and its id becomes the
     * pending choice.
     */
    private void clickMusic(View view, AudioBean bean) {
        for (int i = 0; i < ewcsChoiceMusicRv.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) ewcsChoiceMusicRv.getChildAt(i);
            TextView ewcs_irm_music_name_tv = childAt.findViewById(R.id.ewcs_irm_music_name_tv);
            ewcs_irm_music_name_tv.setTextColor(ResUtils.getColor(R.color.white));
            RoundedImageView ewcs_irm_riv = childAt.findViewById(R.id.ewcs_irm_riv);
            ewcs_irm_riv.setBorderColor(ResUtils.getColor(R.color.white));
        }
        ewcsChoiceTips.setText("正在使用：" + bean.getName());
        TextView ewcsIrmMusicNameTv = view.findViewById(R.id.ewcs_irm_music_name_tv);
        ewcsIrmMusicNameTv.setTextColor(ResUtils.getColor(R.color.choice_music_pre));
        RoundedImageView ewcsIrmUnrecRiv = view.findViewById(R.id.ewcs_irm_riv);
        ewcsIrmUnrecRiv.setBorderColor(ResUtils.getColor(R.color.choice_music_pre));
        clearHandler();
        choiceAudio = bean.getAudio_url();
        muiscItemAudioUrl = bean.getAudio_url();
        muiscItemPlay();
        choiceAudioId = bean.getId();
    }

    private void muiscItemPlay() {
        clearHandler();
        // The replay period is reset to the saved total; a non-numeric total throws here.
        AUDIO_RECORDING_TOTAL_TIME = Integer.parseInt(PublishUtils.getInstance().getPublishReq().getTotal_duration());
        handler.postDelayed(rClickMusic, 0);
        aewSimpleactionbar.setVisibility(View.GONE);
        initChildSetGone();
    }

    /**
     * Highlights the first visible item; with no child views attached it changes nothing.
     */
    private void setEmptyChoicePre() {
        if (ewcsChoiceMusicRv.getChildCount() == 0) {
            return;
        }
        LinearLayout childAt = (LinearLayout) ewcsChoiceMusicRv.getChildAt(0);
        TextView ewcsIrmMusicNameTv = childAt.findViewById(R.id.ewcs_irm_music_name_tv);
        ewcsIrmMusicNameTv.setTextColor(ResUtils.getColor(R.color.choice_music_pre));
        RoundedImageView ewcsIrmUnrecRiv = childAt.findViewById(R.id.ewcs_irm_riv);
        ewcsIrmUnrecRiv.setBorderColor(ResUtils.getColor(R.color.choice_music_pre));
    }


    private void setEmptyChoice() {
        if (ewcsChoiceMusicRv.getChildCount() == 0) {
            return;
        }
        LinearLayout childAt = (LinearLayout) ewcsChoiceMusicRv.getChildAt(0);
        TextView ewcsIrmMusicNameTv = childAt.findViewById(R.id.ewcs_irm_music_name_tv);
        ewcsIrmMusicNameTv.setTextColor(ResUtils.getColor(R.color.white));
        RoundedImageView ewcsIrmUnrecRiv = childAt.findViewById(R.id.ewcs_irm_riv);
        ewcsIrmUnrecRiv.setBorderColor(ResUtils.getColor(R.color.white));
    }

    private Runnable rClickMusic = new Runnable() {
        @Override
        public void run() {
            playMusic(muiscItemAudioUrl);
            handler.postDelayed(rClickMusic, AUDIO_RECORDING_TOTAL_TIME * 1000);
        }
    };

    private String muiscItemAudioUrl = "";

    /**
     * A tapped track wins. Otherwise every list entry with the saved id is played, and each
     * `playMusic` call stops the last, so the final match plays. With no match, nothing plays.
     */
    private void playbeforemusic() {
        String audio_id = PublishUtils.getInstance().getPublishReq().getAudio_id();
        if (choiceAudio.equals("") && choiceAudio.isEmpty()) {
            if (audio_id != null && !audio_id.equals("")) {
                for (int i = 0; i < mAudioData.size(); i++) {
                    if (mAudioData.get(i).getId() != null && mAudioData.get(i).getId().equals(audio_id)) {
                        playMusic(mAudioData.get(i).getAudio_url());
                    }
                }
            }
        } else {
            playMusic(choiceAudio);
        }
    }

    /**
     * Each call replaces the soundtrack player with a new one; exceptions are printed and leave
     * nothing playing.
     */
    private void playMusic(String url) {
        try {
            stopAudio();
            mAudioPlayer = AudioPlayer.newInstance(getActivity());
            mAudioPlayer.dataSource(url);
            mAudioPlayer.setOnStateChangeListener(new AudioPlayer.OnStateChangeListener() {
                @Override
                public void onStart(int duration) {

                }

                @Override
                public void onstop(int duration) {

                }
            });
            mAudioPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-music entry has an empty URL and no id.
     */
    private void setEmptyMusic() {
        AudioBean emptyMuisc = new AudioBean();
        emptyMuisc.setAudio_url("");
        emptyMuisc.setName("无音乐");
        emptyMuisc.setAvatar("");
        mAudioData.add(0, emptyMuisc);
    }

    /**
     * Cancels every callback and message `handler` may hold, plus the slideshow timer and its
     * pending start. `mHandler`'s countdown is left running.
     */
    private void clearHandler() {
        handler.removeCallbacks(rClickMusic);
        handler.removeCallbacks(rMusic);
        handler.removeMessages(PLAY_BANNER);
        handler.removeMessages(SHOW_CANCEL_REVIEW);
        handler.removeMessages(PLAY_AUDIO_BANNER);
        handler.removeMessages(PLAY_ONE_BANNER);

        if (null != secondTimer) {
            secondTimer.finish();
            secondTimer = null;
        }
        if (playhandler != null) {
            playhandler.removeCallbacks(playrunnable);
            playhandler = null;
            playrunnable = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the screen resets the slideshow to its first image, without starting it.
        if (worksTime.size() > 0 && imgs.size() > 0) {
            clearHandler();
            setDataBanner();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops the loops, timer and both players.
        clearHandler();
        stopAudio();
        stopVoice();
        if (null != secondTimer) {
            secondTimer.finish();
            secondTimer = null;
        }
        if (playhandler != null) {
            playhandler.removeCallbacks(playrunnable);
            playhandler = null;
            playrunnable = null;
        }
    }

    /**
     * A recording still running when the screen goes is stopped with its countdown.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(recoderR);
        // The recorder stops without delay, since a delayed stop would run after the screen is
        // gone.
        stopAudioRecoder(false);
        super.onDestroy();
    }

    @Override
    protected boolean showDialog() {
        // The base result is copied into `dispatch`, so touches pass through while it reports
        // true.
        dispatch = super.showDialog();
        return super.showDialog();
    }

    /**
     * A touch goes on only when `dispatch` is set or it lands in one of the listed controls; every
     * other touch is consumed by returning true.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (dispatch || DshUtils.touchEventInView(aewSimpleactionbar, x, y) ||
                DshUtils.touchEventInView(aewSimpleactionbarReCancel, x, y) ||
                DshUtils.touchEventInView(aevPrevious, x, y) ||
                DshUtils.touchEventInView(aevEditSoundTrack, x, y) ||
                DshUtils.touchEventInView(aevEditRecording, x, y) ||
                DshUtils.touchEventInView(aevNextStep, x, y) ||
                DshUtils.touchEventInView(ewrRecordingIcon, x, y) ||
                DshUtils.touchEventInView(ewrCancel, x, y) ||
                DshUtils.touchEventInView(ewrRecordText, x, y) ||
                DshUtils.touchEventInView(ewrComfirm, x, y) ||
                DshUtils.touchEventInView(ewcsChoiceYuku, x, y) ||
                DshUtils.touchEventInView(ewcsIrmMusicNameTv, x, y) ||
                DshUtils.touchEventInView(ewcsChoiceCancel, x, y) ||
                DshUtils.touchEventInView(ewcsChoiceConfirm, x, y) ||
                DshUtils.touchEventInView(ewcsChoiceMusicRv, x, y)) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    /**
     * Main panel: previous, next, soundtrack and recording buttons.
     */
    private void initChildSetVisible() {
        aevEditInit.setVisibility(View.VISIBLE);
        aevPrevious.setVisibility(View.VISIBLE);
        aevNextStep.setVisibility(View.VISIBLE);
        aevEditSoundTrack.setVisibility(View.VISIBLE);
        aevEditRecording.setVisibility(View.VISIBLE);
    }

    private void initChildSetGone() {
        aevEditInit.setVisibility(View.GONE);
        aevPrevious.setVisibility(View.GONE);
        aevNextStep.setVisibility(View.GONE);
        aevEditSoundTrack.setVisibility(View.GONE);
        aevEditRecording.setVisibility(View.GONE);
    }

    private void soundChildSetVisible() {
        edtiWorksChoiceSoundtrackLl.setVisibility(View.VISIBLE);
        ewcsChoiceYuku.setVisibility(View.VISIBLE);
        ewcsChoiceMusicRv.setVisibility(View.VISIBLE);
        ewcsChoiceCancel.setVisibility(View.VISIBLE);
        ewcsChoiceConfirm.setVisibility(View.VISIBLE);
    }

    private void soundChildSetGone() {
        edtiWorksChoiceSoundtrackLl.setVisibility(View.GONE);
        ewcsChoiceYuku.setVisibility(View.GONE);
        ewcsChoiceMusicRv.setVisibility(View.GONE);
        ewcsChoiceCancel.setVisibility(View.GONE);
        ewcsChoiceConfirm.setVisibility(View.GONE);
    }

    /**
     * Recording panel: cancel, confirm, record icon and label.
     */
    private void recordingChildVisible() {
        editWorksRecordingLl.setVisibility(View.VISIBLE);
        ewrCancel.setVisibility(View.VISIBLE);
        ewrComfirm.setVisibility(View.VISIBLE);
        ewrRecordingIcon.setVisibility(View.VISIBLE);
        ewrRecordText.setVisibility(View.VISIBLE);

    }

    private void recordingChildGone() {
        editWorksRecordingLl.setVisibility(View.GONE);
        ewrCancel.setVisibility(View.GONE);
        ewrComfirm.setVisibility(View.GONE);
        ewrRecordingIcon.setVisibility(View.GONE);
        ewrRecordText.setVisibility(View.GONE);

    }

    /**
     * Reuses the stored library-track bean when there is one, overwrites its four fields and saves
     * the voice request.
     */
    private void updateUnRecomMusic(String audio_url, String audio_name, String audio_avatar, String audio_id) {
        PublishReqVoiceBean publishVoiceReq = PublishVoiceUtils.getInstance().getPublishVoiceReq();
        AudioBean mAudioBean;
        if (publishVoiceReq.getmAudioBean() == null) {
            mAudioBean = new AudioBean();
        } else {
            mAudioBean = publishVoiceReq.getmAudioBean();
        }
        mAudioBean.setAudio_url(audio_url);
        mAudioBean.setName(audio_name);
        mAudioBean.setAvatar(audio_avatar);
        mAudioBean.setId(audio_id);
        publishVoiceReq.setmAudioBean(mAudioBean);
        PublishVoiceUtils.getInstance().update(publishVoiceReq);
    }

    /**
     * Returns null when no library track is stored.
     */
    private AudioBean getUnRecomMuisc() {
        return PublishVoiceUtils.getInstance().getPublishVoiceReq().getmAudioBean();
    }

    /**
     * Closes the screen after 300 ms.
     */
    private void mFinish() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    String TAG = "EditWorksActivity";

    // status messages posted by the MP3 recorder
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    int recordTime = msg.arg1 / 300;
                    break;
                case 18:
                    ToastMaker.showShort("录音异常,请检查权限是否打开");
                    break;
                case 20:
                    int duration = msg.arg1;
                    aewSimpleactionbar.setVisibility(View.GONE);
                    initChildSetGone();
                    // Logs the duration in whole seconds, so 12500 becomes 12.
                    LogUtils.i(TAG, "==录音文件地址:" + mFilePath + "   时长duration:" + duration / 1000 + "S");
                    break;
                case 21:
                    // Milliseconds of recording so far, reset to 0 by the recorder's stop
                    // callback.
                    recording_time += 1000;
                    break;
                default:
                    break;
            }
        }

        ;
    };
}
