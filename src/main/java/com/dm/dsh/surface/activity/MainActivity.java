/*
 * Hosts the three-tab main screen (home, publish, user), swapping fragments inside fl_content
 * through FragmentUtils and recoloring the two text tabs. On every resume, the tab to show is
 * chosen from the login state and the last fragment name stored by MainActivityUtils, and a
 * login-state event sends a logged-out user back to home. The publish button requires login and a
 * bound phone; without a bound phone it shows a toast and opens the phone-binding screen half a
 * second later. Tab clicks also record in the stored bean that a tab was clicked, and a
 * RefreshHome callback lets the home page be told to refresh.
 */
package com.dm.dsh.surface.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.eventbus.LoginStateChangeEvent;
import com.dm.dsh.module.login.SetPhoneActivity;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.utils.FragmentUtils;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.lib.core.mvp.MvpPresenter;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected boolean showDialog() {
        return super.showDialog();
    }

    //回调接口，用来通知首页刷新
    public interface RefreshHome {
        void refreshHome();
    }

    /**
     * Exposes the protected showDialog result of the base class to outside callers.
     */
    public boolean mShowDialog() {
        return super.showDialog();
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static final int REQUEST_PERMISSON_SORAGE = 1;//请求码

    public static final int REQUEST_PERMISSON_WRITE_SORAGE = 2;//请求码

    TextView mTvHome;
    TextView mTvUser;
    ImageView iv_add;
    View mHorizontalLineStyle;

    private FragmentUtils fragmentUtils;

    @Override
    protected void onResume() {
        super.onResume();
        // Example: logged out with a stored name starting "user" keeps the current tab, and any
        // other name goes to home; logged in, "home…" gives 0, "add…" gives 1, and anything else
        // gives 2.
        if (!UserUtils.getInstance().isLogin()) {
            //判断是不是点击登录去的我的，如果是的 什么都不用管
            String beforeFragment = MainActivityUtils.getInstance().getMainActivityReq().getBeforeFragment();
            if (beforeFragment.startsWith("user")) {

            } else {
                selectBottomBar(0);
            }

        } else {
            //到这里说明已经登录
            String beforeFragment = MainActivityUtils.getInstance().getMainActivityReq().getBeforeFragment();
            if (beforeFragment.startsWith("home")) {
                selectBottomBar(0);
            } else if (beforeFragment.startsWith("add")) {
                selectBottomBar(1);
            } else {
                selectBottomBar(2);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true lets onLoginStateChangeEvent receive posted LoginStateChangeEvent
        // objects.
        return true;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChangeEvent(LoginStateChangeEvent event) {
        if (!UserUtils.getInstance().isLogin()) {
            selectBottomBar(0);
        }
    }

    @Override
    protected void initView() {
        mTvHome.setOnClickListener(this);
        mTvUser.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        // Must exist before selectBottomBar runs, since every tab switch calls showFragment on it.
        fragmentUtils = new FragmentUtils(R.id.fl_content, this);
        selectBottomBar(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home:
                // The listener is notified before the home page is shown, so clicking home while
                // it is already open still triggers a refresh.
                freshHome();
                setIsClickTab(true);
                selectBottomBar(0);
                break;

            case R.id.iv_add:

                // 判断用户是否已登录
                boolean loggedIn = UserUtils.getInstance().doIfLogin(this);
                if (loggedIn) {
                    // Only the exact string "1" counts as a bound phone, and getIs_phone must not
                    // be null.
                    if (UserUtils.getInstance().getUserInfo().getIs_phone().equals("1")) {
                        selectBottomBar(1);
                        setIsClickTab(true);
                    } else {

                        ToastMaker.showShort(R.string.setting_please_bind_phone);

                        // Opens the binding screen 500 ms after the toast, passing request code 3.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                SetPhoneActivity.startSelf(getActivity(), SetPhoneActivity.Type.BIND_PHONE, 3);
                            }
                        }, 500);
                    }

                }

                break;
            case R.id.tv_user:
                selectBottomBar(2);
                setIsClickTab(true);
                break;
            default:
                break;
        }
    }


    private RefreshHome mRefreshHome;

    public void freshHome() {
        if (mRefreshHome != null) {
            mRefreshHome.refreshHome();
        }
    }

    public void refreshHome(RefreshHome refreshHome) {
        this.mRefreshHome = refreshHome;
    }

    /**
     * 选择底部导航栏
     *
     * @param page 0=首页 1=发布 2=用户

     */
    private void selectBottomBar(int page) {
        // The page index goes straight to showFragment, so FragmentUtils must order its fragments
        // 0 home, 1 publish, 2 user. Other values do nothing. The divider shows only on home, and
        // publish leaves both text tabs unselected.
        switch (page) {
            case 0:
                mHorizontalLineStyle.setVisibility(View.VISIBLE);
                changeSelectState(true, mTvHome);
                changeSelectState(false, mTvUser);
                fragmentUtils.showFragment(page);
                break;
            case 1:
                mHorizontalLineStyle.setVisibility(View.GONE);
                changeSelectState(false, mTvHome);
                changeSelectState(false, mTvUser);
                fragmentUtils.showFragment(page);
                break;
            case 2:
                mHorizontalLineStyle.setVisibility(View.GONE);
                changeSelectState(false, mTvHome);
                changeSelectState(true, mTvUser);
                fragmentUtils.showFragment(page);
                break;
            default:
                break;
        }
    }

    /**
     * The selected tab is colored white and an unselected tab light gray.
     */
    public void changeSelectState(boolean isSelect, TextView textView) {
        if (isSelect) {
            textView.setTextColor(ResUtils.getColor(R.color.white));
        } else {
            textView.setTextColor(ResUtils.getColor(R.color.gray_light));
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nulling the support-library fragment state means fragments are not restored from saved
        // state when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);
    }

    private void setIsClickTab(boolean isClickTab) {

        // The stored bean is read, changed and written back so the flag persists in
        // MainActivityUtils; the flag is always set to true.
        MainActivityBean mainActivityReq = MainActivityUtils.getInstance().getMainActivityReq();
        mainActivityReq.setClickTab(true);
        MainActivityUtils.getInstance().update(mainActivityReq);
    }
}
