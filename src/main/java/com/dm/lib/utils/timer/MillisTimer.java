package com.dm.lib.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper: from the total it steps down by the interval, each step due at
 * a fixed time after {@link #start()}, and calls the finish listener when it reaches zero.
 * {@link #start()} always starts over, also from inside the finish listener; {@link #cancel()}
 * stops it so no callback fires any more.
 */
public class MillisTimer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mTotal;
    private final long mInterval;
    private long mEndTime;
    private long mRemaining;
    private OnTimerFinishListener mOnTimerFinishListener;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public MillisTimer(long totalMillis, long intervalMillis) {
        mTotal = totalMillis;
        mInterval = intervalMillis;
    }

    public void setOnTimerFinishListener(OnTimerFinishListener listener) {
        mOnTimerFinishListener = listener;
    }

    public void start() {
        mHandler.removeCallbacks(mStep);
        mRemaining = mTotal;
        mEndTime = SystemClock.uptimeMillis() + mTotal;
        onStarted(mTotal);
        mHandler.postAtTime(mStep, mEndTime - mRemaining + mInterval);
    }

    public void cancel() {
        mHandler.removeCallbacks(mStep);
    }

    private void step() {
        mRemaining -= mInterval;
        if (mRemaining <= 0) {
            onFinished();
        } else if (SystemClock.uptimeMillis() >= mEndTime) {
            // The steps fell behind (the looper was held up) and the time is already over.
            onEndedEarly(mRemaining);
        } else {
            onTicked(mRemaining);
            mHandler.postAtTime(mStep, mEndTime - mRemaining + mInterval);
        }
    }

    void onStarted(long remaining) {
    }

    void onTicked(long remaining) {
    }

    void onEndedEarly(long remaining) {
        onFinished();
    }

    void onFinished() {
        if (mOnTimerFinishListener != null) {
            mOnTimerFinishListener.onFinish();
        }
    }

    public interface OnTimerFinishListener {

        void onFinish();
    }
}
