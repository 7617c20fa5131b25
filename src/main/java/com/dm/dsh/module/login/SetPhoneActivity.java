/*
 * Screen for entering a phone number, either to bind it or to change to a new one, as chosen by
 * the Type extra. The confirm button is on only while the input is exactly 11 characters, and that
 * text is kept in mPhone. A click asks the presenter to send a verification code, with code type 3
 * for binding and 2 otherwise. On success InputCodeActivity opens with the same phone and a
 * matching type; on failure the server message from the stored error response is shown.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.module.login.presenter.SetPhonePresenter;
import com.dm.dsh.module.login.view.SetPhoneView;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.utils.RepErrorUtils;
import com.dm.lib.utils.ToastMaker;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class SetPhoneActivity extends BaseActivity<SetPhonePresenter> implements SetPhoneView {

    /**
     * initView and the text watcher use these views directly, so they must be set before initView
     * runs.
     */
    SimpleActionBar acpSimpleactionbar;
    TextView acpBindphoneTv;
    EditText acpInputNewPhoneNumberEt;
    Button acpConfrimChangePhoneNumberBtn;
    View vChangePhoneLine;

    /**
     * Set only when the input reaches 11 characters; shorter input leaves the old value in place
     * but turns the button off.
     */
    private String mPhone;

    /**
     * Only BIND_PHONE changes behaviour here; every other value takes the change-phone path.
     */
    public enum Type implements Serializable {
        FORGET_PWD,
        BIND_PHONE,
        NEW_PHONE,
        SET_PWD,
    }


    /**
     * The type goes in as a Serializable extra, and each handler reads it back with
     * getSerializableExtra.
     */
    public static void startSelf(Activity act, Type type, int requestCode) {
        Intent intent = new Intent(act, SetPhoneActivity.class);
        intent.putExtra("type", type);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onClickWithoutLogin(View v) {
        switch (v.getId()) {
            case R.id.acp_confrim_change_phone_number_btn:
                Type serializableExtra = (Type) getIntent().getSerializableExtra("type");
                // Binding sends code type 3, and any other type sends 2, both for the phone kept
                // in mPhone.
                if (serializableExtra == Type.BIND_PHONE) {
                    presenter.sendCode(3, mPhone);
                } else {
                    presenter.sendCode(2, mPhone);
                }

                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected SetPhonePresenter initPresenter() {
        return new SetPhonePresenter();
    }

    @Override
    protected void initView() {
        Type type = (Type) getIntent().getSerializableExtra("type");
        // Title, hint and button text follow the type: BIND_PHONE gets the binding texts, and
        // every other type gets the change-phone texts.
        if (type == Type.BIND_PHONE) {
            acpBindphoneTv.setText(R.string.login_binding_phone);
            acpInputNewPhoneNumberEt.setHint(R.string.login_please_input_phone_num);
            acpConfrimChangePhoneNumberBtn.setText(R.string.login_send_code);
        } else {
            acpBindphoneTv.setText(R.string.setting_change_phone);
            acpInputNewPhoneNumberEt.setHint(R.string.setting_please_input_new_phone);
            acpConfrimChangePhoneNumberBtn.setText(R.string.setting_confirm_change_phone);
        }
        acpSimpleactionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        phoneListener();
    }

    private void phoneListener() {
        acpInputNewPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked, not whether the characters are digits: 11 characters
                // turn the button on, while 10 or 12 turn it off.
                if (s.length() == 11) {
                    acpConfrimChangePhoneNumberBtn.setPressed(true);
                    acpConfrimChangePhoneNumberBtn.setClickable(true);
                    acpConfrimChangePhoneNumberBtn.setEnabled(true);
                    mPhone = s.toString();
                } else {
                    acpConfrimChangePhoneNumberBtn.setPressed(false);
                    acpConfrimChangePhoneNumberBtn.setClickable(false);
                    acpConfrimChangePhoneNumberBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The underline is 1 px and gray when the field is empty and 2 px and pink
                // otherwise; the edited params are set back so the height change takes effect.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vChangePhoneLine.getLayoutParams();
                if (s.length() == 0) {
                    layoutParams.height = 1;
                    vChangePhoneLine.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.line_color_gray))));
                } else {
                    layoutParams.height = 2;
                    vChangePhoneLine.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.pink_light))));

                }
                vChangePhoneLine.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void sendCodeSuccess(VerCodeBean verCodeBean) {
        Type type = (Type) getIntent().getSerializableExtra("type");
        if (type == Type.BIND_PHONE) {
            // Both branches use request code 3 and pass mPhone, which is the last 11-character
            // input.
            InputCodeActivity.startSelf(getActivity(), mPhone, InputCodeActivity.Type.BIND_PHONE, 3);
        } else {
            InputCodeActivity.startSelf(getActivity(), mPhone, InputCodeActivity.Type.NEW_PHONE, 3);
        }

    }

    @Override
    public void sendCodeFail(int code, String errorMsg) {
        // The type read here does not change the result; every parsed message is shown as a toast.
        String data = RepErrorUtils.getInstance().getResponseErrorReq().getData();
        Type type = (Type) getIntent().getSerializableExtra("type");
        try {
            JSONObject jsonObject = new JSONObject(data);
            String message = jsonObject.getString("message");
            int resultCode = jsonObject.getInt("code");
            ToastMaker.showShort(message);
        } catch (JSONException e) {
            // If the data cannot be parsed, no toast appears; only the stack trace is printed.
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void loadData() {

    }

}
