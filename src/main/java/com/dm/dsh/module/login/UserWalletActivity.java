/*
 * Shows the user's wallet balance and sends recharge and withdraw taps to other screens. Each
 * resume asks the presenter for the wallet. On success the bean is kept and the balance text is
 * animated from its current value to the new one; on failure a response message is shown. Both
 * buttons need the stored bean, so a tap before data has arrived triggers another fetch instead of
 * opening a screen.
 */
package com.dm.dsh.module.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.presenter.UserWalletPresenter;
import com.dm.dsh.mvp.view.UserWalletView;
import com.dm.dsh.surface.activity.ChargeManyChoiceActivity;
import com.dm.dsh.utils.AmountUtils;
import com.dm.lib.utils.AnimatorUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class UserWalletActivity extends BaseActivity<UserWalletPresenter> implements UserWalletView, OnLeftImageClickListener, View.OnClickListener {

    @BindView(R.id.amw_actionbar)
    SimpleActionBar amwActionbar;
    @BindView(R.id.amw_num_tv)
    TextView amwNumTv;
    @BindView(R.id.amw_wallet_recharge_btn)
    Button amwWalletRechargeBtn;

    private BigDecimal num = AmountUtils.ZERO;
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Last wallet response; null until the first successful fetch.
     */
    private UserWalletBean mBean;
    private String balance;

    public static void startSelf(Activity context) {
        context.startActivity(new Intent(context, UserWalletActivity.class));
    }

    @Override
    protected UserWalletPresenter initPresenter() {
        return new UserWalletPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        amwActionbar.setOnLeftImageClickListener(this);

        // The action bar's right text opens the wallet detail list.
        amwActionbar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                WalletDetailActivity.startSelf(getContext());
            }
        });
        amwActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClickOnlyFirst(@NonNull View v) {
        switch (v.getId()) {
            case R.id.amw_wallet_recharge_btn:
                //充值
                if (mBean == null || mBean.getWallet() == null) {
                    presenter.getUserWallet();
                    break;
                }
                // The balance goes through double into a string, so a BigDecimal of 12.50 is sent
                // as "12.5".
                ChargeManyChoiceActivity.startSelf(this, mBean.getWallet().doubleValue() + "");
                break;
            case R.id.amw_wallet_withdraw_btn:
                //提现
                if (mBean == null || mBean.getWallet() == null) {
                      presenter.getUserWallet();
                } else {
                    // Unlike recharge, withdraw receives the BigDecimal itself rather than a
                    // string.
                    WithDrawActivity.startSelf(this, mBean.getWallet());
                }
                break;
        }
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in loadData refreshes the balance each time the screen comes
        // back to the front, such as after returning from recharge or withdraw.
        presenter.getUserWallet();
    }

    @Override
    public void getUserWalletSuccess(int code, UserWalletBean bean) {
        mBean=bean;
        setWalletNum(bean.getWallet());
    }

    private void setWalletNum(BigDecimal wallet) {
        // The number currently shown is parsed back, so the animation starts from the last
        // displayed balance rather than from a fixed value.
        BigDecimal decimal = AmountUtils.toBigDecimal(amwNumTv.getText().toString());
        AnimatorUtils.doBigDecimalAnimEx(amwNumTv, decimal, wallet, 2, 300);
    }

    @Override
    public void getUserWalletFail(int code, String msg) {
        BaseRequest.showResMsg();

    }

    @Override
    public void onClick() {
        finish();
    }
}
