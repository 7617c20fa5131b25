package com.dm.dsh.utils.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer that keeps track of its own state and drops start, pause and seekTo calls that
 * its current state does not allow (before it is prepared, or after an error), instead of
 * sending the player into its error state. The listeners set by the caller still get their calls.
 */
public class ManagedMediaPlayer extends MediaPlayer {

    private enum State {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, ERROR
    }

    private State mState = State.IDLE;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;

    public ManagedMediaPlayer() {
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mState = State.PREPARED;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mState = State.COMPLETED;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            }
        });
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mState = State.ERROR;
                return true;
            }
        });
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void reset() {
        super.reset();
        mState = State.IDLE;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        mState = State.INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
        mState = State.PREPARING;
    }

    @Override
    public void start() {
        if (isReady()) {
            super.start();
            mState = State.STARTED;
        }
    }

    @Override
    public void pause() {
        if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
            super.pause();
            mState = State.PAUSED;
        }
    }

    @Override
    public void seekTo(int msec) {
        if (isReady()) {
            super.seekTo(msec);
        }
    }

    @Override
    public boolean isPlaying() {
        return mState != State.ERROR && super.isPlaying();
    }

    private boolean isReady() {
        return mState == State.PREPARED || mState == State.STARTED
                || mState == State.PAUSED || mState == State.COMPLETED;
    }
}
