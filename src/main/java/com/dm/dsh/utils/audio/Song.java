package com.dm.dsh.utils.audio;

/**
 * One entry of a MusicPlayer queue: the sound's remote URL, or its local file once downloaded.
 */
public class Song {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
