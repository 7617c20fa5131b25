/*
 * Screen where the user re-enters the current password before setting a new one. A text watcher
 * enables the confirm button only for non-blank input that passes the length check and the
 * number-or-letter check. Confirming sends the trimmed text to the presenter, and success opens
 * SetPwdActivity with that same text. The forget link opens ForgetActivity. RESULT_OK from either
 * child screen is passed up and this screen finishes.
 */
package com.dm.dsh.module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.compat.Compat;
import com.dm.dsh.module.login.presenter.VerPwdPresenter;
import com.dm.dsh.module.login.view.VerPwdView;
import com.dm.dsh.utils.AppValidationMgr;
import com.dm.lib.utils.ToastMaker;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.rxhttp.request.base.BaseBean;

public class CheckOldPwdActivity extends BaseActivity<VerPwdPresenter> implements VerPwdView{


    /**
     * Started for a result so the caller learns via RESULT_OK that the password change went
     * through.
     */
    public static void startSelf(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CheckOldPwdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Distinct request codes let onActivityResult tell which child screen returned.
     */
    public static final int REQUEST_CODE_FROM_UPDATE_PWD_TO_SET_PWD       = 0x0001;
    public static final int REQUEST_CODE_FROM_UPDATE_PWD_TO_FORGET_PWD    = 0x0002;

    /**
     * Package-visible so CheckOldPwdActivity_ViewBinding can assign them.
     */
    SimpleActionBar avpSimpleactionbar;
    EditText acopInputEt;
    Button acopConfirmBtn;
    ImageView acop_input_pwd_show_iv;
    TextView acopForgetTv;
    View acopLineV;
    /**
     * The trimmed password from the last confirm tap, passed on to SetPwdActivity when the check
     * succeeds.
     */
    private String mPwd;

    @Override
    protected VerPwdPresenter initPresenter() {
        return new VerPwdPresenter();
    }

    @Override
    protected void initView() {
        Compat.initEtWithPassword(acopInputEt);
        Compat.switchEtPasswordShowOrHide(acopInputEt, acop_input_pwd_show_iv);
        inputListener(acopInputEt, acopLineV);
        avpSimpleactionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
    private void inputListener(EditText inputEt, View lineV) {
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input, a failed length check or any character that is not a number or
                // letter disables the button. The toast repeats on each text change while such a
                // character remains.
                if (s.toString().trim().equals("")) {
                    confirmBtn(false);
                } else {
                    if (!Compat.checkPasswordLength(s.toString())) {
                        confirmBtn(false);
                    } else {
                        if (s.length() >= 1) {
                            //对输入的字符串进行判断是否有 中文或特殊字符
                            if (AppValidationMgr.isNumberLetter(s.toString())) {
                                confirmBtn(true);
                            } else {
                                ToastMaker.showShort(R.string.login_only_number_english);
                                confirmBtn(false);
                            }
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The underline is 1 px gray when empty and 2 px pink otherwise; the cast requires
                // lineV to sit in a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineV.getLayoutParams();
                if (s.length() == 0) {
                    layoutParams.height = 1;
                    lineV.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.line_color_gray))));
                } else {
                    layoutParams.height = 2;
                    lineV.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.pink_light))));
                }
                lineV.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Pressed, clickable and enabled are always set together so the button looks and acts the
     * same.
     */
    private void confirmBtn(boolean clickable) {
        acopConfirmBtn.setPressed(clickable);
        acopConfirmBtn.setClickable(clickable);
        acopConfirmBtn.setEnabled(clickable);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_old_pwd;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onClickCheckLogin(View view) {
        switch (view.getId()) {
            case R.id.acop_confirm_btn:
                //去设置密码
                mPwd = acopInputEt.getText().toString().trim();
                presenter.checkOldPwd(mPwd);
                break;
            case R.id.acop_forget_tv:
                //忘记密码
                ForgetActivity.startSelf(CheckOldPwdActivity.this, ForgetActivity.Type.FORGET_PWD,
                        REQUEST_CODE_FROM_UPDATE_PWD_TO_FORGET_PWD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches act the same: only RESULT_OK is passed up and closes this screen; any
        // other result leaves it open.
        switch (requestCode) {
            case REQUEST_CODE_FROM_UPDATE_PWD_TO_SET_PWD:
                //收到设置密码返回，完成，finish自己
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case REQUEST_CODE_FROM_UPDATE_PWD_TO_FORGET_PWD:
                //收到忘记密码返回，完成，finish自己
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }


    @Override
    public void checkOldPwdSuccess(int code, List<BaseBean> data) {
        SetPwdActivity.startSelf(getActivity(), mPwd, SetPwdActivity.Type.UPDATE_PWD, REQUEST_CODE_FROM_UPDATE_PWD_TO_SET_PWD);
    }

    @Override
    public void checkOldPwdFail(int code, String msg) {
       // The failure is reported through BaseRequest.showResMsg(); code and msg are not used here.
       BaseRequest.showResMsg();
    }

}
