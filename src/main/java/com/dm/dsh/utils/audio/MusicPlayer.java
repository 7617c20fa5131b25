/*
 * Keeps two independent playback channels, a main one and a Dubb one, each with its own
 * MediaPlayer, song queue, index and ready flag. setQueue and setQueueDubb store a queue and play
 * its entry at the given index. Playing resets the channel, loads the song path and prepares it
 * asynchronously. The prepared callback only sets isStart or isStartDubb, so playback itself
 * begins through playStart, seekTo or their Dubb forms. A shared instance is available from
 * getPlayer and can be replaced with setPlayer.
 */
package com.dm.dsh.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {

    private enum PlayMode {
        LOOP,
        RANDOM,
        REPEAT
    }

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private List<Song> mQueue;
    private int mQueueIndex;
    private MediaPlayer mMediaPlayerDubb;
    private List<Song> mQueueDubb;
    private int mQueueIndexDubb;
    private  boolean isStart=false;
    private  boolean isStartDubb=false;

    /**
     * Created when the class loads. The public constructor can still make separate instances, and
     * getPlayer returns those only after they are passed to setPlayer.
     */
    private static MusicPlayer player = new MusicPlayer();

    public MusicPlayer() {
        mMediaPlayer = new ManagedMediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mQueue = new ArrayList<>();
        mQueueIndex = 0;
        mMediaPlayerDubb=new ManagedMediaPlayer();
        mMediaPlayerDubb.setOnCompletionListener(this);
        mQueueDubb=new ArrayList<>();
        mQueueIndexDubb=0;
    }

    public boolean isStart(){
        return isStart;
    }

    public boolean isStartDubb(){
        return isStartDubb;
    }
    /**
     * Clears both ready flags without touching either player, so callers can wait for the next
     * onPrepared to set them again.
     */
    public void setisStart(){
        isStart=false;
        isStartDubb=false;
    }

    public void  playStart(){
        mMediaPlayer.start();
    }
    public void playStartDubb(){
        mMediaPlayerDubb.start();
    }

    public static MusicPlayer getPlayer(){
     return player;
    }

    public void setPlayer(MusicPlayer player) {
        MusicPlayer.player = player;
    }

    /**
     * Rewinds the main channel to the start and starts it if it is not playing, so it serves both
     * as a restart and as the first start after preparation.
     */
    public void seekTo(){
        if(mMediaPlayer!=null){
            mMediaPlayer.seekTo(0);
            if (!mMediaPlayer.isPlaying())
            {
                mMediaPlayer.start();
            }
        }
    }
    public void seekToDUBB(){
        if(mMediaPlayerDubb!=null){
            mMediaPlayerDubb.seekTo(0);
            if (!mMediaPlayerDubb.isPlaying())
            {
                mMediaPlayerDubb.start();
            }
        }
    }

    public void setQueue(List<Song> queue, int position) {
            mQueue = queue;
            mQueueIndex = position;
            play(getNowPlaying());
    }
    public void setQueueDubb(List<Song> queue, int position) {
        mQueueDubb = queue;
        mQueueIndexDubb = position;
        playDubb(getNowPlayingDubb());
    }

    public void play(Song song) {
        if(song == null){
            return;
        }
        try {
            // reset() returns the player to idle, so setDataSource is legal whatever state the
            // previous song left it in. A failing path is only logged and the channel stays idle.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(song.getPath());
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    // The flag is set only while the queue is non-empty, so once release() has
                    // nulled the queue, a late preparation leaves it false.
                    if(mQueue!=null&& mQueue.size()>0){
                        isStart=true;
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playDubb(Song song) {
        if(song == null){
            return;
        }
        try {
            mMediaPlayerDubb.reset();
            mMediaPlayerDubb.setDataSource(song.getPath());
            mMediaPlayerDubb.prepareAsync();
            mMediaPlayerDubb.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if(mQueueDubb!=null&& mQueueDubb.size()>0){
                        isStartDubb=true;
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        mMediaPlayer.pause();
    }
    public void pauseDubb() {
        mMediaPlayerDubb.pause();
    }

    public void resume() {
        mMediaPlayer.start();
    }

    private Song getNowPlaying() {
        if (mQueue.isEmpty()) {
            return null;
        }
        // Uses the index as given, so the position passed to setQueue must lie within the queue.
        return mQueue.get(mQueueIndex);
    }

    private Song getNowPlayingDubb() {
        if (mQueueDubb.isEmpty()) {
            return null;
        }
        return mQueueDubb.get(mQueueIndexDubb);
    }

    public int getDuration() {
        // Returns 0 while the main queue is empty, without asking a player that may hold no
        // source.
        if(getNowPlaying() != null){
            return mMediaPlayer.getDuration();
        }else {
            return 0;
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    /**
     * Only drops the queues and pauses both players; the MediaPlayer objects themselves are not
     * released here.
     */
    public void release() {
        mQueue = null;
        mQueueDubb=null;
        mMediaPlayer.pause();
        mMediaPlayerDubb.pause();
    }
}
