/*
 * Screen where the user types an SMS verification code for one of six flows chosen by the Type
 * extra: code login, forgotten password, binding a phone, checking the current phone, setting a
 * new phone, or changing the password. initView reads the type and phone from the launching Intent
 * and starts the resend countdown. When the code field reports a full code, onSubmit routes it to
 * the matching InputCodePresenter call. The presenter answers through the InputCodeView callbacks,
 * which update the stored user, open the next screen for a result, or close screens. Results from
 * SetPwdActivity and SetPhoneActivity come back through onActivityResult and are passed on to this
 * screen's caller before it finishes.
 */
package com.dm.dsh.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.App;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.eventbus.LoginStateChangeEvent;
import com.dm.dsh.eventbus.RegisterLocationEvent;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.http.ProjectApi;
import com.dm.dsh.module.login.module.entity.BindPhoneEntity;
import com.dm.dsh.module.login.presenter.InputCodePresenter;
import com.dm.dsh.module.login.view.InputCodeView;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.PayNotifyActivity;
import com.dm.dsh.surface.activity.PersonalInformationActivity;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.dsh.widgat.vercode.VerCodeEditText;
import com.dm.dsh.widgat.vercode.VerCodeView;
import com.dm.lib.core.common.BaseApp;
import com.dm.lib.utils.InputMethodUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.rxhttp.request.base.BaseBean;

public class InputCodeActivity extends BaseActivity<InputCodePresenter> implements InputCodeView {
    /**
     * Request codes for screens opened from here for a result; onActivityResult matches them to
     * pass RESULT_OK back to this screen's own caller.
     */
    public static final int REQUEST_CODE_FROM_CURRENT_PHONE_TO_NEW_PHONE = 3;
    public static final int REQUEST_CODE_FROM_FORGET_PWD_TO_SET_PWD = 4;
    public static final int REQUEST_CODE_FROM_SET_PWD_TO_SET_PWD = 5;


    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, InputCodeActivity.class));
    }

    /**
     * Launches for a result with the flow type and phone number; the phone is shown and used in
     * every code request and submission.
     */
    public static void startSelf(Activity context, String phone, Type loginType, int requestCode) {
        Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra("logintype", loginType);
        intent.putExtra("phone", phone);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * No phone extra is added here, so mPhone is read as null for this launch.
     */
    public static void startSelf(Context context, Type loginType, int requestCode) {
        Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra("logintype", loginType);
        context.startActivity(intent);
    }

    /**
     * Code-login launch; the coordinates are read only in the LOGIN_PHONE branch of initView, and
     * onSubmit replaces empty ones with "0" before sending them with the login request.
     */
    public static void startSelfFromLoginCode(Activity context, String phone, String longitude, String latitude, int requestCode) {
        Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra("logintype", Type.LOGIN_PHONE);
        intent.putExtra("phone", phone);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected InputCodePresenter initPresenter() {
        return new InputCodePresenter();
    }

    /**
     * Views assigned and cleared by InputCodeActivity_ViewBinding; they are package-visible so it
     * can reach them.
     */
    Button btnAspGohome;
    VerCodeEditText aspVercodeedittext;
    VerCodeView vcvSend;
    TextView tvPhone;
    private String mPhone;

    SimpleActionBar aicSimpleactionbar;

    /**
     * Selects the flow; it decides the scene number given to sendCode, the presenter call in
     * onSubmit and the follow-up screen after a successful check.
     */
    public enum Type {
        LOGIN_PHONE,//登录验证码
        FORGET_PWD,//重置密码验证码
        BIND_PHONE,//绑定手机验证码
        CURRENT_PHONE,//当前手机号验证
        NEW_PHONE,//修改新手机
        SET_PWD,//修改密码验证码
    }

    private BindPhoneEntity mBindPhoneEntity;
    /**
     * Last submitted code, kept so checkVerificationCodeSuccess can hand it to SetPwdActivity.
     */
    private String mCode;

    private Type mType;
    private String longitude, latitude;
    /**
     * Optional "type" extra read in loadData; it only controls whether the submit button is shown.
     */
    private String notifyType = "";

    @Override
    protected void initView() {
        mType = (Type) getIntent().getSerializableExtra("logintype");
        // Only code login shows the submit button here and reads the coordinates; every other
        // listed type reads just the phone.
        if (mType == Type.LOGIN_PHONE) {
            btnAspGohome.setVisibility(View.VISIBLE);
            mPhone = getIntent().getStringExtra("phone");
            longitude = getIntent().getStringExtra("longitude");
            latitude = getIntent().getStringExtra("latitude");
        } else if (mType == Type.FORGET_PWD) {
            mPhone = getIntent().getStringExtra("phone");
        } else if (mType == Type.BIND_PHONE) {
            mPhone = getIntent().getStringExtra("phone");
        } else if (mType == Type.CURRENT_PHONE) {
            mPhone = getIntent().getStringExtra("phone");
        } else if (mType == Type.NEW_PHONE) {
            mPhone = getIntent().getStringExtra("phone");
        } else if (mType == Type.SET_PWD) {
            mPhone = getIntent().getStringExtra("phone");
        }
        // The resend countdown starts as soon as the screen opens; sendCodeSuccess restarts it
        // after each resend.
        vcvSend.start();
        tvPhone.setText(mPhone);
        aspVercodeedittext.setOnVerCodeChangedListener(new VerCodeEditText.OnVerCodeChangedListener() {
            @Override
            public void onInputCompleted(CharSequence charSequence) {
                // On a full code the button is enabled and bound to submit that code; each later
                // completion rebinds it to the newest code.
                btnAspGohome.setEnabled(true);
                btnAspGohome.setClickable(true);
                btnAspGohome.setOnClickListener(v -> onSubmit(charSequence.toString()));
                // When loadData has hidden the button (the "更换手机号" type), the code is submitted as
                // soon as it is complete, with no tap.
                if (btnAspGohome.getVisibility() == View.GONE) {
                    onSubmit(charSequence.toString());
                }
            }

            @Override
            public void onVerCodeChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        // Keeps the keyboard shown and focus on the code field so typing can begin at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        aspVercodeedittext.requestFocus();
        aspVercodeedittext.setFocusable(true);
        aspVercodeedittext.setFocusableInTouchMode(true);
        aicSimpleactionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard that the always-visible mode from initView keeps open, each time the
        // screen pauses.
        InputMethodUtils.hide(aspVercodeedittext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onClickWithoutLogin(View v) {
        // Maps the flow to the scene number for sendCode: 0 for login and any unmatched type, 1
        // for forgotten password, current phone and set password, 2 for binding and new phone. For
        // example, CURRENT_PHONE resends with scene 1 to mPhone.
        switch (v.getId()) {
            case R.id.vcv_send:
                if (mType == Type.LOGIN_PHONE) {
                    presenter.sendCode(0, mPhone);
                } else if (mType == Type.FORGET_PWD) {
                    presenter.sendCode(1, mPhone);
                } else if (mType == Type.BIND_PHONE) {
                    presenter.sendCode(2, mPhone);
                } else if (mType == Type.CURRENT_PHONE) {
                    presenter.sendCode(1, mPhone);
                } else if (mType == Type.NEW_PHONE) {
                    presenter.sendCode(2, mPhone);
                } else if (mType == Type.SET_PWD) {
                    presenter.sendCode(1, mPhone);
                } else {
                    presenter.sendCode(0, mPhone);
                }
                break;
            default:
                // Returning false leaves clicks on any other view unhandled here.
                return false;
        }
        return true;
    }

    @Override
    protected void loadData() {
        notifyType = getIntent().getStringExtra("type");
        // Without this extra the button keeps the visibility initView gave it.
        if (notifyType != null && !notifyType.isEmpty()) {
            switch (notifyType) {
                case "更换手机号":
                    btnAspGohome.setVisibility(View.GONE);
                    break;
                default:
                    btnAspGohome.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 验证码输入完成
     */
    private void onSubmit(String code) {
        mCode = code;
        // For login, empty coordinates become "0" and the request is posted 500 ms later on a new
        // Handler, reading mPhone and the captured code when it runs.
        if (mType == Type.LOGIN_PHONE) {
            longitude = longitude.equals("") ? "0" : longitude;
            latitude = latitude.equals("") ? "0" : latitude;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loginCode(mPhone, code, latitude, longitude);
                }
            }, 500);
        } else if (mType == Type.FORGET_PWD) {
            presenter.checkVerificationCode(mPhone, code);
        } else if (mType == Type.BIND_PHONE) {
            // For binding, the phone is first saved into the stored user, and bindPhone is then
            // sent that updated stored user.
            UserInfoBean userInfo = UserUtils.getInstance().getUserInfo();
            userInfo.setUser_phone(mPhone);
            UserUtils.getInstance().update(userInfo);
            presenter.bindPhone(mCode, UserUtils.getInstance().getUserInfo());
        } else if (mType == Type.CURRENT_PHONE) {
            presenter.checkVerificationCode(mPhone, code);
        } else if (mType == Type.NEW_PHONE) {
            presenter.updatePhone(mPhone, code);
        } else if (mType == Type.SET_PWD) {
            presenter.checkVerificationCode(mPhone, code);
        }
    }

    public static final int REQUEST_CODE_FROM_BIND_PHONE_TO_SELECT_GRADE = 1;
    public static final int REQUEST_CODE_FROM_LOGIN_CODE_TO_SELECT_GRADE = 2;
    public static final int RESULT_CODE_REGIST_NONE_LOCATE = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both password flows end by passing RESULT_OK up and closing; any other result code
        // leaves this screen open.
        if (requestCode == REQUEST_CODE_FROM_FORGET_PWD_TO_SET_PWD) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_FROM_SET_PWD_TO_SET_PWD) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_FROM_CURRENT_PHONE_TO_NEW_PHONE) {
            // The new phone returned by SetPhoneActivity, if there is data, is copied into this
            // screen's result so the caller receives it.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", data.getStringExtra("phone"));
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    }

    @Override
    public void bindPhoneSuccess(UserInfoBean userInfoBean) {
        // After binding, the stored user gets is_phone and is_openid set to "1", then
        // SetPhoneActivity and this screen close.
        UserInfoBean userInfo = UserUtils.getInstance().getUserInfo();
        userInfo.setIs_phone("1");
        userInfo.setIs_openid("1");
        UserUtils.getInstance().update(userInfo);
        BaseRequest.showResMsg();
        BaseApp.finishActivity(SetPhoneActivity.class);
        finish();
    }

    @Override
    public void bindPhoneFail(int code, String error) {
        BaseRequest.showResMsg();
    }

    @Override
    public void loginCodeSuccess(UserInfoBean userInfoBean) {
        // Stores the logged-in user, closes LoginActivity, any open MainActivity and this screen,
        // saves "homelogin" as the before-fragment in the main-activity state, then opens
        // MainActivity anew and posts LoginStateChangeEvent.
        UserUtils.getInstance().login(userInfoBean);
        BaseApp.finishActivity(LoginActivity.class);
        BaseApp.finishActivity(MainActivity.class);
        finish();
        MainActivityBean mainActivityReq = MainActivityUtils.getInstance().getMainActivityReq();
        mainActivityReq.setBeforeFragment("homelogin");
        MainActivityUtils.getInstance().update(mainActivityReq);
        MainActivity.startSelf(getContext());
        new LoginStateChangeEvent().post();
    }

    @Override
    public void loginCodeFail(int code, String error) {
        // REGIST_NONE_LOCATE posts RegisterLocationEvent and sets result code 10 without
        // finishing; any other failure shows the server message.
        if (code == ProjectApi.ApiCode.REGIST_NONE_LOCATE) {
            new RegisterLocationEvent().post();
            setResult(RESULT_CODE_REGIST_NONE_LOCATE);
        } else {
            BaseRequest.showResMsg();
        }
    }

    @Override
    public void checkVerificationCodeSuccess(BaseBean baseBean, String code) {
        // The next step depends on the flow: both password types open SetPwdActivity with the
        // phone and code, CURRENT_PHONE opens SetPhoneActivity for the new number, and BIND_PHONE
        // closes the profile, pay-notify and phone screens. Each screen started here reports back
        // through onActivityResult.
        if (mType == Type.FORGET_PWD) {
            SetPwdActivity.startSelf(getActivity(), mPhone, mCode, SetPwdActivity.Type.FORGET_PWD, REQUEST_CODE_FROM_FORGET_PWD_TO_SET_PWD);
        } else if (mType == Type.SET_PWD) {
            SetPwdActivity.startSelf(getActivity(), mPhone, mCode, SetPwdActivity.Type.SET_PWD, REQUEST_CODE_FROM_SET_PWD_TO_SET_PWD);
        } else if (mType == Type.CURRENT_PHONE) {
            SetPhoneActivity.startSelf(getActivity(), SetPhoneActivity.Type.NEW_PHONE,
                    REQUEST_CODE_FROM_CURRENT_PHONE_TO_NEW_PHONE);
        } else if (mType == Type.BIND_PHONE) {
            BaseApp.finishActivity(PersonalInformationActivity.class);
            BaseApp.finishActivity(PayNotifyActivity.class);
            BaseApp.finishActivity(SetPhoneActivity.class);
            finish();
        }
    }

    @Override
    public void checkVerificationCodeFail(int code, String error) {
        BaseRequest.showResMsg();
    }

    @Override
    public void updatePhoneSuccess(List<BaseBean> baseBeanList) {
        // Only NEW_PHONE saves the new number to the stored user, shows a success toast and closes
        // every activity except MainActivity.
        if (mType == Type.NEW_PHONE) {
            UserInfoBean userInfo = UserUtils.getInstance().getUserInfo();
            userInfo.setUser_phone(mPhone);
            UserUtils.getInstance().update(userInfo);
            ToastMaker.showShort(ResUtils.getString(R.string.global_modify_success));
            App.finishActivityWithout(MainActivity.class);
        }
    }

    @Override
    public void updatePhoneFail(int code, String error) {
        BaseRequest.showResMsg();
    }

    @Override
    public void sendCodeSuccess(VerCodeBean verCodeBean) {
        // Each successful resend restarts the countdown on the send view.
        vcvSend.start();
    }

    @Override
    public void sendCodeFail(int code, String error) {
        BaseRequest.showResMsg();
    }
}
