/*
 * Serializable detail record for one work: ids, state and counters, money and charge values, fence
 * time settings, location, media URLs and timings, watch and collect flags, plus nested lists of
 * fences and images. Gson maps the fields by their own names, except the fence point lists, which
 * use @SerializedName keys "0" to "3". Every scalar is a String and stays null when absent. Java
 * serialization writes the whole graph, which works because EleFenceBean and LnglatBean also
 * implement Serializable; the images element type must too, or writing a non-empty list throws
 * NotSerializableException.
 */
package com.dm.dsh.mvp.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorksDetailBean implements Serializable {

    private String id;
    private String user_id;
    /**
     * Status and count values such as state, expect, watched and collect are text, so
     * "1".equals(state) works directly while numeric comparison needs parsing and a null check
     * first.
     */
    private String state;
    private String expect;
    private String watched;
    private String collect;
    private String compensate;
    private String addr;
    private String audio_url;
    private String voice_url;
    private String intro;
    /**
     * The window is two strings plus fence_time_type, the same keys PublishReqBean sends with
     * defaults "" and "0"; here all three are null when the key is missing.
     */
    private String fence_begin_time;
    private String fence_end_time;
    private String per_red_charge_factor;
    private String total_duration;
    private String user_red_pay;
    private String fence_time_type;
    private String is_plat_bonus;
    /**
     * A single string here, while each fence instead carries its points as numbered lists of
     * doubles in the nested LnglatBean.
     */
    private String lnglat;
    private String update_time;
    /**
     * Of these two timings, only voice_seconds shares a name with PublishReqBean, which sends
     * audio_duration rather than voice_duration.
     */
    private String voice_seconds;
    private String voice_duration;
    /**
     * Both flags are text, so they are compared as strings and may be null.
     */
    private String is_watched_full;
    private String is_collect;
    /**
     * Neither list has an initializer, so a response without the key leaves it null, not empty.
     */
    private List<EleFenceBean> ele_fence;
    private List<ImagesBean> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getWatched() {
        return watched;
    }

    public void setWatched(String watched) {
        this.watched = watched;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getCompensate() {
        return compensate;
    }

    public void setCompensate(String compensate) {
        this.compensate = compensate;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFence_begin_time() {
        return fence_begin_time;
    }

    public void setFence_begin_time(String fence_begin_time) {
        this.fence_begin_time = fence_begin_time;
    }

    public String getFence_end_time() {
        return fence_end_time;
    }

    public void setFence_end_time(String fence_end_time) {
        this.fence_end_time = fence_end_time;
    }

    public String getPer_red_charge_factor() {
        return per_red_charge_factor;
    }

    public void setPer_red_charge_factor(String per_red_charge_factor) {
        this.per_red_charge_factor = per_red_charge_factor;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public String getUser_red_pay() {
        return user_red_pay;
    }

    public void setUser_red_pay(String user_red_pay) {
        this.user_red_pay = user_red_pay;
    }

    public String getFence_time_type() {
        return fence_time_type;
    }

    public void setFence_time_type(String fence_time_type) {
        this.fence_time_type = fence_time_type;
    }

    public String getIs_plat_bonus() {
        return is_plat_bonus;
    }

    public void setIs_plat_bonus(String is_plat_bonus) {
        this.is_plat_bonus = is_plat_bonus;
    }

    public String getLnglat() {
        return lnglat;
    }

    public void setLnglat(String lnglat) {
        this.lnglat = lnglat;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getVoice_seconds() {
        return voice_seconds;
    }

    public void setVoice_seconds(String voice_seconds) {
        this.voice_seconds = voice_seconds;
    }

    public String getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(String voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getIs_watched_full() {
        return is_watched_full;
    }

    public void setIs_watched_full(String is_watched_full) {
        this.is_watched_full = is_watched_full;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public List<EleFenceBean> getEle_fence() {
        return ele_fence;
    }

    public void setEle_fence(List<EleFenceBean> ele_fence) {
        this.ele_fence = ele_fence;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    /**
     * One fence as received: type and radius are strings here, while WorksFencesReqBean, which
     * PublishReqBean holds, uses an int and a double, so converting between them needs parsing.
     */
    public static class EleFenceBean implements Serializable {

        private LnglatBean lnglat;
        private String type;

        private String radius;

        public LnglatBean getLnglat() {
            return lnglat;
        }

        public void setLnglat(LnglatBean lnglat) {
            this.lnglat = lnglat;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public static class LnglatBean implements Serializable{

            /**
             * For a fence object {"0":[1.5,2.5],"1":[3.5,4.5]}, this list gets [1.5,2.5], the next
             * gets [3.5,4.5], and the last two stay null.
             */
            @SerializedName("0")
            private List<Double> _$0;
            @SerializedName("1")
            private List<Double> _$1;
            @SerializedName("2")
            private List<Double> _$2;
            @SerializedName("3")
            private List<Double> _$3;

            public List<Double> get_$0() {
                return _$0;
            }

            public void set_$0(List<Double> _$0) {
                this._$0 = _$0;
            }

            public List<Double> get_$1() {
                return _$1;
            }

            public void set_$1(List<Double> _$1) {
                this._$1 = _$1;
            }

            public List<Double> get_$2() {
                return _$2;
            }

            public void set_$2(List<Double> _$2) {
                this._$2 = _$2;
            }

            public List<Double> get_$3() {
                return _$3;
            }

            public void set_$3(List<Double> _$3) {
                this._$3 = _$3;
            }
        }
    }
}
