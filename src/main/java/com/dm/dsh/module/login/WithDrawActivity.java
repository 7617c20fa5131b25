/*
 * Runs the wallet withdrawal screen: it takes the balance as a string extra, checks the typed
 * amount against it on every edit, and sends the request through the presenter. startSelf stores
 * the balance, and initView reads it before wiring the action bar, input filter, text watcher and
 * both click handlers. The watcher enables the confirm button only for an amount above zero and
 * not above the balance, and cuts input to two decimal places. Confirm checks the user's is_openid
 * flag and openId, then either sends the user to bind WeChat or calls presenter.withDraw. The
 * presenter answers through the WithDrawView callbacks, and a successful withdrawal refreshes the
 * wallet and closes the screen after 500 ms.
 */
package com.dm.dsh.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.module.entity.BindPhoneEntity;
import com.dm.dsh.module.login.presenter.WithDrawPresenter;
import com.dm.dsh.module.login.view.WithDrawView;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.module.bean.WithdrawBean;
import com.dm.dsh.surface.activity.PersonalInformationActivity;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.umeng.UMLoginHelper;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;

import butterknife.BindView;
import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 提现
 */
public class WithDrawActivity extends BaseActivity<WithDrawPresenter> implements WithDrawView {

    @BindView(R.id.awd_simpleactonbar)
    SimpleActionBar amwActionbar;
    @BindView(R.id.aw_confirm_btn)
    Button awConfirmBtn;
    @BindView(R.id.aw_money_et)
    EditText awMoneyEt;  //提现金额
    @BindView(R.id.aw_total_money_tv)
    TextView awTotalMoneyTv;  //钱包余额
    @BindView(R.id.aw_withdraw_all_tv)
    TextView awWithdrawAllTv;  //全部提现
    private BindPhoneEntity mBindPhoneEntity;
    private UMLoginHelper mUMLoginHelper = null;

    /**
     * Balance as a decimal string from the intent; it is used for the input length cap, for Double
     * comparisons in the watcher, and for the grey balance label.
     */
    private String wallet;

    /**
     * The balance travels as BigDecimal.toString() under the key "wallet", which initView reads
     * back.
     */
    public static void startSelf(Activity activity, BigDecimal bigDecimal) {
        Intent intent = new Intent(activity, WithDrawActivity.class);
        intent.putExtra("wallet", bigDecimal.toString());
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected WithDrawPresenter initPresenter() {
        return new WithDrawPresenter();
    }

    @Override
    protected void initView() {
        // This must run before awTotalMoneyTvDefault and the length filter, since both read
        // wallet.
        wallet = getIntent().getStringExtra("wallet");
        awTotalMoneyTvDefault();

        amwActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The input is capped at the wallet string's length, so a wallet of "12.50" allows at most
        // 5 characters, dot included.
        awMoneyEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(wallet.length())});

        awMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // A lone "." becomes "0.", and setText calls this watcher again with "0.". The
                // cursor is then moved to the end.
                if (charSequence.toString().equals(".")) {
                    awMoneyEt.setText("0.");
                    awMoneyEt.setSelection(awMoneyEt.getText().length());
                }
                //输入00禁止输入
                if (charSequence.toString().startsWith("00") && !charSequence.toString().startsWith("0.")) {
                    return;
                }
                if (awMoneyEt.length() > 0) {
                    // Exactly "0" disables the button without parsing.
                    if (charSequence.toString().equals("0")) {
                        awConfirmBtn.setEnabled(false);
                    } else if (charSequence.toString().length() >= 2) {
                        double inputMoney = Double.parseDouble(charSequence.toString());
                        double walletDouble = Double.parseDouble(wallet);
                        if (inputMoney > 0 && inputMoney <= walletDouble) {
                            awConfirmBtn.setEnabled(true);
                            awTotalMoneyTvDefault();
                        } else if (inputMoney == 0) {
                            awConfirmBtn.setEnabled(false);
                            awTotalMoneyTvDefault();
                        } else {
                            awWithdrawAllTv.setVisibility(View.GONE);
                            awTotalMoneyTv.setText(Html.fromHtml("<font color='#f52a67'>输入的金额超过余额</font>"));
                            awConfirmBtn.setEnabled(false);
                        }
                    } else if (charSequence.toString().length() == 1) {
                        // A single "." was already rewritten to "0." above, so this branch just
                        // returns.
                        if (charSequence.toString().equals(".")) {
                            return;
                        } else {
                            // A single digit is compared the same way, and "0" was handled
                            // earlier, so a digit above the balance is the only case that reaches
                            // the red message.
                            double inputMoney = Double.parseDouble(charSequence.toString());
                            double walletDouble = Double.parseDouble(wallet);
                            if (inputMoney > 0 && inputMoney <= walletDouble) {
                                awConfirmBtn.setEnabled(true);
                                awTotalMoneyTvDefault();
                            } else {
                                awConfirmBtn.setEnabled(false);
                                awWithdrawAllTv.setVisibility(View.GONE);
                                awTotalMoneyTv.setText(Html.fromHtml("<font color='#f52a67'>输入的金额超过余额</font>"));
                            }
                        }
                    } else {
                        awConfirmBtn.setEnabled(false);
                        awTotalMoneyTvDefault();
                    }
                } else {
                    // An empty field disables the button and restores the balance label.
                    awConfirmBtn.setEnabled(false);
                    awTotalMoneyTvDefault();
                }

                //最多保留两位小数
                if (charSequence.toString().contains(".")) {
                    if ((charSequence.length() - 1 - charSequence.toString().indexOf(".")) > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        awMoneyEt.setText(charSequence);
                        awMoneyEt.setSelection(charSequence.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        awWithdrawAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills in the whole balance, and the watcher then checks it like typed input.
                awMoneyEt.setText(wallet);
            }
        });

        awConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any "¥" is removed before the amount is sent.
                String withdrawMoney = awMoneyEt.getText().toString().replace("¥", "");

                String is_openid = UserUtils.getInstance().getUserInfo().getIs_openid();
                String openId = UserUtils.getInstance().getUserInfo().getopenID();

                //判断是否绑定第三方账号
                if (is_openid != null && !is_openid.equals("")) {
                    if (!withdrawMoney.equals("")) {
                        // An empty openId means WeChat is not bound. The toast shows first, and
                        // PersonalInformationActivity opens 250 ms later with true.
                        if (openId.equals("")) {
                            //跳转绑定第三方
                            if (isWxAppInstalledAndSupported()) {
                                ToastMaker.showShort(ResUtils.getString(R.string.global_please_bindwx));
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        PersonalInformationActivity.startSelf(getActivity(), true);
                                    }
                                }, 250);
                            } else {
                                ToastMaker.showShort(R.string.setting_uninstall_wx);
                            }

                        } else {
                            //调提现接口
                            LogUtils.e("----------------", "openId=" + openId);
                            // The result comes back through withDrawSuccess or withDrawFail.
                            presenter.withDraw(withdrawMoney, openId);
                        }
                    } else {
                        ToastMaker.showShort(ResUtils.getString(R.string.setting_withdraw_money));
                    }
                }

            }
        });

    }

    @Override
    protected void loadData() {

    }

    /**
     * Creates a WeChat API instance and registers the app id, then reports only whether WeChat is
     * installed.
     */
    private boolean isWxAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(

                "WX_APP_ID_PLACEHOLDER");
        return msgApi.isWXAppInstalled();
    }

    /**
     * Restores the grey balance label from wallet and shows the withdraw-all link, undoing the red
     * over-balance state.
     */
    private void awTotalMoneyTvDefault() {
        awTotalMoneyTv.setText(Html.fromHtml(
                "<font color='#999999'>余额</font>" + wallet + "元"));
        awWithdrawAllTv.setVisibility(View.VISIBLE);
    }

    /**
     * The helper is created and given its listener only on the first call and is reused after
     * that. A successful login saves the returned openid into the stored user info, then submits
     * the current field text with that openid.
     */
    private void login(SHARE_MEDIA platform) {
        if (mUMLoginHelper == null) {
            mUMLoginHelper = UMLoginHelper.newInstance(getActivity());
            mUMLoginHelper.setUMLoginListener(new UMLoginHelper.OnUmLoginListener() {
                @Override
                public void onStart() {
                    showLoadingDialog();
                }

                @Override
                public void onSuccess(SHARE_MEDIA platform, String openid, String uid, String nickname,
                                      String avatar, String gender) {
                    dismissLoadingDialog();
                    //保存openId
                    UserInfoBean userBean = UserUtils.getInstance().getUserInfo();
                    userBean.setopenID(openid);
                    UserUtils.getInstance().update(userBean);
                    String withdrawMoney = awMoneyEt.getText().toString().replace("¥", "");
                    presenter.withDraw(withdrawMoney, openid);
                }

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
        mUMLoginHelper.login(platform);
    }

    @Override
    public void withDrawSuccess(WithdrawBean bean) {
        // Shows the server message and asks for the updated wallet, then closes the screen after
        // 500 ms.
        BaseRequest.showResMsg();
        presenter.getUserWallet();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void withDrawFail(int code, String msg) {
        BaseRequest.showResMsg();
    }

    @Override
    public void getUserWalletSuccess(int code, UserWalletBean bean) {
        // Only the label shows the server balance, and the wallet field keeps the value from the
        // intent.
        awTotalMoneyTv.setText(Html.fromHtml("<font color='#999999'>余额</font>" + bean.getWallet() + "元"));
    }

    @Override
    public void getUserWalletFail(int code, String msg) {
        BaseRequest.showResMsg();
    }
}
