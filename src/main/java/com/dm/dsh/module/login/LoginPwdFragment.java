/*
 * Password login screen: the user types a phone number and password, and the confirm button is
 * switched on only while the text watchers' checks pass. Tapping the button sends the phone, the
 * password and a "longitude,latitude" string to the presenter. The presenter answers through the
 * view callbacks. getLocationSuccess stores the location that the next login reads, loginSuccess
 * records the user and opens the main screen, and loginFail turns the stored error response into a
 * toast or a forced-offline broadcast. A host activity that implements ILogin is used to switch to
 * code login.
 */
package com.dm.dsh.module.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseFragment;
import com.dm.dsh.http.ProjectApi;
import com.dm.dsh.module.login.compat.Compat;
import com.dm.dsh.module.login.presenter.LoginPwdPresenter;
import com.dm.dsh.module.login.view.LoginPwdView;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.utils.AppValidationMgr;
import com.dm.dsh.utils.RepErrorUtils;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.lib.core.receiver.ForceOfflineReceiver;
import com.dm.lib.utils.InputMethodUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class LoginPwdFragment extends BaseFragment<LoginPwdPresenter> implements LoginPwdView {

    Unbinder unbinder;
    /**
     * LoginPwdFragment_ViewBinding fills these views and sets them back to null on unbind;
     * initView dereferences actionBar, flpForgetTv and flpConfirmLoginBtn, so binding has to be in
     * place before it runs.
     */
    SimpleActionBar actionBar;
    View vLoginLine;
    ImageView flpInputPwdShowIv;
    View vLoginLinePwd;
    Button flpConfirmLoginBtn;
    TextView flpForgetTv;

    private EditText etLoginPhone;
    private EditText etLoginPwd;
    /**
     * Stays null unless the host context implements ILogin; the switch-to-code-login action does
     * nothing while it is null.
     */
    private ILogin mILogin = null;
    private View mView;
    /**
     * Latest location from getLocationSuccess; while it is null, login sends "0,0" as coordinates.
     */
    private AMapLocation mAMapLocation = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ILogin) {
            mILogin = (ILogin) context;
        }
    }

    @Override
    public void getLocationFail() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard tied to the password field when the fragment leaves the foreground.
        InputMethodUtils.hide(etLoginPwd);
    }

    @Override
    protected LoginPwdPresenter initPresenter() {
        return new LoginPwdPresenter();
    }

    @Override
    protected void initView() {
        mView = getRootView();
        // The two input fields are looked up in the root view here rather than bound.
        etLoginPhone = mView.findViewById(R.id.et_login_phone);
        etLoginPwd = mView.findViewById(R.id.et_login_pwd);
        // Location is requested here and again in loadData; each success overwrites mAMapLocation.
        presenter.getLocation();
        Compat.initEtWithPassword(etLoginPwd);
        Compat.switchEtPasswordShowOrHide(etLoginPwd, flpInputPwdShowIv);
        phoneListener(etLoginPhone, vLoginLine);
        pwdListener(etLoginPwd, vLoginLinePwd);
        // Each underline turns pink_light while its field has focus and gray otherwise; the null
        // check covers an underline that has already been unbound.
        etLoginPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (vLoginLine == null) {
                    return;
                }
                if (hasFocus) {
                    vLoginLine.setBackgroundColor(ResUtils.getColor(R.color.pink_light));
                } else {
                    vLoginLine.setBackgroundColor(ResUtils.getColor(R.color.line_color_gray));
                }
            }
        });
        etLoginPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (vLoginLinePwd == null) {
                    return;
                }
                if (hasFocus) {
                    vLoginLinePwd.setBackgroundColor(ResUtils.getColor(R.color.pink_light));
                } else {
                    vLoginLinePwd.setBackgroundColor(ResUtils.getColor(R.color.line_color_gray));
                }
            }
        });
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                // Asks the host to swap this fragment for the code-login one.
                if (mILogin != null) {
                    mILogin.switchFragment(ILogin.Type.LOGIN_CODE);
                }
            }
        });
        flpForgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forgot-password screen with request code 2; requireNonNull throws if
                // the fragment has no activity.
                ForgetActivity.startSelf(Objects.requireNonNull(getActivity()), ForgetActivity.Type.FORGET_PWD, 2);
            }
        });
        flpConfirmLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hide(flpConfirmLoginBtn);
                final String phone = etLoginPhone.getText().toString();
                final String pwd = etLoginPwd.getText().toString();
                // Each coordinate defaults to "0", and longitude comes first: longitude 116.4 and
                // latitude 39.9 give "116.4,39.9".
                String Latitude = "0";
                String Longitude = "0";
                if (mAMapLocation != null) {
                    Longitude = mAMapLocation.getLongitude() + "";
                    Latitude = mAMapLocation.getLatitude() + "";
                }
                presenter.login(phone, pwd, Longitude + "," + Latitude);
            }
        });
    }

    /**
     * Watches the phone field and only switches the button on, when the phone is non-empty and the
     * current password passes isNumberLetter; switching it off is left to pwdListener.
     */
    private void phoneListener(EditText et, View line) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0
                        && s.length() > 0
                        && AppValidationMgr.isNumberLetter(etLoginPwd.getText().toString())) {
                    confirmBtn(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs on every password edit and decides the button state. Blank input turns the button off.
     * Input rejected by isNumberLetter shows a toast and turns it off. Otherwise the button is on
     * when both fields are non-empty and off when the phone is empty.
     */
    private void pwdListener(EditText et, View line) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = etLoginPhone.getText().toString();
                String pwd = etLoginPwd.getText().toString();
                // Input made only of whitespace counts as empty here.
                if (s.toString().trim().equals("")) {
                    confirmBtn(false);
                    return;
                } else if (s.toString().length() >= 1) {
                    if (AppValidationMgr.isNumberLetter(s.toString())) {

                    } else {
                        ToastMaker.showShort(R.string.login_only_number_english);
                        confirmBtn(false);
                        return;
                    }
                }
                // s is the password text, so pwd matches it; at this point the outcome depends on
                // whether the phone is empty.
                if (phone.length() > 0
                        && pwd.length() > 0) {
                    if (AppValidationMgr.isNumberLetter(pwd)) {
                        confirmBtn(true);
                    }
                } else {
                    confirmBtn(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void confirmBtn(boolean enable) {
        // Pressed, clickable and enabled are set together so the button looks and acts in one
        // state.
        flpConfirmLoginBtn.setPressed(enable);
        flpConfirmLoginBtn.setClickable(enable);
        flpConfirmLoginBtn.setEnabled(enable);
    }

    @Override
    protected void loadData() {
        presenter.getLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation AMapLocation) {
        // Overwrites any earlier fix; the location and center entities are not kept.
        mAMapLocation = AMapLocation;
    }

    @Override
    public void loginSuccess(int code, UserInfoBean userInfoBean) {
        dismissLoadingDialog();
        // Saves the user, closes the host activity, stores "homelogin" as the prior fragment in
        // the main-activity request, then starts MainActivity.
        UserUtils.getInstance().login(userInfoBean);
        getActivity().finish();
        MainActivityBean mainActivityReq = MainActivityUtils.getInstance().getMainActivityReq();
        mainActivityReq.setBeforeFragment("homelogin");
        MainActivityUtils.getInstance().update(mainActivityReq);
        MainActivity.startSelf(getContext());

    }

    @Override
    public void loginFail(int code, String errorMsg) {
        dismissLoadingDialog();
        // The code and message come from the last stored error response, JSON with "message" and
        // "code". errorMsg is shown only when that response does not read so.
        String data = RepErrorUtils.getInstance().getResponseErrorReq().getData();
        // Accounts reported as exception, frozen or deleted, or a message containing the Chinese
        // frozen-account text, go to ForceOfflineReceiver instead of a toast.
        try {
            JSONObject jsonObject = new JSONObject(data);
            String message = jsonObject.getString("message");
            int resultCode = jsonObject.getInt("code");
            if (resultCode == ProjectApi.ApiCode.ACCOUNT_EXCEPTION || resultCode == ProjectApi.ApiCode.ACCOUNT_FROZEN || resultCode == ProjectApi.ApiCode.ACCOUNT_DELETED || message.contains("账户已被冻结")) {
                ForceOfflineReceiver.send(resultCode, message);
            } else if (message.equals(ResUtils.getString(R.string.login_phone_unregistered))) {
                message = ResUtils.getString(R.string.login_user_unregistered);
                ToastMaker.showShort(message);
            } else if (message.contains("用户不存在")) {
                message = ResUtils.getString(R.string.login_user_not_exist2);
                ToastMaker.showShort(message);
            } else {
                ToastMaker.showShort(message);
            }
        } catch (JSONException e) {
            // If the data is not JSON or lacks either key, the presenter's errorMsg is shown
            // instead.
            e.printStackTrace();
            ToastMaker.showShort(errorMsg);
        }
    }

    @Override
    public void onStop() {
        Log.e("onStop", "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open when the fragment is destroyed.
        dismissLoadingDialog();
        Log.e("onDestroy", "onDestroy");
    }
}
