/*
 * A track as the server lists it: id, name, cover, playable address, singer and duration, all as
 * text. Id, name, avatar and address have setters and can be filled in locally. Singer and
 * duration have none, so they hold only what a reply gave.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class AudioBean extends BaseBean {

    private String id;
    private String name;
    private String avatar;
    private String audio_url;
    private String singer;
    /**
     * Either "m:ss" or plain seconds, as text.
     */
    private String duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getSinger() {
        return singer;
    }

    /**
     * Still text here; a caller must accept both forms.
     */
    public String getDuration() {
        return duration;
    }
}
