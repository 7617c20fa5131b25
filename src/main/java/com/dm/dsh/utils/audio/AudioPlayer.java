/*
 * Plays audio through one Android MediaPlayer, from a URI or a local path, and reports starts and
 * stops to one listener. dataSource() resets the player and loads a new source. play() prepares it
 * synchronously on first use and starts it, while pause() and stop() halt it and report the
 * duration. The prepared flag links these calls: only dataSource() and stopping a playing player
 * clear it, so pause followed by play resumes without preparing again.
 */
package com.dm.dsh.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
    /**
     * 媒体播放器
     */
    private final MediaPlayer mediaPlayer;
    /**
     * 上下文
     */
    private final Context context;
    /**
     * 地址
     */
    private String url;
    /**
     * Set once prepare() has run for the current source; a paused or completed player only needs
     * start() again, and prepare() is needed after a new source or stop().
     */
    private boolean prepared;

    /**
     * play, pause and stop call this listener without a null check, so it has to be set before any
     * of them runs.
     */
    private OnStateChangeListener onStateChangeListener=null;

    private AudioPlayer(Context context) {
        this.context = context;
        this.mediaPlayer = new MediaPlayer();
    }

    public static AudioPlayer newInstance(Context context) {
        return new AudioPlayer(context);
    }

    public  void  setOnStateChangeListener( OnStateChangeListener onStateChangeListener){
        this.onStateChangeListener=onStateChangeListener;
    }

    public String getDataSource() {
        return this.url;
    }

    public boolean isPlaying() {
        return this.mediaPlayer.isPlaying();
    }

    public AudioPlayer dataSource(String url) {
        //低版本系统统一将https转为http
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (url.startsWith("https://")) {
                url = url.replace("https://", "http://");
            }
        }
        this.url = url;
        try {
            // Reset comes first because setDataSource needs an idle player whatever the previous
            // source left behind. prepared is cleared with it so the next play() prepares the new
            // source. An IOException is only logged, and the player stays idle with no source.
            this.mediaPlayer.reset();
            prepared = false;
            this.mediaPlayer.setDataSource(
                    this.context, Uri.parse(this.url)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Sets a file path without resetting the player or clearing prepared, so it expects a new or
     * reset player and is used with playLocal().
     */
    public AudioPlayer dataSourceLoca(String url) throws IOException {
        mediaPlayer.setDataSource(url);
        return this;
    }

    public void play() {
        if(!this.mediaPlayer.isPlaying()) {
            try {
                if (!prepared) {
                    // prepare() blocks the calling thread until the source is ready; for a network
                    // URI that includes buffering.
                    this.mediaPlayer.prepare();
                    prepared = true;
                }
                this.mediaPlayer.start();

                // onStart fires only when start() really began playback, and it passes the track
                // length in milliseconds.
                if(isPlaying()){
                    onStateChangeListener.onStart(mediaPlayer.getDuration());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    //播放本地音乐
    public void playLocal() {
        try {
            if (!prepared) {
                this.mediaPlayer.prepare();
                prepared = true;
            }
            this.mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if(this.mediaPlayer.isPlaying()){
            this.mediaPlayer.pause();
        }
        onStateChangeListener.onstop(mediaPlayer.getDuration());
    }

    public void stop() {
        // stop() and the clearing of prepared happen only while playing, because a stopped player
        // must be prepared again, whereas a paused one stays prepared.
        if(this.mediaPlayer.isPlaying()){
            this.mediaPlayer.stop();
            prepared = false;
        }
        onStateChangeListener.onstop(mediaPlayer.getDuration());
    }

    public void  stopLocal(){
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    public void seekTo(int millis) {
          this.mediaPlayer.seekTo(millis);
    }

    public void release() {
        stop();
        this.mediaPlayer.release();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (this.onStateChangeListener!=null)
       ;
    }
    public int getDuration(){
        return  this.mediaPlayer.getDuration();
    }

    public interface OnStateChangeListener {


        public void  onStart(int duration);
        public void  onstop(int duration);


    }
}
