/*
 * Mutable holder filled through setters, so playback code reads audio, voice and images the same
 * way whichever response the values came from. It is not a Gson response bean and has no BaseBean
 * fields.
 */
package com.dm.dsh.mvp.module.bean;

import java.util.List;

/**
 * The playback fields of a work, copied from either kind of detail bean.
 */
public class WorksDetailImageBean {

    private String audio_url;
    private List<ImagesBean> images;
    /**
     * Seconds as text; parse before doing arithmetic, as with total_duration.
     */
    private String voice_seconds;
    private String voice_url;
    /**
     * Duration as text, so an empty or missing value must be handled before parsing.
     */
    private String total_duration;

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public String getVoice_seconds() {
        return voice_seconds;
    }

    public void setVoice_seconds(String voice_seconds) {
        this.voice_seconds = voice_seconds;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }
}
