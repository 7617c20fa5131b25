/*
 * Collects a new password twice and sends it through the presenter, in one of three modes chosen
 * by the Type extra. startSelf passes phone and code for FORGET_PWD and SET_PWD, or the current
 * password for UPDATE_PWD, and initView reads back only the extras that match the mode. Text
 * watchers on both fields validate the input and turn the confirm button on or off. The click
 * handler compares the two entries and then calls setPassword or updatePassword. The presenter
 * reports back through the success and failure callbacks, which close the flow differently for
 * each mode.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.App;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.compat.Compat;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.presenter.SetPwdPresenter;
import com.dm.dsh.mvp.view.SetPwdView;
import com.dm.dsh.utils.AppValidationMgr;
import com.dm.dsh.utils.UserUtils;
import com.dm.lib.core.dialog.TipDialog;
import com.dm.lib.core.listener.SimpleCallback;
import com.dm.lib.utils.ToastMaker;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.rxhttp.request.base.BaseBean;

public class SetPwdActivity extends BaseActivity<SetPwdPresenter> implements SetPwdView {

    SimpleActionBar aspSimpleactionbar;
    TextView tvTitle;
    EditText aspInputPwdEt;
    ImageView aspInputPwdShowIv;
    View aspInputPwdLineIv;
    EditText aspReInputPwdIv;
    ImageView aspReInputPwdShowIv;
    View aspReInputPwdLineIv;
    Button aspConfirmSettingpwdBtn;
    /**
     * Read once in initView, and every later branch compares against it. If the extra is absent,
     * this is null, no request branch matches and no request is sent.
     */
    private Type mType;
    /**
     * Stays empty until initView copies the matching extras; fields that a mode does not use keep
     * these values.
     */
    private String phone = "";
    private String code = "";
    private String pwd = "";

    /**
     * 设置密码
     */
    public static void startSelf(Activity activity, String phone, String code, Type type, int requestCode) {
        // Used by the forget and set flows. Phone and code go to setPassword, and the result
        // returns to the caller's onActivityResult under requestCode.
        Intent intent = new Intent(activity, SetPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        activity.startActivityForResult(intent, requestCode);
    }

    /***
     * 修改密码
     */
    public static void startSelf(Activity activity, String pwd, Type type, int requestCode) {
        // Used for UPDATE_PWD. It carries only the current password, which later becomes the first
        // argument of updatePassword.
        Intent intent = new Intent(activity, SetPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pwd", pwd);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SetPwdPresenter initPresenter() {

        return new SetPwdPresenter();
    }

    @Override
    protected void initView() {
        aspSimpleactionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The enum can travel as a Serializable extra. FORGET_PWD and SET_PWD read the same two
        // extras.
        mType = (Type) getIntent().getSerializableExtra("type");
        if (mType == Type.FORGET_PWD) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
        } else if (mType == Type.SET_PWD) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
        } else if (mType == Type.UPDATE_PWD) {
            pwd = getIntent().getStringExtra("pwd");
        }

        //第一个输入框内容变化刷新
        inputListener(aspInputPwdEt, aspInputPwdLineIv);
        //第二个输入框内容变化刷新
        inputListener(aspReInputPwdIv, aspReInputPwdLineIv);
        confirmListener();
    }

    private void confirmListener() {
        aspConfirmSettingpwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd1 = aspInputPwdEt.getText().toString();
                String pwd2 = aspReInputPwdIv.getText().toString();
                // The two fields are compared only at click time, because the watchers never
                // compare them. An enabled button can therefore still end at this toast.
                if (!pwd2.equals(pwd1)) {
                    ToastMaker.showShort(R.string.login_toast_pwd_not_equal);
                    return;
                }
                // FORGET_PWD and SET_PWD send the same setPassword request. They differ only in
                // what setPwdSuccess does afterwards.
                if (mType == Type.FORGET_PWD) {
                    //忘记密码--设置密码
                    presenter.setPassword(phone, code, pwd1);

                } else if (mType == Type.SET_PWD) {
                    //设置密码
                    presenter.setPassword(phone, code, pwd1);

                } else if (mType == Type.UPDATE_PWD) {
                    //修改密码
                    presenter.updatePassword(pwd, pwd1);
                }
            }
        });
    }

    /**
     * Adds one watcher per field, but each watcher re-validates both fields, so typing in either
     * one re-evaluates the button. mView is the underline that belongs to mEditText.
     */
    private void inputListener(EditText mEditText, View mView) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd1 = aspInputPwdEt.getText().toString();
                String pwd2 = aspReInputPwdIv.getText().toString();
                // Checks run on the first field, then on the second. A failing check returns
                // early, and in most cases it disables the button first.
                if (pwd1.toString().trim().equals("")) {
                    confirmBtn(false);
                    return;
                }

                if (pwd1.length()>=1) {
                    // The toast appears on each keystroke for as long as isNumberLetter rejects
                    // the text.
                    if (!AppValidationMgr.isNumberLetter(pwd1)) {
                        ToastMaker.showShort(R.string.login_only_number_english);
                        confirmBtn(false);
                        return;
                    }
                }
                if (!Compat.checkPasswordLength(pwd1)) {
                    confirmBtn(false);
                    return;
                }
                if (pwd2.toString().trim().equals("")) {
                    confirmBtn(false);
                    return;
                }
                if (pwd2.length()>=1) {
                    if (!AppValidationMgr.isNumberLetter(pwd2)) {
                        ToastMaker.showShort(R.string.login_only_number_english);
                        confirmBtn(false);
                        return;
                    }
                }
                // When this length check fails, the method returns without calling confirmBtn, so
                // the button keeps its previous state.
                if (!Compat.checkPasswordLength(pwd2)) {
                    return;
                }
                // s is the text of the field being edited. The button is enabled only when the
                // edit is in the re-entry field and that text is longer than 5 characters. For
                // example, a valid 6-character entry typed in the second field enables it, while
                // an edit in the first field with more than 5 characters leaves it unchanged.
                if (s.length() > 5) {
                    if (mEditText.getId() == aspReInputPwdIv.getId()) {
                        //所有的条件都具备，可以点击确认了
                        confirmBtn(true);
                        return;
                    }
                } else {
                    confirmBtn(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cast requires the underline to sit in a FrameLayout. Empty text gives a
                // 1-pixel gray line and any other text a 2-pixel pink line, and setLayoutParams
                // applies the changed height.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mView.getLayoutParams();
                if (s.length() == 0) {
                    lp.height = 1;
                    mView.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.line_color_gray))));
                } else {
                    lp.height = 2;
                    mView.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.pink_light))));
                }
                mView.setLayoutParams(lp);
            }
        });
    }

    private void confirmBtn(boolean flag) {
        aspConfirmSettingpwdBtn.setEnabled(flag);
    }

    @Override
    public void setPwdSuccess(List<BaseBean> bean) {
        // FORGET_PWD and SET_PWD close the earlier screens of the flow and return RESULT_OK.
        // SET_PWD also marks the cached user as having a password, and SettingActivity reads that
        // flag in onResume to relabel its password row.
        if (mType == Type.FORGET_PWD) {
            ToastMaker.showShort("修改密码成功");
            setResult(RESULT_OK);
            App.finishActivity(ForgetActivity.class);
            App.finishActivity(CheckOldPwdActivity.class);
            finish();
        } else if (mType == Type.SET_PWD) {
            UserInfoBean mUserInfo = UserUtils.getInstance().getUserInfo();
            mUserInfo.setUser_is_set_password(1);
            UserUtils.getInstance().update(mUserInfo);
            ToastMaker.showShort("设置密码成功");
            setResult(RESULT_OK);
            App.finishActivity(ForgetActivity.class);
            App.finishActivity(CheckOldPwdActivity.class);
            finish();
        } else {
            // Any other mode, including a null type, only shows a toast and stays on this screen.
            ToastMaker.showShort("修改密码成功");
        }
    }

    @Override
    public void setPwdFail(int code, String msg) {
        // code and msg are not used here; the message shown comes from BaseRequest.
        BaseRequest.showResMsg();
    }

    @Override
    public void updatePwdSuccess(List<BaseBean> bean) {
        // After a password change, confirming the dialog closes every activity and opens the login
        // screen.
        TipDialog.with(getContext())
                .message(R.string.setting_pwd_had_been_update)
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void data) {
                        App.finishAllActivity();
                        LoginActivity.startSelf(SetPwdActivity.this);
                    }
                })
                .show();
    }

    @Override
    public void updatePwdFail(int code, String msg) {
        BaseRequest.showResMsg();
    }

    public enum Type {
        FORGET_PWD,//忘记密码导航到设置密码
        SET_PWD,//设置密码
        UPDATE_PWD//修改密码
    }

}
