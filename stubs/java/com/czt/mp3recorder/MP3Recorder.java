package com.czt.mp3recorder;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the MP3 recorder library: a microphone is a device, and none is here. It keeps the
 * recording's time and on stop writes a silent MP3 of that length to the record file.
 */
public class MP3Recorder {
    /**
     * One silent MPEG-2 Layer III frame: 16 kHz, 8 kbit/s, mono, no CRC. Each frame is 36 bytes
     * (4 header, 32 zeros) and lasts 576 samples, 36 ms.
     */
    private static final byte[] FRAME = new byte[36];
    private static final int FRAME_MILLIS = 36;

    static {
        FRAME[0] = (byte) 0xFF;
        FRAME[1] = (byte) 0xF3;
        FRAME[2] = (byte) 0x18;
        FRAME[3] = (byte) 0xC0;
    }

    private File mRecordFile;
    private OutputStream mOut;
    private boolean mRecording = false;
    private boolean mPause = false;
    private long mRecordedMillis;
    private long mResumedAt;
    private OnAudioStatusUpdateListener mListener;

    public interface OnAudioStatusUpdateListener {
        /**
         * @param time     the recorded length in milliseconds
         * @param filePath the record file
         */
        void onStop(long time, String filePath);
    }

    public MP3Recorder(File recordFile) {
        this.mRecordFile = recordFile;
    }

    /**
     * The recorder posts no status messages: there is no microphone level or error to report.
     */
    public void setHandler(Handler handler) {
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.mListener = listener;
    }

    public void setmRecordFile(File recordFile) {
        this.mRecordFile = recordFile;
    }

    public boolean isRecording() {
        return mRecording;
    }

    /**
     * Opens the record file; throws when it cannot be written.
     */
    public void start() throws IOException {
        if (mRecording) {
            return;
        }
        mOut = new FileOutputStream(mRecordFile);
        mRecording = true;
        mPause = false;
        mRecordedMillis = 0;
        mResumedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Paused time is not recorded.
     */
    public void setPause(boolean pause) {
        if (!mRecording || pause == mPause) {
            return;
        }
        if (pause) {
            mRecordedMillis += SystemClock.elapsedRealtime() - mResumedAt;
        } else {
            mResumedAt = SystemClock.elapsedRealtime();
        }
        mPause = pause;
    }

    public void stop() {
        if (!mRecording) {
            return;
        }
        setPause(true);
        mRecording = false;
        try {
            for (long t = 0; t < mRecordedMillis; t += FRAME_MILLIS) {
                mOut.write(FRAME);
            }
            mOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mListener != null) {
            mListener.onStop(mRecordedMillis, mRecordFile.getPath());
        }
    }
}
