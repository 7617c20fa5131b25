/*
 * An Android service, never bound, that passes EventBus PlayEvent messages to the shared
 * MusicPlayer for as long as it exists. It registers with the default bus when created and
 * unregisters when destroyed. Its handler maps each action to one or more player calls.
 */
package com.dm.dsh.utils.audio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dm.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerService extends Service {
    public PlayerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * With the default thread mode, this handler runs on whichever thread posted the event.
     */
    @Subscribe()
    public void onEvent(PlayEvent event) {
        switch (event.getAction()) {
            case PLAY:         //播放
                MusicPlayer.getPlayer().setQueue(event.getQueue(), 0);
                LogUtils.e("playEventTAG","getPlayer == " + System.currentTimeMillis());
                break;
            case PLAYDUBB:         //播放
                MusicPlayer.getPlayer().setQueueDubb(event.getQueue(), 0);
                break;
            case STOPDUBB:
                MusicPlayer.getPlayer().pauseDubb();
                break;
            case STOP:
                // STOP pauses rather than stops, so a later SEEK restarts the same source from the
                // beginning.
                MusicPlayer.getPlayer().pause();
                break;
            case NEXT:
                // NEXT loads the event's queue into both channels from position 0 and then pauses
                // both, so nothing plays until a later start.
                MusicPlayer.getPlayer().setQueue(event.getQueue(), 0);
                MusicPlayer.getPlayer().setQueueDubb(event.getQueue(), 0);
                MusicPlayer.getPlayer().pauseDubb();
                MusicPlayer.getPlayer().pause();
                break;
            case SEEK:
                MusicPlayer.getPlayer().seekTo();
                break;
            case SEEKDUBB:
                MusicPlayer.getPlayer().seekToDUBB();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicPlayer.getPlayer().release();
        EventBus.getDefault().unregister(this);
    }
}
