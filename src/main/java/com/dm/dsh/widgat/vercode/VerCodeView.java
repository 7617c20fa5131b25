package com.dm.dsh.widgat.vercode;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "send again" button: start() disables it and counts down the seconds on it; at the end it
 * shows its own text again and can be clicked.
 */
public class VerCodeView extends AppCompatTextView {

    private static final long SECONDS = 60;

    private final CharSequence mResendText;
    private CountDownTimer mTimer;

    public VerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResendText = getText();
    }

    public void start() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                setText(mResendText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
