/*
 * The read-only detail of one work: location, collect state and count, pictures, voice and music
 * addresses, voice length, total duration and publisher. Every scalar is text, so flags and counts
 * are parsed by the caller. There are no setters, so an object holds what its reply gave.
 */
package com.dm.dsh.mvp.module.bean;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * The detail of a collected or watched work: the same path as WorksDetailBean, decoded into
 * this shape.
 */
public class CollectOrHistoryDetailBean extends BaseBean {

    private String id;
    /**
     * "lng,lat", longitude first.
     */
    private String lnglat;
    private String is_collect;
    private String collect;
    private String audio_url;
    /**
     * ImagesBean also serves as the banner model through getXBannerUrl.
     */
    private List<ImagesBean> images;
    private String voice_seconds;
    private String voice_url;
    private String total_duration;
    /**
     * Reuses HomePageBean's nested type, so a change there changes this decode too.
     */
    private HomePageBean.UserinfoBean userinfo;

    public String getId() {
        return id;
    }

    public String getLnglat() {
        return lnglat;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getCollect() {
        return collect;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getVoice_seconds() {
        return voice_seconds;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public HomePageBean.UserinfoBean getUserinfo() {
        return userinfo;
    }
}
