/*
 * Static helpers shared by screens: touch hit-testing, a WeChat install check, distance
 * formatting, centered toasts, read-modify-write updates of two stored request beans, and control
 * of a pair of audio players and an image banner. The audio helpers work as a set: stopMusic
 * detaches callbacks and releases both players, while playMusic and restartMusic start or rewind
 * them. The *T variants post that work to the calling thread's message queue instead of running it
 * at once.
 */
package com.dm.dsh.utils;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.PublishReqVoiceBean;
import com.dm.dsh.utils.audio.AudioPlayer;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.dsh.utils.sp.PublishVoiceUtils;
import com.dm.lib.core.common.BaseApp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import java.util.Locale;

public class DshUtils {
    //判断触摸点是否在View区域内
    public static boolean touchEventInView(View v, float x, float y) {
        int[] l = new int[2];
        if (v == null) {
            return false;
        }
        if (v.getVisibility() == View.GONE) {
            return false;
        }
        if (v.getVisibility() == View.INVISIBLE) {
            return false;
        }
        v.getLocationOnScreen(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWxAppInstalledAndSupported() {
        // 将该app注册到微信
        IWXAPI msgApi = WXAPIFactory.createWXAPI(BaseApp.getAppContext(), null);
        // The app id is registered on the API instance before isWXAppInstalled is queried.
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled();
    }

    /**
     * 距离大于1000米时以千米显示，否则以米显示
     */
    public static String workDistance(double distance) {
        String strDistance = "";
        if (distance > 1000.0) {
            strDistance = "" + distance / 1000.0;
            // %03d pads the remainder so 1050 yields "050" → "05", i.e. "1.05千米" and not "1.5".
            strDistance = strDistance.substring(0, strDistance.indexOf(".")) + "." + String.format(Locale.US, "%03d", (int) (distance % 1000.0)).substring(0, 2)
                    + "千米";
        } else {
            strDistance = "" + distance;
            strDistance = strDistance.substring(0, strDistance.indexOf(".")) + strDistance.substring(strDistance.indexOf("."), Math.min(strDistance.length(), strDistance.indexOf(".") + 3)) + "米";
        }
        return strDistance;
    }

    /**
     * 重置Tab点击状态
     */
    public static void setIsClickTab() {
        // Reads the stored bean, changes it, and writes it back through update; without the update
        // call the change would not be stored.
        MainActivityBean mainActivityReq = MainActivityUtils.getInstance().getMainActivityReq();
        mainActivityReq.setClickTab(false);
        MainActivityUtils.getInstance().update(mainActivityReq);
    }

    public static void clearUnRecomMusic() {
        PublishReqVoiceBean publishVoiceReq = PublishVoiceUtils.getInstance().getPublishVoiceReq();
        // Same read-modify-write pattern, clearing the stored audio bean of the publish request.
        publishVoiceReq.setmAudioBean(null);
        PublishVoiceUtils.getInstance().update(publishVoiceReq);
    }

    /**
     * 居中
     */
    public static void DshToast(String message) {
        Toast toast = Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * CharSequence overload so styled text, such as spans, can be shown.
     */
    public static void DshToast(CharSequence message) {
        Toast toast = Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 居中
     */
    public static void DshToastL(String message) {
        Toast toast = Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Each player is handled on its own and either may be null; the state listener is replaced
     * with a no-op first, so any state callback raised while stopping or releasing reaches
     * nothing, and an exception from one player does not keep the other from being released.
     */
    public static void stopMusic(AudioPlayer mAudioPlayer, AudioPlayer mVoicePlayer) {
        if (mAudioPlayer != null) {
            DshUtils.setEmptyStateListener(mAudioPlayer);
            try {
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.stop();
                }
                mAudioPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mVoicePlayer != null) {
            DshUtils.setEmptyStateListener(mVoicePlayer);
            try {
                if (mVoicePlayer.isPlaying()) {
                    mVoicePlayer.stop();
                }
                mVoicePlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setEmptyStateListener(AudioPlayer mAudioPlayer) {
        if (mAudioPlayer == null) {
            return;
        }
        mAudioPlayer.setOnStateChangeListener(new AudioPlayer.OnStateChangeListener() {
            @Override
            public void onStart(int duration) {

            }

            @Override
            public void onstop(int duration) {

            }
        });
    }

    /**
     * 停止轮播
     */
    public static void stopbanner(Banner mImgBanner) {
        mImgBanner.stopAutoPlay();
        mImgBanner.isAutoPlay(false);
    }

    /**
     * 重新开始播放音乐
     */
    public static void restartMusicT(final AudioPlayer mAudioPlayer, final AudioPlayer mVoicePlayer) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; a 0 ms delay still defers the rewind until the current message finishes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                DshUtils.restartMusic(mAudioPlayer, mVoicePlayer);
            }
        }, 0);//延迟后发送线程
    }

    public static void playMusicT(final AudioPlayer mAudioPlayer, final AudioPlayer mVoicePlayer) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                DshUtils.playMusic(mAudioPlayer, mVoicePlayer);
            }
        }, 0);//延迟后发送线程
    }

    /**
     * No null check here: a null player throws inside its own try, is caught and printed, and the
     * other player still starts.
     */
    public static void playMusic(AudioPlayer mAudioPlayer, AudioPlayer mVoicePlayer) {
        //开始播放
        try {
            mAudioPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mVoicePlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only seeks both players back to the start; it does not start playback.
     */
    public static void restartMusic(AudioPlayer mAudioPlayer, AudioPlayer mVoicePlayer) {
        if (mAudioPlayer != null) {
            try {
                mAudioPlayer.seekTo(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mVoicePlayer != null) {
            try {
                mVoicePlayer.seekTo(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置轮播图
     */
    public static void bannerSetting(Banner mImgBanner) {
        // Sets the stacked page transition, auto-play with 1000 ms between pages, and turns off
        // scrolling of the banner's view pager.
        mImgBanner.setBannerAnimation(StackPageTransformer.class);
        mImgBanner.isAutoPlay(true);
        mImgBanner.setDelayTime(1000);
        mImgBanner.setViewPagerIsScroll(false);
        mImgBanner.setIndicatorGravity(6);
    }

}
