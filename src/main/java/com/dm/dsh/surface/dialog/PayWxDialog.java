/*
 * Shows a centered payment confirmation layer with an amount and two buttons, close and pay now.
 * Callers chain with, the setters and show. bind writes priceFen behind a ¥ sign, close dismisses
 * the layer, and pay now hands the live layer to the listener, which decides whether to dismiss
 * it.
 */
package com.dm.dsh.surface.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.utils.AmountUtils;

import java.math.BigDecimal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class PayWxDialog {

    /**
     * Milliseconds for the bottom slide in and out, longer than the 200 ms used by the navigation
     * sheet.
     */
    private static final long ANIM_DURATION = 350;

    private final Activity activity;
    /**
     * Shown verbatim after the ¥ sign. If it is never set, string concatenation prints null.
     */
    private String priceFen;
    private OnPaymentClickListener mOnPaymentClickListener = null;
    private BigDecimal price;
    private PayWxDialog(Activity activity) {
        this.activity = activity;

    }

    public static PayWxDialog with(Activity activity) {
        return new PayWxDialog(activity);
    }

    public PayWxDialog setPrice(String price) {
        this.price = AmountUtils.toBigDecimal(price);
        return this;
    }

    public PayWxDialog setPriceFen(String priceFen) {
        this.priceFen = priceFen;
        return this;
    }

    public PayWxDialog setOnPaymentClickListener(OnPaymentClickListener onPaymentClickListener) {
        this.mOnPaymentClickListener =
                onPaymentClickListener;
        return this;
    }

    public void show() {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_wxpay)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ((TextView) anyLayer.getView(R.id.dw_money_tv)).setText("\u00a5" + priceFen);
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
                .onClick(R.id.dw_close_pay, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // Only the close button dismisses from inside this class. A tap outside or
                        // the back key also cancels, through the flags set above.
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.dw_pay_now, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // The listener is optional and is read when tapped. Without one, the tap
                        // does nothing and the layer stays open.
                        if (mOnPaymentClickListener != null) {
                            mOnPaymentClickListener.onSureClick(anyLayer);
                        }
                    }


                })
                .show();
    }

    /**
     * Receives the shown layer so the handler can dismiss it or keep it open.
     */
    public interface OnPaymentClickListener {
        void onSureClick(AnyLayer anyLayer);
    }
}
