/*
 * Shows a centered payment layer that compares an order price with the account balance and labels
 * its confirm button to match. setPrice must run before show, because bind compares the two
 * amounts and would fail on null. The confirm button fires the same listener whether it reads pay
 * or recharge, so the listener has to tell those cases apart itself.
 */
package com.dm.dsh.surface.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.dm.dsh.utils.AmountUtils;
import com.dm.lib.utils.ResUtils;
import com.flyco.roundview.RoundTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

/**
 * 交易付款方式弹窗
 */
public class PaymentDialog {

    /**
     * Milliseconds for both bottom slide animations.
     */
    private static final long ANIM_DURATION = 350;

    private final Activity activity;
    /**
     * price has at most four decimals after setPrice. balance is converted from its text without
     * reformatting.
     */
    private BigDecimal price, balance;
    private OnPaymentClickListener mOnPaymentClickListener = null;

    private PaymentDialog(Activity activity) {
        this.activity = activity;
    }

    public static PaymentDialog with(Activity activity) {
        return new PaymentDialog(activity);
    }

    /**
     * Four decimal places, rounded down by setPrice, with a '.' separator in every locale so the
     * text converts back to a decimal.
     */
    private DecimalFormat df = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));

    public PaymentDialog setPrice(String price, String balance) {
        // FLOOR drops digits beyond the fourth decimal instead of rounding, e.g. 12.34567 →
        // 12.3456. For negatives it moves down, e.g. -1.00005 → -1.0001.
        df.setRoundingMode(RoundingMode.FLOOR);//不进位
        // Double.parseDouble throws on null or non-numeric text. The formatter always writes four
        // digits after the point, so "12.5" gives the text 12.5000 before conversion.
        this.price = AmountUtils.toBigDecimal(df.format(Double.parseDouble(price)));
        this.balance = AmountUtils.toBigDecimal(balance);

        return this;
    }

    public PaymentDialog setOnPaymentClickListener(OnPaymentClickListener onPaymentClickListener) {
        this.mOnPaymentClickListener = onPaymentClickListener;
        return this;
    }

    public void show() {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_payment)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_payment_price = (TextView) anyLayer.getView(R.id.tv_dialog_payment_price);
                        RoundTextView tv_payment_sure = (RoundTextView) anyLayer.getView(R.id.tv_dialog_payment_sure);
                        TextView tv_payment_balance_price = (TextView) anyLayer.getView(R.id.tv_dialog_balance_price);
                        // compareTo ignores scale, so a price of 12.5000 against a balance of
                        // 12.50 counts as equal and shows the pay label. Only a price strictly
                        // above the balance switches the label to recharge.
                        if (price.compareTo(balance) <= 0) {
                            tv_payment_sure.setText(ResUtils.getString(R.string.pay_confirm));
                        } else {
                            tv_payment_sure.setText(ResUtils.getString(R.string.recharge));
                        }
                        // The balance is concatenated as converted, without the four-decimal
                        // formatting the price gets.
                        tv_payment_balance_price.setText("账户余额(" + balance + ")");
                        // The ¥ sign is added before subZeroAndDot runs, so that helper receives
                        // the whole display string.
                        tv_payment_price.setText(PublishPayDetailActivity.subZeroAndDot("\u00a5" + price));
                    }

                })
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view)
                                .setDuration(ANIM_DURATION);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view)
                                .setDuration(ANIM_DURATION);
                    }
                })
                .onClick(R.id.iv_dialog_payment_close, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_dialog_payment_sure, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // Read at tap time. The layer stays open unless the listener dismisses the
                        // layer it is given.
                        if (mOnPaymentClickListener != null) {
                            mOnPaymentClickListener.onSureClick(anyLayer);
                        }
                    }
                })
                .show();
    }

    public interface OnPaymentClickListener {
        void onSureClick(AnyLayer anyLayer);
    }
}
