/*
 * Payment success screen that shows the paid amount and a 30-second countdown, then returns to the
 * main screen. initView formats the amount and posts the first tick. Each tick on mHandler lowers
 * downTime by one and posts itself again until the count reaches zero. backHome is reached from
 * the countdown, the back key or the done button. It removes pending ticks, starts MainActivity
 * with "home" saved as the prior fragment, and finishes.
 */
package com.dm.dsh.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.lib.core.mvp.MvpPresenter;

import java.text.DecimalFormat;

/**
 * 支付成功的页面，倒计时结束后返回首页.
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView mPublishSuccessDowntimeTv;
    private TextView mApsPayMoneyTv;
    private Button mApsPayDone;
    /**
     * Seconds left; the first tick, one second in, shows 29.
     */
    private int downTime = 30;
    private DecimalFormat df = new DecimalFormat("0.0000");

    /**
     * The amount travels as the string extra "pay" and must parse as a double in initView; the
     * screen starts with request code 1.
     */
    public static void startSelf(Activity activity, String pay) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("pay", pay);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mApsPayMoneyTv = findViewById(R.id.aps_pay_money_tv);
        // Example: "12.5" is formatted as "¥12.5000" before it goes to subZeroAndDot.
        mApsPayMoneyTv.setText(PublishPayDetailActivity.subZeroAndDot("¥" + df.format(Double.parseDouble(getIntent().getStringExtra("pay")))));
        mApsPayDone = findViewById(R.id.aps_pay_done);
        mApsPayDone.setOnClickListener(this);
        mPublishSuccessDowntimeTv = findViewById(R.id.publish_success_downtime_tv);
        mPublishSuccessDowntimeTv.setText(Html.fromHtml("该页面会在 <font color='#FFFFFF'><strong>30S</strong></font> 后跳转"));
        mHandler.postDelayed(runnable, 1000);
    }

    Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            downTime -= 1;
            // When downTime is 1, the decrement gives 0, so the else branch leaves rather than
            // showing 0S.
            if (downTime > 0) {
                mPublishSuccessDowntimeTv.setText(Html.fromHtml("该页面会在 <font color='#FFFFFF'><strong>" + downTime + "S" + "</strong></font> 后跳转"));
                mHandler.postDelayed(this, 1000);
            } else {
                backHome();
                return;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        backHome();
    }

    private void backHome() {
        // Removing pending ticks first keeps a later tick from calling backHome again.
        mHandler.removeCallbacks(runnable);
        MainActivity.startSelf(this);
        MainActivityBean mainActivityReq = MainActivityUtils.getInstance().getMainActivityReq();
        mainActivityReq.setBeforeFragment("home");
        MainActivityUtils.getInstance().update(mainActivityReq);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the runnable cannot update views or start MainActivity
        // after destruction.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onClickOnlyFirst(View v) {
        // The done button ends the countdown and returns home at once.
        switch (v.getId()) {
            case R.id.aps_pay_done:
                downTime = 0;
                backHome();
                break;
            default:
                break;
        }
    }
}
