package com.dm.lib.utils.timer;

/**
 * A {@link MillisTimer} counted in whole seconds. It reports the seconds left: on start, then on
 * every step until zero, when it finishes. If the steps fall behind so the time runs out before the
 * count does, the error-finish listener gets the seconds still counted instead.
 * {@link #finish()} stops it without calling any listener.
 */
public class SecondTimer extends MillisTimer {

    private static final long SECOND = 1000;

    private OnTimerStartListener mOnTimerStartListener;
    private OnTimerTickListener mOnTimerTickListener;
    private OnTimerErrorFinishListener mOnTimerErrorFinishListener;

    public SecondTimer(long totalSeconds, long intervalSeconds) {
        super(totalSeconds * SECOND, intervalSeconds * SECOND);
    }

    public void setOnTimerStartListener(OnTimerStartListener listener) {
        mOnTimerStartListener = listener;
    }

    public void setOnTimerTickListener(OnTimerTickListener listener) {
        mOnTimerTickListener = listener;
    }

    public void setmOnTimerErrorFinishListener(OnTimerErrorFinishListener listener) {
        mOnTimerErrorFinishListener = listener;
    }

    public void finish() {
        cancel();
    }

    @Override
    void onStarted(long remaining) {
        if (mOnTimerStartListener != null) {
            mOnTimerStartListener.onStart(remaining / SECOND);
        }
        onTicked(remaining);
    }

    @Override
    void onTicked(long remaining) {
        if (mOnTimerTickListener != null) {
            mOnTimerTickListener.onTick(remaining / SECOND);
        }
    }

    @Override
    void onEndedEarly(long remaining) {
        if (mOnTimerErrorFinishListener != null) {
            mOnTimerErrorFinishListener.onFinish(remaining / SECOND);
        }
    }

    public interface OnTimerStartListener {

        void onStart(long seconds);
    }

    public interface OnTimerTickListener {

        void onTick(long seconds);
    }

    public interface OnTimerErrorFinishListener {

        void onFinish(long seconds);
    }
}
