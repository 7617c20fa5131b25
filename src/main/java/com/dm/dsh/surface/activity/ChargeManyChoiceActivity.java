/*
 * Shows the balance passed in, loads the recharge options and starts a WeChat payment for the
 * checked one. loadData asks the presenter for the options. getAppRechargeSuccess rebuilds the
 * radio group from that list and keeps the list in mOptions. The pay button maps the checked
 * button back to its option by position and confirms the price in a dialog. On confirmation the
 * presenter creates the order, and rechargeFromWechatSuccess passes its fields to WeChatPayHelper.
 * The index lookup relies on the radio group and mOptions staying in step, one button per option
 * in list order.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.ChargeManyChoiceBean;
import com.dm.dsh.mvp.presenter.ChargeManyChoicePresenter;
import com.dm.dsh.mvp.view.ChargeManyChoiceView;
import com.dm.dsh.surface.dialog.PayWxDialog;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.pay.WeChatPayHelper;
import com.dm.lib.utils.ToastMaker;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.anylayer.AnyLayer;

/**
 * 充值: shows the balance passed in, lists the recharge options and pays the chosen one through
 * WeChat. The wallet screen reloads the balance when it shows again.
 */
public class ChargeManyChoiceActivity extends BaseActivity<ChargeManyChoicePresenter> implements ChargeManyChoiceView, OnLeftImageClickListener {

    /**
     * Its children are the radio buttons built in getAppRechargeSuccess, in the same order as
     * mOptions, so a child's index is the option's index in the list.
     */
    private RadioGroup mOptionsRg;
    private List<ChargeManyChoiceBean.ListBean> mOptions;

    /**
     * The balance string is shown unchanged after the label; for example "12.50" is displayed as
     * 当前余额：¥12.50.
     */
    public static void startSelf(Activity activity, String balance) {
        Intent intent = new Intent(activity, ChargeManyChoiceActivity.class);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_many_choice;
    }

    @Override
    protected ChargeManyChoicePresenter initPresenter() {
        return new ChargeManyChoicePresenter();
    }

    @Override
    protected void initView() {
        SimpleActionBar actionBar = findViewById(R.id.acmc_simple_action_bar);
        actionBar.setOnLeftImageClickListener(this);
        TextView balanceTv = findViewById(R.id.acmc_balance_tv);
        balanceTv.setText("当前余额：\u00a5" + getIntent().getStringExtra("balance"));
        mOptionsRg = findViewById(R.id.acmc_options_rg);
        findViewById(R.id.acmc_pay_btn).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The presenter answers through getAppRechargeSuccess or getAppRechargeFail.
        presenter.getAppRecharge();
    }

    /**
     * Called when the action bar's left image is tapped.
     */
    @Override
    public void onClick() {
        finish();
    }

    @Override
    protected void onClickOnlyFirst(View v) {
        if (v.getId() == R.id.acmc_pay_btn) {
            // With nothing checked, getCheckedRadioButtonId gives View.NO_ID and findViewById
            // returns null, as it does before any options have loaded.
            View checked = mOptionsRg.findViewById(mOptionsRg.getCheckedRadioButtonId());
            if (checked == null) {
                return;
            }
            // The button's position in the group is the option's position in mOptions, because the
            // buttons were added in list order.
            final ChargeManyChoiceBean.ListBean option = mOptions.get(mOptionsRg.indexOfChild(checked));
            PayWxDialog.with(this)
                    .setPriceFen(option.getPrice())
                    .setOnPaymentClickListener(new PayWxDialog.OnPaymentClickListener() {
                        @Override
                        public void onSureClick(AnyLayer anyLayer) {
                            anyLayer.dismiss();
                            // The layer is dismissed first. The presenter's answer then comes back
                            // through rechargeFromWechatSuccess or rechargeFromWechatFail.
                            presenter.rechargeFromWechat(option.getId(), option.getPrice());
                        }
                    })
                    .show();
        }
    }

    /**
     * One radio button per option, the first one checked.
     */
    @Override
    public void getAppRechargeSuccess(int code, ChargeManyChoiceBean data) {
        mOptions = data.getList();
        // Clearing first keeps a repeated load from appending a second set of buttons behind the
        // first.
        mOptionsRg.removeAllViews();
        for (ChargeManyChoiceBean.ListBean option : mOptions) {
            // A button made without an id gets a generated one from RadioGroup when it is added,
            // which is what lets check() below select it by id.
            RadioButton rb = new RadioButton(this);
            rb.setText(option.getName());
            mOptionsRg.addView(rb);
        }
        // An empty list leaves nothing checked, so the pay button then returns without doing
        // anything.
        if (mOptionsRg.getChildCount() > 0) {
            mOptionsRg.check(mOptionsRg.getChildAt(0).getId());
        }
    }

    @Override
    public void getAppRechargeFail(int code, String msg) {
        // Both failure callbacks report through BaseRequest.showResMsg.
        BaseRequest.showResMsg();
    }

    /**
     * Hands the order to WeChat; without WeChat installed it says so, as the app's other WeChat
     * actions do, and the order stays unpaid.
     */
    @Override
    public void rechargeFromWechatSuccess(int code, String appid, String partnerid, String prepayid, String noncestr, int timestamp, String packageX, String sign) {
        if (!DshUtils.isWxAppInstalledAndSupported()) {
            ToastMaker.showShort(R.string.setting_uninstall_wx);
            return;
        }
        // The order fields from the server are handed to WeChatPayHelper unchanged.
        WeChatPayHelper.create(this, appid, partnerid, prepayid, noncestr, timestamp, packageX, sign).pay();
    }

    @Override
    public void rechargeFromWechatFail(int code, String msg) {
        BaseRequest.showResMsg();
    }
}
