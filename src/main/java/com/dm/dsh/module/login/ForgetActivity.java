/*
 * Screen where the user enters a phone number to get a verification code for password recovery.
 * The next button is enabled only while the input is exactly 11 characters long. A tap reads the
 * number and asks the presenter to send a code. On success it opens InputCodeActivity with that
 * number and the FORGET_PWD type; on failure the response message is shown.
 */
package com.dm.dsh.module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.compat.Compat;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.mvp.presenter.SendCodePresenter;
import com.dm.dsh.mvp.view.SendCodeView;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class ForgetActivity extends BaseActivity<SendCodePresenter> implements SendCodeView {

    public enum Type {
        FORGET_PWD, BIND_PHONE, NEW_PHONE, SET_PWD
    }
    /**
     * The phone text read at the last next-step tap; starts empty.
     */
    private String mPhone ="";

    public static final int  REQUEST_CODE_FROM_FORGET_PWD_TO_SET_PWD                 = 0x0004;

    SimpleActionBar afSimpleactionbar;
    EditText afInputPhoneEt;
    View afLineV;
    Button afNextStepBtn;

    /**
     * The enum extra is Serializable, so it goes into the Intent as is; the caller receives
     * results under its own requestCode.
     */
    public static void startSelf(Activity activity, Type type, int requestCode) {
        Intent intent = new Intent(activity, ForgetActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected SendCodePresenter initPresenter() {
        return new SendCodePresenter();
    }

    @Override
    protected void initView() {
        afSimpleactionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The listener is set here in code rather than by the view binding.
        afNextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken as entered, without trimming.
                mPhone=afInputPhoneEt.getText().toString();
                onSendCode();
            }
        });
        Compat.initEtWithPhone(afInputPhoneEt);
        inputListener(afInputPhoneEt, afLineV);
    }

    private void onSendCode() {
            // The first argument, 1, is passed to the presenter unchanged.
            presenter.sendCode(1,mPhone);
    }

    private void inputListener(EditText inputEt, View lineV) {
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked: 10 characters disable the button, 11 enable it, 12
                // disable it again.
                if (s.length()==11) {
                    confirmBtn(true);
                } else {
                    confirmBtn(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same underline rule as CheckOldPwdActivity: 1 px gray when empty, 2 px pink
                // otherwise, inside a LinearLayout.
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

    private void confirmBtn(boolean clickable) {
        afNextStepBtn.setPressed(clickable);
        afNextStepBtn.setClickable(clickable);
        afNextStepBtn.setEnabled(clickable);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }


    @Override
    public void sendCodeSuccess(VerCodeBean bean) {
        Log.e("----------", "forget pwd code sent");
        Log.e("----------", "forget pwd phoneStr =" + mPhone);
        // Passes the number captured at the tap and request code 0x0004 to the code-entry screen.
        InputCodeActivity.startSelf(getActivity(), mPhone,  InputCodeActivity.Type.FORGET_PWD,
                REQUEST_CODE_FROM_FORGET_PWD_TO_SET_PWD);
    }

    @Override
    public void sendCodeFail(int code, String msg) {
        // The failure is reported through BaseRequest.showResMsg(); code and msg are not used
        // here.
        BaseRequest.showResMsg();
    }
}
