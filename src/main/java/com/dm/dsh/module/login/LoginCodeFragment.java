/*
 * Phone-number page of the login screen: the user types a number, the get-code button becomes
 * usable at exactly 11 characters, and a valid number asks the presenter for a verification code.
 * On success it opens the code entry screen with the number and the host's current location. It
 * talks to its host only through ILogin, to switch to the password page and to read the location.
 */
package com.dm.dsh.module.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseFragment;
import com.dm.dsh.common.Config;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.compat.Compat;
import com.dm.dsh.module.login.presenter.LoginCodePresenter;
import com.dm.dsh.module.login.view.LoginCodeView;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.surface.activity.WebActivity;
import com.dm.lib.utils.InputMethodUtils;
import com.dm.lib.utils.ToastMaker;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

/**
 * 手机号登录界面
 */
public class LoginCodeFragment extends BaseFragment<LoginCodePresenter> implements View.OnClickListener, LoginCodeView {

    SimpleActionBar actionBar;
    EditText mEtLoginPhone;
    View mVLoginLine;
    Button mBtnGetVerificationCode;

    private AMapLocation mAMapLocation = null;
    private String mPhone = null;

    /**
     * Host activity, set in onAttach only when it implements ILogin; otherwise it stays null.
     */
    private ILogin mILogin = null;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof ILogin) {
            this.mILogin = (ILogin) context;
        }
    }

    @Override
    protected LoginCodePresenter initPresenter() {
        return new LoginCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_code;
    }

    @Override
    protected void initView() {
        this.actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                // Left action-bar image closes the hosting screen.
                finish();
            }
        });
        // Right action-bar text switches the host to the password page, pushing it onto the host's
        // page stack.
        this.actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                if (mILogin != null) {
                    mILogin.switchFragment(ILogin.Type.LOGIN_PWD);
                }
            }
        });
        this.setListener();
    }

    @Override
    protected void loadData() {

    }


    /**
     * 设置监听
     */
    private void setListener() {
        this.mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Any length other than 11, such as 10 or 12 digits, disables the button.
                if (s.length() == 11) {
                    mBtnGetVerificationCode.setPressed(true);
                    mBtnGetVerificationCode.setClickable(true);
                    mBtnGetVerificationCode.setEnabled(true);
                } else {
                    mBtnGetVerificationCode.setPressed(false);
                    mBtnGetVerificationCode.setClickable(false);
                    mBtnGetVerificationCode.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The underline below the field is 1 px and gray while the field is empty, and 2
                // px and pink once it has text. The params are set back so the new height is laid
                // out.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) LoginCodeFragment.this.mVLoginLine.getLayoutParams();
                if (s.length() == 0) {
                    linearParams.height = 1;
                    mVLoginLine.setBackground(new ColorDrawable(Color.parseColor(LoginCodeFragment.this.getString(R.color.line_color_gray))));
                } else {
                    linearParams.height = 2;
                    mVLoginLine.setBackground(new ColorDrawable(Color.parseColor(LoginCodeFragment.this.getString(R.color.pink_light))));
                }
                LoginCodeFragment.this.mVLoginLine.setLayoutParams(linearParams);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClickOnlyFirst(final View v) {
        switch (v.getId()) {
            case R.id.btn_get_verification_code:
                // The trimmed number is kept in mPhone for the code entry screen, and
                // Compat.checkPhoneLength checks it once more before a request is made.
                InputMethodUtils.hide(this.mEtLoginPhone);
                this.mPhone = mEtLoginPhone.getText().toString().trim();
                if (Compat.checkPhoneLength(mEtLoginPhone)) {
                    presenter.getCode(0, mPhone);
                } else {
                    ToastMaker.showShort(R.string.login_toast_phone_not_correct);
                }
                break;
            case R.id.tv_login_agreement:
                WebActivity.startSelf(getActivity(), Config.USER_AGREEMENT_URL);
                break;
            case R.id.tv_login_agreement2:
                WebActivity.startSelf(getActivity(), Config.USER_AGREEMENT_URL2);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCodeSuccess(final VerCodeBean bean) {
        // Skipped when the fragment is no longer attached to an activity, since the next screen
        // needs one to start from.
        if (getActivity() != null) {
            this.mAMapLocation = mILogin.getAMapLocation();
            // Without a location, both coordinates are empty strings, not "0" as in the activity's
            // social login.
            String lon = mAMapLocation == null ? "" : String.valueOf(mAMapLocation.getLongitude());
            String lat = mAMapLocation == null ? "" : String.valueOf(mAMapLocation.getLatitude());
            // Started with the login screen's request code for code entry.
            InputCodeActivity.startSelfFromLoginCode(getActivity(), mPhone, lon, lat, LoginActivity.REQUEST_CODE_FROM_LOGIN_CODE_TO_INPUT_CODE);
        }
    }

    @Override
    public void getCodeFail(final int code, final String msg) {
        // Shows the server's response message for any failure code.
        BaseRequest.showResMsg();
    }
}
