/*
 * Records microphone audio to an AAC file in an MPEG-4 container and reports progress to an
 * optional listener. start() picks a default directory and a timestamped name when none was set,
 * starts the MediaRecorder, and starts a one-second ticker whose run() adds 1000 ms per tick and
 * reports the formatted time. stop() halts both, replaces the ticked total with the measured
 * wall-clock time, and reports the file path. The recording flag turns repeated start() or stop()
 * calls into no-ops.
 */
package com.dm.dsh.utils.audio;

import android.media.MediaRecorder;

import com.dm.lib.utils.CacheUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * MediaRecorder封装，用于录制音频并保存为m4a文件
 */

public class AudioRecorder implements Runnable {
    /**
     * The constructor sets it up once as mono, 44100 Hz, 192 kbit/s AAC. stop() releases it, so
     * recording again needs a new instance from newInstance().
     */
    private final MediaRecorder mMediaRecorder;
    /**
     * Grows by 1000 on each tick while recording; stop() then overwrites it with the milliseconds
     * elapsed since the recorder started.
     */
    private long mTotalDuration;
    private long mStartMillis;
    private String fileDir = null;
    private String fileName = null;
    private boolean recording = false;
    private AudioRecorder.OnStateChangeListener onStateChangeListener = null;
    private ScheduledExecutorService service = null;

    /**
     * 录音监听
     */
    public interface OnStateChangeListener {
        /**
         * 开始录音回调
         */
        void onStart();

        /**
         * 停止录音回调
         */
        void onFinish(String filePath, long mTotalDuration, String curSecondStr);

        /**
         * 录音过程回调
         *
         * @param curSecondStr
         */
        void onRecording(long millis, String curSecondStr);
    }

    private AudioRecorder() {
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setAudioChannels(1);
        mMediaRecorder.setAudioSamplingRate(44100);
        mMediaRecorder.setAudioEncodingBitRate(192000);
    }

    public static AudioRecorder newInstance() {
        return new AudioRecorder();
    }

    @Override
    public void run() {

        // Runs on the executor's thread, not the caller's, so onRecording reaches the listener off
        // the main thread. With no initial delay, the first tick reports 1000 ms right after
        // start.
        mTotalDuration = mTotalDuration + 1000;

        if (onStateChangeListener != null) {
            onStateChangeListener.onRecording(mTotalDuration, formatDuration(mTotalDuration));
        }
    }

    private void startService() {
        // The null check keeps a second call from scheduling another ticker; stopService() nulls
        // the field so a later start can create a new one.
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
            service.scheduleWithFixedDelay(this, 0, 1000, TimeUnit.MILLISECONDS);
        }

    }

    private void stopService() {
        if (service != null && !service.isShutdown()) {
            service.shutdownNow();
            service = null;
        }

    }

    /**
     * 是否是录制状态
     *
     * @return true：正在录制，false：停止录制
     */
    public boolean isRecording() {
        return this.recording;
    }

    /**
     * 设置录音监听
     *
     * @param onStateChangeListener 录音监听
     */
    public void setOnStateChangeListener(AudioRecorder.OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * 设置文件路径
     *
     * @param fileDir 文件路径
     * @return AudioRecorder
     */
    public AudioRecorder fileDir(String fileDir) {
        this.fileDir = fileDir;
        return this;
    }

    /**
     * 设置文件名
     *
     * @param fileName 文件名
     * @return AudioRecorder
     */
    public AudioRecorder fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * 获取文件路径
     *
     * @return 文件路径
     */
    public String getFilePath() {
        // Directory and name are joined with no separator, so a directory passed to fileDir() must
        // end with one.
        return this.fileDir + this.fileName;
    }

    /**
     * 开始录音
     */
    public void start() {
        if (this.recording) {
            return;
        }

        this.recording = true;
        // The count is reset before the ticker starts, so the first tick reports 1000 and not a
        // leftover total.
        this.mTotalDuration = 0;

        startService();

        if (this.fileDir == null) {
            this.fileDir = CacheUtils.getCacheDir();
        }

        if (this.fileName == null) {
            // A name is chosen only when none is set, from the current epoch milliseconds plus
            // .m4a, and it is kept for the rest of the instance's life.
            this.fileName = System.currentTimeMillis() + ".m4a";
        }

        this.mMediaRecorder.setOutputFile(getFilePath());

        try {
            this.mMediaRecorder.prepare();
            this.mMediaRecorder.start();
            this.mStartMillis = System.currentTimeMillis();
            if (this.onStateChangeListener != null) {
                this.onStateChangeListener.onStart();
            }
        } catch (Exception e) {
            // Nothing is recorded: the flag and the ticker stop again.
            this.recording = false;
            stopService();
            e.printStackTrace();
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        if (!this.recording) {
            return;
        }

        // Clearing the flag first makes a second stop() return at once, even if stopping the
        // recorder throws.
        this.recording = false;
        stopService();
        try {
            this.mMediaRecorder.stop();
            this.mTotalDuration = System.currentTimeMillis() - this.mStartMillis;
            if (onStateChangeListener != null) {
                onStateChangeListener.onFinish(getFilePath(), this.mTotalDuration, formatDuration(mTotalDuration));
            }
        } catch (RuntimeException e) {
            // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured, for
            // example when stop follows start immediately. In that case the listener gets no
            // onFinish and the recorder is reset.
            this.mMediaRecorder.reset();
        } finally {
            // Runs on both paths, so the native recorder is freed whether or not the stop
            // succeeded.
            this.mMediaRecorder.release();
        }
    }

    private String formatDuration(long duration) {
        // Seconds are truncated and each field is space-padded to two digits: 5000 ms gives " 0:
        // 5" and 75000 ms gives " 1:15".
        long second = duration / 1000;
        if (second < 60)
            return String.format("%2d:%2d", 00, second);
        else
            return String.format("%2d:%2d", second / 60, second % 60);
    }

}
