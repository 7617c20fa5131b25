/*
 * Settings screen that shows the app version, cache size, a notification switch, a password row
 * and a logout button. Each action goes to SettingPresenter, and its outcome returns through the
 * SettingView callbacks. initView fills the rows from cached user info and registers the
 * listeners. onResume relabels the password row from the user's set-password flag each time the
 * screen returns, so it picks up the change SetPwdActivity makes. Clicks are handled by view id in
 * onClickCheckLogin, and a successful logout resets the saved main page, clears the user and
 * restarts MainActivity.
 */
package com.dm.dsh.module.login;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dm.dsh.R;
import com.dm.dsh.base.App;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.http.model.VersionBean;
import com.dm.dsh.module.login.presenter.SettingPresenter;
import com.dm.dsh.module.login.view.SettingView;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.SwitchMsgNotifyBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.dialog.DownloadDialog;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.dsh.utils.sp.SPAppUpdateUtils;
import com.dm.lib.core.dialog.TipDialog;
import com.dm.lib.core.listener.SimpleCallback;
import com.dm.lib.utils.AppInfoUtils;
import com.dm.lib.utils.CacheUtils;
import com.dm.lib.utils.SettingBar;
import com.dm.lib.utils.SwitchButton;
import com.dm.lib.utils.ToastMaker;
import com.flyco.roundview.RoundTextView;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.rxhttp.request.base.BaseBean;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView, OnLeftImageClickListener {

  /**
   * Request codes given to InputCodeActivity and CheckOldPwdActivity so the two password flows can
   * be told apart.
   */
  public static final int REQUEST_CODE_FROM_SET_PWD_TO_SEND_CODE = 0x01;
  public static final int REQUEST_CODE_FROM_UPDATE_PWD_TO_CHECK_OLD_PWD = 0x02;

  SimpleActionBar mSabSetting;
  SettingBar mSbUpdatePassword;
  SettingBar mSbUpdateVersion;
  RoundTextView mRtvExitLogin;
  SettingBar mSbClearCache;
  SwitchButton mSbSwitch;
  /**
   * Set in onResume from the cached flag, where 1 means a password exists. It decides between
   * changing the password through the old one and setting it through a verification code.
   */
  private boolean hasUpdatePwd;
  private String mPhone;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected SettingPresenter initPresenter() {
    return new SettingPresenter();
  }

  @Override
  protected void initView() {
         /*版本号*/
    mSbUpdateVersion.setRightText("当前版本" + AppInfoUtils.getVersionName());
        /*缓存大小*/
    mSbClearCache.getRightView().setText(CacheUtils.getTotalCacheSize());
    // Cached once here; sendCodeSuccess later passes the same number to InputCodeActivity.
    mPhone = UserUtils.getInstance().getUserInfo().getUser_phone();

        /*消息*/
    String news_type = UserUtils.getInstance().getUserInfo().getNews_type();
    // Only the exact string "1" turns the switch on; null or any other value leaves it off.
    if (news_type != null) {
      if (news_type.equals("1")) {
        mSbSwitch.setChecked(true);
      } else {
        mSbSwitch.setChecked(false);
      }
    } else {
      mSbSwitch.setChecked(false);
    }


    setListener();
        /*设置界面登录按钮是否隐藏*/
    if (UserUtils.getInstance().isLogin()) {
      mRtvExitLogin.setVisibility(View.VISIBLE);
    } else {
      mRtvExitLogin.setVisibility(View.INVISIBLE);
    }
  }

  private void setListener() {
    mSabSetting.setOnLeftImageClickListener(this);
    mSbUpdatePassword.setOnClickListener(this);
    mSbUpdateVersion.setOnClickListener(this);
    mRtvExitLogin.setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    hasUpdatePwd = UserUtils.getInstance().getUserInfo().getUser_is_set_password() == 1;
    if (hasUpdatePwd) {
      mSbUpdatePassword.setLeftText(R.string.setting_change_password);
    } else {
      mSbUpdatePassword.setLeftText(R.string.setting_set_password);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
  }

  @Override
  public void onClickCheckLogin(View v) {
    switch (v.getId()) {
      case R.id.sb_update_password:
        if (hasUpdatePwd) {
          CheckOldPwdActivity.startSelf(getActivity(), REQUEST_CODE_FROM_UPDATE_PWD_TO_CHECK_OLD_PWD);
        } else {
          /*先检查是否绑定手机号*/
          if (UserUtils.getInstance().getUserInfo().getIs_phone().equals("0")) {
            ToastMaker.showShort(R.string.setting_please_bind_phone);
          } else {
            // On success the flow continues in sendCodeSuccess, which opens InputCodeActivity in
            // SET_PWD mode.
            presenter.sendCode(1, mPhone);
          }
        }
        break;
      case R.id.sb_update_version:
        presenter.getAppUpdate();
        break;
      case R.id.rtv_exit_login:
        TipDialog.with(getContext())
                .message(R.string.setting_dialog_msg_logout)
                .onYes(new SimpleCallback<Void>() {
                  @Override
                  public void onResult(Void data) {
                    presenter.logout();
                  }
                })
                .show();
        break;
      case R.id.sb_clear_cache:
        TipDialog.with(getContext())
                .cancelable(true)
                .message(R.string.setting_dialog_msg_clear_cache)
                .onYes(new SimpleCallback<Void>() {
                  @Override
                  public void onResult(Void data) {
                    CacheUtils.clearAllCache();
                    mSbClearCache.getRightView().setText(CacheUtils.getTotalCacheSize());
                  }
                })
                .show();
        break;
      case R.id.sb_switch:
        // Sends the opposite of the current state, "0" when checked and "1" when not. The switch
        // itself is then set from the server's answer in switchMsgNotifySuccess.
        if (mSbSwitch.isChecked()) {
          presenter.switchMsgNotify("0");
        } else {
          presenter.switchMsgNotify("1");
        }
        break;
      default:
        break;
    }
  }


  @Override
  public void onClick() {
    finish();
  }

  @Override
  public void getAppUpdateSuccess(int code, VersionBean update) {
    // A missing update, an empty URL, or a code that SPAppUpdateUtils does not treat as new all
    // end with the same up-to-date toast.
    if (update == null || TextUtils.isEmpty(update.getUrl())) {
      ToastMaker.showShort(R.string.setting_current_app_is_latest);
      return;
    }
    if (!SPAppUpdateUtils.instance().isNew(update.getCode())) {
      ToastMaker.showShort(R.string.setting_current_app_is_latest);
      return;
    }
    TipDialog.with(getContext())
            .cancelable(true)
            .message(R.string.setting_dialog_msg_update_app)
            .onYes(new SimpleCallback<Void>() {
              @Override
              public void onResult(Void data) {
                /*延迟打开下载对话框*/
                new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    Log.e("----------", "update.getUrl()=1==" + update.getUrl());
                    DownloadDialog.with(getActivity(), update.getIs_must() == 1, update.getUrl());
                  }

                }, 350);

              }
            }).show();
  }

  @Override
  public void getAppUpdateFail(int code, String msg) {
    BaseRequest.showResMsg();
  }

  @Override
  public void sendCodeSuccess(VerCodeBean bean) {
    InputCodeActivity.startSelf(getActivity(), mPhone, InputCodeActivity.Type.SET_PWD, REQUEST_CODE_FROM_SET_PWD_TO_SEND_CODE);
  }

  @Override
  public void sendCodeFail(int code, String msg) {
    BaseRequest.showResMsg();
  }

  @Override
  public void logoutSuccess(int code, List<BaseBean> bean) {
        /*把记录的页面重置为首页*/
    MainActivityBean mainActivityReq = MainActivityUtils.getInstance().getMainActivityReq();
    mainActivityReq.setBeforeFragment("home");
    MainActivityUtils.getInstance().update(mainActivityReq);
    UserUtils.getInstance().logout();
    App.finishAllActivity();
    MainActivity.startSelf(this);
  }

  @Override
  public void logoutFail(int code, String msg) {
    BaseRequest.showResMsg();
  }

  @Override
  public void switchMsgNotifySuccess(int code, SwitchMsgNotifyBean bean) {
    /*0关闭极光推送 1 打开极光推送*/
    String is_open_jpush = bean.getIs_open_jpush();

        /*刷新本地用户信息*/
    UserInfoBean userInfo = UserUtils.getInstance().getUserInfo();
    // The server's value is written to news_type, the field initView reads, so the switch opens in
    // this state next time.
    userInfo.setNews_type(is_open_jpush);
    UserUtils.getInstance().update(userInfo);

    if (bean.getIs_open_jpush().equals("0")) {
      mSbSwitch.setChecked(false);
    } else {
      mSbSwitch.setChecked(true);
    }
  }

  @Override
  public void switchMsgNotifyFail(int code, String msg) {
    BaseRequest.showResMsg();
  }
}
