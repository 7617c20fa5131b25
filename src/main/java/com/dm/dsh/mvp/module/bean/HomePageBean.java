/*
 * One work in the home feed: location, collect state and count, pictures, publisher, audio and
 * voice addresses and lengths, the red-packet delay and except. Every value is the text the server
 * sent, so counts, seconds and flags are parsed where they are used. Only is_collect has a setter,
 * so the collect state is the one field that can change in place.
 */
package com.dm.dsh.mvp.module.bean;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class HomePageBean extends BaseBean {

    private String id;
    /**
     * "lng,lat", longitude first.
     */
    private String lnglat;
    /**
     * A count as text; it is not kept in step with is_collect by this class.
     */
    private String collect;
    private String is_collect;
    private List<ImagesBean> images;
    private UserinfoBean userinfo;
    private String audio_url;
    private String voice_url;
    private String voice_seconds;
    private String total_duration;
    /**
     * Extra seconds of play before the red packet; empty means 0.
     */
    private String red_long;
    private String except;

    public String getId() {
        return id;
    }

    public String getLnglat() {
        return lnglat;
    }

    public String getCollect() {
        return collect;
    }

    public String getIs_collect() {
        return is_collect;
    }

    /**
     * Changes this object only; nothing is sent to the server.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public String getVoice_seconds() {
        return voice_seconds;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public String getRed_long() {
        return red_long;
    }

    public String getExcept() {
        return except;
    }

    /**
     * The publisher of a work, as the feed and the collect/history detail both send it.
     */
    public static class UserinfoBean {

        /**
         * Fields are filled only from a reply; the nested type has no setters.
         */
        private String avatar;
        private String username;
        /**
         * The distance as text; empty when it is not known.
         */
        private String distance;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getDistance() {
            return distance;
        }
    }
}
