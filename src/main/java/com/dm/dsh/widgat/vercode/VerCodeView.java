package com.dm.dsh.widgat.vercode;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dm.lib.utils.timer.SecondTimer;

/**
 * The "send again" button: start() disables it and counts down the seconds on it; at the end it
 * shows its own text again and can be clicked.
 */
public class VerCodeView extends AppCompatTextView {

    private static final long SECONDS = 60;

    private final CharSequence mResendText;
    private final SecondTimer mTimer = new SecondTimer(SECONDS, 1);

    public VerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResendText = getText();
        mTimer.setOnTimerTickListener(seconds -> setText(seconds + "秒"));
        mTimer.setOnTimerFinishListener(this::reset);
        mTimer.setmOnTimerErrorFinishListener(seconds -> reset());
    }

    public void start() {
        setEnabled(false);
        mTimer.start();
    }

    private void reset() {
        setText(mResendText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTimer.cancel();
    }
}
