package com.dm.dsh.utils.audio;

import java.util.List;

/**
 * Posted on EventBus to tell PlayerService what to do with the MusicPlayer and which queue to use.
 */
public class PlayEvent {

    public enum Action {
        PLAY, PLAYDUBB, STOP, STOPDUBB, NEXT, SEEK, SEEKDUBB
    }

    private Action action;
    private List<Song> queue;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public List<Song> getQueue() {
        return queue;
    }

    public void setQueue(List<Song> queue) {
        this.queue = queue;
    }
}
