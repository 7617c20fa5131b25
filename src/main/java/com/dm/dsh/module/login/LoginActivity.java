/*
 * Hosts the login screen: it shows one of two login pages inside one container, keeps a stack of
 * which pages were shown, and runs WeChat login through a login helper. On start it asks the
 * presenter for a location. A successful fix is kept and reused for the social login coordinates,
 * and fragments can read it through getAMapLocation. A WeChat login first fills a BindPhoneEntity
 * and the stored user info, then after a short delay sends them to the presenter. The presenter's
 * success callback saves the user and closes the screen.
 */
package com.dm.dsh.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.eventbus.RegisterLocationEvent;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.http.ProjectApi;
import com.dm.dsh.module.login.module.entity.BindPhoneEntity;
import com.dm.dsh.module.login.presenter.LoginPresenter;
import com.dm.dsh.module.login.view.LoginView;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.surface.activity.EditWorksActivity;
import com.dm.dsh.surface.activity.EditWorksViewActivity;
import com.dm.dsh.surface.activity.PublishActivity;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.dsh.utils.umeng.UMLoginHelper;
import com.dm.lib.core.common.BaseApp;
import com.dm.lib.utils.InputMethodUtils;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ToastMaker;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Stack;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements
        ILogin,
        LoginView,
        OnLeftImageClickListener,
        IWXAPIEventHandler {

    /**
     * Opens the screen on the phone-code login page.
     */
    public static void startSelf(Context context) {
        startSelf(context, Type.LOGIN_CODE);
    }

    /**
     * The Type is passed as a Serializable extra under "type", which initView reads back.
     */
    public static void startSelf(Context context, Type type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static final int REQUEST_PERMISSON_LOCATION = 0x01;

    /**
     * Request codes handed to child screens; LoginCodeFragment passes
     * REQUEST_CODE_FROM_LOGIN_CODE_TO_INPUT_CODE when it opens the code entry screen.
     */
    public static final int REQUEST_CODE_FROM_LOGIN_THIRD_TO_SELECT_GRADE = 0x01;
    public static final int REQUEST_CODE_FROM_LOGIN_THIRD_TO_BIND_PHONE = 0x02;
    public static final int REQUEST_CODE_FROM_LOGIN_CODE_TO_INPUT_CODE = 0x03;
    public static final int REQUEST_CODE_FROM_LOGIN_PWD_TO_FORGET_PWD = 0x04;
    public static final int REQUEST_CODE_FROM_LOGIN_PWD_TO_SELECT_GRADE = 0x05;

    private LoginCodeFragment mLoginCodeFragment = null;
    private LoginPwdFragment mLoginPwdFragment = null;
    private Fragment mCurrentFragment = null;
    /**
     * Order in which login pages were shown, bottom first. goBack reads the entry below the top,
     * and switchFragment trims the stack so each Type appears at most once.
     */
    private Stack<Type> mFragmentStack = new Stack<>();
    /**
     * Created on the first WeChat login and then reused, so its listener is registered only once.
     */
    private UMLoginHelper mUMLoginHelper = null;
    /**
     * Filled from the social profile in onSuccess and read back when the delayed login request is
     * sent.
     */
    private BindPhoneEntity mBindPhoneEntity;


    /**
     * Last location reported by the presenter. It stays null until getLocationSuccess runs, and
     * while it is null the coordinates go out as "0".
     */
    private AMapLocation mAMapLocation;

    /**
     * Fragment container; it is also passed to InputMethodUtils.hide on every page switch.
     */
    FrameLayout alFl ;
    @Override
    protected int getLayoutId() {

        return R.layout.activity_login;
    }

    @Override
    protected void initWindow() {

        super.initWindow();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }


    @Override
    protected void initView() {
        // Closes the work editing and publishing screens, if they are open, before the login pages
        // are built.
        BaseApp.finishActivity(EditWorksActivity.class);
        BaseApp.finishActivity(EditWorksViewActivity.class);
        BaseApp.finishActivity(PublishActivity.class);
        BaseApp.finishActivity(PublishPayDetailActivity.class);

        mLoginCodeFragment = new LoginCodeFragment();
        mLoginPwdFragment = new LoginPwdFragment();
        // A missing extra, or one that is not a Type, falls back to the phone-code page.
        Serializable serializable = getIntent().getSerializableExtra("type");
        switchFragment(
                serializable instanceof Type ?
                        (Type) serializable :
                        Type.LOGIN_CODE
        );
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * 设置登录回调的方法
     */
    private void login(final SHARE_MEDIA share_media) {

        // Lazy setup: the listener below is attached only when the helper is first made.
        if (this.mUMLoginHelper == null) {
            this.mUMLoginHelper = UMLoginHelper.newInstance(getActivity());

            this.mUMLoginHelper.setUMLoginListener(new UMLoginHelper.OnUmLoginListener() {
                @Override
                public void onStart() {

                    showLoadingDialog();

                }

                @Override
                public void onSuccess(final SHARE_MEDIA share_media, final String openid, final String unionid, final String screen_name, final String profile_image_url, final String sex) {

                    dismissLoadingDialog();

                    // A new entity is made for each successful authorization, so values from an
                    // earlier attempt are not carried over.
                    mBindPhoneEntity = new BindPhoneEntity();
                    // Coordinates default to "0" when no location fix has arrived.
                    String lon = "0";
                    String lat = "0";
                    if (mAMapLocation == null) {
                        lon = "0";
                        lat = "0";
                    } else {
                        if (("" + mAMapLocation.getLongitude()).equals("")) {
                            lon = "0";
                        } else {
                            lon = mAMapLocation.getLongitude() + "";
                        }
                        if (("" + mAMapLocation.getLatitude()).equals("")) {
                            lat = "0";
                        } else {
                            lat = mAMapLocation.getLatitude() + "";
                        }
                    }
                    mBindPhoneEntity.setLon(lon);
                    mBindPhoneEntity.setLat(lat);
                    mBindPhoneEntity.setOpenId(openid);
                    mBindPhoneEntity.setUnionId(unionid);
                    mBindPhoneEntity.setNickname(screen_name);
                    mBindPhoneEntity.setIcon(profile_image_url);
                    // Platform code sent to the server: WeChat gives 2, QQ gives 1, and anything
                    // else gives 0.
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        mBindPhoneEntity.setType(2);
                    } else if (share_media == SHARE_MEDIA.QQ) {
                        mBindPhoneEntity.setType(1);
                    } else {
                        mBindPhoneEntity.setType(0);
                    }
                    // Gender text from the profile maps to 1 for male, 2 for female and 0
                    // otherwise; the same mapping is stored as a string in the user info below.
                    if ("男".equals(sex)) {
                        mBindPhoneEntity.setSex(1);
                    } else if ("女".equals(sex)) {
                        mBindPhoneEntity.setSex(2);
                    } else {
                        mBindPhoneEntity.setSex(0);
                    }


                    // The social profile is written into the locally stored user info before the
                    // server login is attempted.
                    UserInfoBean userInfoBean = UserUtils.getInstance().getUserInfo();
                    //openid
                    userInfoBean.setopenID(openid);
                    //头像
                    userInfoBean.setUser_avatar(profile_image_url);
                    //unionID
                    userInfoBean.setUnionid(unionid);
                    //nickname
                    userInfoBean.setUser_nickname(screen_name);
                    //性别
                    if ("男".equals(sex)) {
                        userInfoBean.setUser_sex("1");
                    } else if ("女".equals(sex)) {
                        userInfoBean.setUser_sex("2");
                    } else {
                        userInfoBean.setUser_sex("0");
                    }

                    UserUtils.getInstance().update(userInfoBean);

                    final String finalLon = lon;
                    final String finalLat = lat;
                    // The server login is posted 500 ms later on a Handler made on this thread,
                    // with the location sent as "lon,lat". For example, a fix at 116.4, 39.9 gives
                    // "116.4,39.9", and no fix gives "0,0".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.trilateralLogin(mBindPhoneEntity.getType(), mBindPhoneEntity.getOpenId(),
                                    mBindPhoneEntity.getUnionId(), finalLon + "," + finalLat, mBindPhoneEntity.getNickname(), mBindPhoneEntity.getSex() + "", mBindPhoneEntity.getIcon());
                        }
                    }, 500);


                }

                // A failed or errored authorization only closes the loading dialog; nothing is
                // shown to the user here.
                @Override
                public void onFail() {

                    dismissLoadingDialog();

                }

                @Override
                public void onError(Throwable throwable) {
                    dismissLoadingDialog();
                }
            });
        }
        // Runs on every call, including calls that reuse an existing helper.
        this.mUMLoginHelper.login(share_media);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded so the login helper can finish a flow that returns through another
        // activity. The step is skipped when no login has been started.
        if (this.mUMLoginHelper != null) {
            this.mUMLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes a loading dialog left open by an unfinished login when the screen leaves the
        // foreground.
        dismissLoadingDialog();
    }

    @Override
    protected void loadData() {
        // Asks for the location early so it is ready by the time a login needs coordinates.
        presenter.getLocation();
    }

    @Override
    public void onClick() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
    }

    /**
     * 点击事件-不需要登录
     */
    @Override
    public boolean onClickWithoutLogin(final View v) {
        switch (v.getId()) {
            case R.id.iv_login_we_chat:
                // Only an installed WeChat app starts the social login; otherwise a toast is
                // shown. Returning true marks the click as handled.
                boolean result = this.isWxAppInstalledAndSupported();
                if (result) {
                    login(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastMaker.showShort(R.string.setting_uninstall_wx);
                }
                return true;
            default:
                break;
        }
        // Other views are left for the caller to handle.
        return false;
    }

    /**
     * 判断是否安装 微信
     */
    private boolean isWxAppInstalledAndSupported() {
        // Only installation is checked; the result says nothing about the app version.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }


    @Override
    public void goBack() {
        // With one page or none left, back closes the activity. Otherwise it returns to the page
        // below the top, so a stack of [LOGIN_CODE, LOGIN_PWD] goes back to LOGIN_CODE.
        if (this.mFragmentStack.empty()
                || this.mFragmentStack.size() == 1) {
            dismissLoadingDialog();
            finish();
        } else {
            Type type = this.mFragmentStack.elementAt(this.mFragmentStack.size() - 2);
            switchFragment(type);
        }
    }

    @Override
    public void switchFragment(final Type type) {
        InputMethodUtils.hide(alFl);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first switch runs without an animation. If the type is already on the stack, it and
        // everything above it are popped before it is pushed again, and the backward animation is
        // used; a new type gets the forward animation. For example, switching to LOGIN_CODE from
        // [LOGIN_CODE, LOGIN_PWD] finds index 0, pops twice and ends as [LOGIN_CODE].
        if (!this.mFragmentStack.empty()) {
            int index = this.mFragmentStack.indexOf(type);
            if (index >= 0) {
                int size = mFragmentStack.size();
                // size is read once before popping, so the loop removes exactly size - index
                // entries.
                for (int i = index; i < size; i++) {
                    this.mFragmentStack.pop();
                }
                transaction.setCustomAnimations(R.anim.left_in, R.anim.right_out);
            } else {
                transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
            }
        }
        this.mFragmentStack.push(type);
        if (type == Type.LOGIN_CODE) {
            transactionTo(transaction, mLoginCodeFragment);
        } else if (type == Type.LOGIN_PWD) {
            transactionTo(transaction, mLoginPwdFragment);
        }
        transaction.commit();
    }

    /**
     * Hides the page shown before, then either adds the target on first use, tagged with its class
     * name, or shows it again. Pages therefore keep their state across switches instead of being
     * recreated.
     */
    private void transactionTo(final FragmentTransaction transaction, final Fragment fragment) {
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.al_fl, fragment, fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        mCurrentFragment = fragment;
    }

    @Override
    public boolean onKeyUp(int keyCode, final KeyEvent event) {
        // Back is consumed here and routed through the page stack instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setPhone(final String phone) {

    }

    @Override
    public AMapLocation getAMapLocation() {
        return mAMapLocation;
    }

    @Override
    public void reLocation() {

    }

    /**
     * Saves the logged-in user, marks the main screen to return to its "homelogin" page and closes
     * the login screen.
     */
    @Override
    public void trilateralLoginSuccess(final UserInfoBean userInfoBean) {
        LogUtils.e("wxwxwxwxwxwxwxwxwxwxwx", "trilateralLoginSuccess");
        LogUtils.e("wxwxwxwxwxwxwxwxwxwxwx", "getIs_openid" + userInfoBean.getIs_openid());
        UserUtils.getInstance()
                .login(userInfoBean);
        MainActivityBean mainActivityBean = MainActivityUtils.getInstance()
                .getMainActivityReq();
        mainActivityBean.setBeforeFragment("homelogin");
        MainActivityUtils.getInstance()
                .update(mainActivityBean);
        dismissLoadingDialog();
        finish();
    }



    @Override
    public void trilateralLoginFail(final int code, final String msg) {
        LogUtils.e("wxwxwxwxwxwxwxwxwxwxwx", "trilateralLoginFail");
        // A PHONE_NOT_BIND failure shows nothing here; every other code shows the server's
        // response message.
        if (code != ProjectApi.ApiCode.PHONE_NOT_BIND) {
            BaseRequest.showResMsg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes sure no loading dialog outlives the activity.
        dismissLoadingDialog();

        Log.e("onDestroy","onDestroy");
    }

    /**
     * WeChat SDK callbacks do nothing here; login results come through the helper listener set up
     * in login.
     */
    @Override
    public void onReq(final BaseReq baseReq) {

    }

    @Override
    public void onResp(final BaseResp baseResp) {

    }

    @Override
    public void onStop() {
        Log.e("onStop","onStop");
        super.onStop();

    }

    @Override
    public void getLocationSuccess(AMapLocation amapLocation) {
        Log.e(">>>>>>>>>>", "获取地址成功");
        // Kept for the social login and for fragments that ask through getAMapLocation. It is also
        // broadcast as a RegisterLocationEvent, with longitude and latitude as strings.
        mAMapLocation = amapLocation;
        new RegisterLocationEvent(String.valueOf(amapLocation.getLongitude()), String.valueOf(amapLocation.getLatitude())).post();
    }

    @Override
    public void getLocationFail() {
        // A failed fix leaves any earlier location in place.
        Log.e(">>>>>>>>>>", "获取地址失败");
    }
}
