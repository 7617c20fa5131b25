/*
 * Runs the launch splash and, on first launch, a welcome pager, before handing off to
 * MainActivity. initWindow records "home" as the previous fragment and closes this screen at once
 * if a MainActivity is already alive. Otherwise loadData starts a timer whose finish either shows
 * the welcome pages (first launch) or goes straight to startServcie. On the welcome pages, taps
 * move forward, and a tap on the last page starts the service, after a runtime permission request
 * on API 23+. startServcie marks the start in SPStartUtils, starts EditLocationService and opens
 * MainActivity 300 ms later; the single timer in mTimer is cancelled on that hand-off and in
 * onDestroy.
 */
package com.dm.dsh.surface.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.dm.dsh.R;
import com.dm.dsh.base.App;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.service.EditLocationService;
import com.dm.dsh.surface.adapter.WelcomePagerAdapter;
import com.dm.dsh.utils.permission.PermissionListener;
import com.dm.dsh.utils.permission.PermissionUtils;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.dsh.utils.sp.SPStartUtils;
import com.dm.lib.core.mvp.MvpPresenter;
import com.dm.lib.utils.DisplayInfoUtils;
import com.dm.lib.utils.timer.MillisTimer;

/**
 * 欢迎页
 */
public class StartActivity extends BaseActivity {
    public static final String TAG = StartActivity.class.getSimpleName();
    /**
     * Page order of the welcome pager; the tap on the last index, not a page count, ends the
     * welcome flow.
     */
    private static final int[] IMAGES = {
            R.mipmap.splash_1,
            R.mipmap.splash_2,
            R.mipmap.splash_3,
    };
    /**
     * Shared by both welcome animators so they finish together.
     */
    private static final long WELCOME_ANIM_DURATION = 500;
    @BindView(R.id.vp_start_welcome)
    ViewPager vpWelcome;
    /**
     * Holds at most one live timer; startTimeCount replaces it and cancelTimeCount clears it, so
     * both must null it after cancel.
     */
    private MillisTimer mTimer = null;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP reuses an existing
     * instance; the "jump_json_extra" payload is not read in this class.
     */
    public static void startSelfFromReceiver(Context context, String msg) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("jump_json_extra", msg);
        context.startActivity(intent);
    }

    @Override
    protected void initWindow() {
        // The "home" value is saved before the finish check below, so it is stored even when this
        // screen closes at once.
        MainActivityBean mainActivityReq = MainActivityUtils.getInstance().getMainActivityReq();
        mainActivityReq.setBeforeFragment("home");
        MainActivityUtils.getInstance().update(mainActivityReq);

        // If MainActivity is already running, skip window setup and close this screen.
        if (App.findActivity(MainActivity.class) != null) {
            finish();
        } else {
            super.initWindow();
        }
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 hide the navigation and status bars without sticky mode; API 11 and
            // below are left unchanged.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY (API 19+) lets a swipe show the bars briefly, then hides them again
            // on their own.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public int getLayoutId() {
        // Hides the system bars as a side effect each time the layout id is asked for.
        hideBottomUIMenu();
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        // Hidden until the timer finishes and decides whether this is a first launch.
        vpWelcome.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        startTimeCount();
    }

    /**
     * Sets up the welcome pager on first launch and slides it in.
     */
    private void initWelcome() {
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(getContext());
        vpWelcome.setAdapter(adapter);
        adapter.setImages(IMAGES);
        adapter.setOnImageViewClickListener(new WelcomePagerAdapter.OnImageViewClickListener() {
            @Override
            public void onClick(int index) {
                // With the three images, taps on index 0 and 1 move to pages 1 and 2, and only a
                // tap on index 2 leaves the pager.
                if (index < IMAGES.length - 1) {
                    vpWelcome.setCurrentItem(index + 1);
                } else {
                    // 主要针对6.0版本
                    if (Build.VERSION.SDK_INT >= 23) {
                        // API 23+ needs runtime permissions before the location service starts.
                        openAblumWithPermissionsCheck();
                    } else {
                        startServcie();
                    }
                }
            }
        });
        doWelcomePagerAnimIn();
    }

    // 兼容android 6.0权限操作
    private void openAblumWithPermissionsCheck() {
        // Only a full grant leads on; onFailed does nothing, so the user stays on the last page
        // and a new tap asks again.
        PermissionUtils.getInstance().getPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
            @Override
            public void onSucess() {
                startServcie();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    public void startServcie() {
        // The start is recorded before the service and MainActivity launch.
        SPStartUtils.instance().setStarted();
        Intent i = new Intent(this, EditLocationService.class);
        startService(i);
        // The Handler is created on the UI thread, so startMainActivity runs there 300 ms after
        // the service is started.
        new Handler().postDelayed(() -> startMainActivity(), 300);
    }

    private void doWelcomePagerAnimIn() {
        vpWelcome.setVisibility(View.VISIBLE);
        ObjectAnimator animVpAlpha = ObjectAnimator.ofFloat(vpWelcome, "alpha", 1f, 1f);
        animVpAlpha.setInterpolator(new DecelerateInterpolator());
        animVpAlpha.setDuration(WELCOME_ANIM_DURATION);

        // Slides the pager in from one screen width to the right to its resting place.
        ObjectAnimator animVpX = ObjectAnimator.ofFloat(vpWelcome, "translationX",
                DisplayInfoUtils.getInstance().getWidthPixels(), 0f);
        animVpX.setInterpolator(new DecelerateInterpolator());
        animVpX.setDuration(WELCOME_ANIM_DURATION);

        // Both animators start back to back and run at the same time.
        animVpAlpha.start();
        animVpX.start();
    }

    private void startTimeCount() {
        // Cancels any earlier timer so only one finish callback can fire.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new MillisTimer(3000, 1000);
        mTimer.setOnTimerFinishListener(new MillisTimer.OnTimerFinishListener() {
            @Override
            public void onFinish() {
                // A first launch shows the welcome pages; a later launch skips them and goes
                // straight on.
                if (SPStartUtils.instance().isFirst()) {
                    initWelcome();
                } else {
                    startServcie();
                }
            }
        });
        mTimer.start();
    }

    private void cancelTimeCount() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startMainActivity() {
        // Stops the timer so its finish cannot run again after the hand-off.
        cancelTimeCount();
        MainActivity.startSelf(getContext());
        finish();
        // Must follow startActivity/finish to replace the default transition with the zoom
        // animations.
        overridePendingTransition(R.anim.activity_zoom_small_in, R.anim.activity_zoom_small_out);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot touch the views of a destroyed activity.
        cancelTimeCount();
        super.onDestroy();
    }

    @Override
    protected MvpPresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }
}
