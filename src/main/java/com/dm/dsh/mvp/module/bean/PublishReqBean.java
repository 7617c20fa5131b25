/*
 * Mutable request model gathering the values for one publish: user and device identity, location,
 * contact and intro text, audio and voice timings, a fence time window, pay and red-pay amounts,
 * and a list of WorksFencesReqBean fences. Every scalar is a String. Many fields start at "", "0"
 * or "0,0" so an unset value reads as a default, while user_id through time, user_red_pay,
 * per_red_charge_factor, expect, pay and works_seconds start null. Setters store whatever they get
 * without checks.
 */
package com.dm.dsh.mvp.module.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishReqBean {

    private String user_id;
    private String user_device;
    private String version;
    private String jpush_device;
    private String system;
    private String time;
    /**
     * Defaults to "0,0", two numbers joined by a comma, so an unset location still yields a pair
     * in that same form instead of null.
     */
    private String works_lnglat = "0,0";
    private String phone = "";
    private String wechat = "";
    private String intro = "";
    /**
     * Numeric values are kept as text with mixed defaults: "0" here and for voice_seconds and
     * user_red_pay_plant, but "" for audio_duration, so Integer.parseInt on an unset
     * audio_duration throws where the others give 0.
     */
    private String total_duration = "0";
    private String audio_id = "";
    /**
     * Defaults to "0" while fence_begin_time and fence_end_time start empty, so an untouched
     * request carries a type value with both time strings empty.
     */
    private String fence_time_type = "0";
    private String fence_begin_time = "";
    private String fence_end_time = "";
    private String is_plat_bonus = "";
    private String user_red_pay;
    private String per_red_charge_factor;
    private String expect;
    private String compensate = "";
    private String pay;
    private String voice_seconds = "0";
    private String audio_duration = "";
    /**
     * Starts as an empty ArrayList, so fences can be added through getEle_fence without calling
     * the setter first; setEle_fence replaces the list object, and passing null removes that
     * guarantee.
     */
    private List<WorksFencesReqBean> ele_fence = new ArrayList<>();
    /**
     * Unlike ele_fence this list starts null, so getWorks_seconds returns null until
     * setWorks_seconds runs.
     */
    private List<String> works_seconds;
    private String user_red_pay_plant = "0";

    public String getUser_red_pay_plant() {
        return user_red_pay_plant;
    }

    public void setUser_red_pay_plant(String user_red_pay_plant) {
        this.user_red_pay_plant = user_red_pay_plant;
    }

    /**
     * Empty on purpose: the field initializers above supply every default, so a new instance holds
     * the mix of "", "0", "0,0", an empty fence list and nulls.
     */
    public PublishReqBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_device() {
        return user_device;
    }

    public void setUser_device(String user_device) {
        this.user_device = user_device;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getJpush_device() {
        return jpush_device;
    }

    public void setJpush_device(String jpush_device) {
        this.jpush_device = jpush_device;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWorks_lnglat() {
        return works_lnglat;
    }

    public void setWorks_lnglat(String works_lnglat) {
        this.works_lnglat = works_lnglat;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public String getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public String getFence_time_type() {
        return fence_time_type;
    }

    public void setFence_time_type(String fence_time_type) {
        this.fence_time_type = fence_time_type;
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

    public String getIs_plat_bonus() {
        return is_plat_bonus;
    }

    public void setIs_plat_bonus(String is_plat_bonus) {
        this.is_plat_bonus = is_plat_bonus;
    }

    public String getUser_red_pay() {
        return user_red_pay;
    }

    public void setUser_red_pay(String user_red_pay) {
        this.user_red_pay = user_red_pay;
    }

    public String getPer_red_charge_factor() {
        return per_red_charge_factor;
    }

    public void setPer_red_charge_factor(String per_red_charge_factor) {
        this.per_red_charge_factor = per_red_charge_factor;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getCompensate() {
        return compensate;
    }

    public void setCompensate(String compensate) {
        this.compensate = compensate;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getVoice_seconds() {
        return voice_seconds;
    }

    public void setVoice_seconds(String voice_seconds) {
        this.voice_seconds = voice_seconds;
    }

    public String getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(String audio_duration) {
        this.audio_duration = audio_duration;
    }

    public List<WorksFencesReqBean> getEle_fence() {
        return ele_fence;
    }

    public void setEle_fence(List<WorksFencesReqBean> ele_fence) {
        this.ele_fence = ele_fence;
    }

    public List<String> getWorks_seconds() {
        return works_seconds;
    }

    public void setWorks_seconds(List<String> works_seconds) {
        this.works_seconds = works_seconds;
    }
}
