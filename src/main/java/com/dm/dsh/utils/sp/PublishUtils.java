/*
 * Holds the main publish request bean in memory and as JSON in shared preferences. getPublishReq
 * loads lazily and, when nothing usable is stored, builds a default filled from the current user
 * id, device id, app version code, push id and clock. update and init save and post a
 * PublishUpdateEvent. Clear blanks both copies without posting an event, so the next read
 * re-parses storage and builds a fresh default if that yields nothing.
 */
package com.dm.dsh.utils.sp;

import com.dm.dsh.eventbus.PublishUpdateEvent;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.jpush.JPushHelper;
import com.dm.lib.utils.AppInfoUtils;
import com.dm.lib.utils.DeviceIdUtils;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class PublishUtils {

    private static final String KEY_PUBLISH_INFO = "publish_info";
    private static PublishUtils mPublishUtils;
    private PublishReqBean mReqPublishInfo;

    public static PublishUtils getInstance() {
        if (mPublishUtils == null) {
            mPublishUtils = new PublishUtils();
        }
        return mPublishUtils;
    }

    public PublishReqBean getPublishReq() {
        if (mReqPublishInfo == null) {
            String str = SPUtils.getInstance().get(KEY_PUBLISH_INFO, "");
            try {
                mReqPublishInfo = new Gson().fromJson(str, PublishReqBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        if (mReqPublishInfo == null) {
            mReqPublishInfo = createDefaultpublishBean();
        }
        return mReqPublishInfo;
    }
    /**
     * Leaves the stored value blank rather than removing the key, and posts no PublishUpdateEvent.
     */
    public void Clear(){
        mReqPublishInfo=null;
        SPUtils.getInstance().save(KEY_PUBLISH_INFO, "");
    }

    public void update(PublishReqBean updateReq) {
        mReqPublishInfo = updateReq;
        String s = new Gson().toJson(mReqPublishInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_INFO, s);
        new PublishUpdateEvent().post();
    }

    public void init() {
        //保存
        mReqPublishInfo = createDefaultpublishBean();
        String s = new Gson().toJson(mReqPublishInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_INFO, s);
        new PublishUpdateEvent().post();
    }

    /**
     * Fields are filled at build time, so time records when this default was created, not when it
     * is sent. For example, a default built by init and reused an hour later still carries init's
     * timestamp.
     */
    private PublishReqBean createDefaultpublishBean() {
        PublishReqBean bean = new PublishReqBean();
        bean.setUser_id(UserUtils.getInstance().getUserId());
        bean.setUser_device(DeviceIdUtils.getId());
        // The integer version code is stored as text; for example, 310 becomes "310".
        bean.setVersion(String.valueOf(AppInfoUtils.getVersionCode()));
        bean.setJpush_device(JPushHelper.getId());
        bean.setSystem("2");
        bean.setTime(System.currentTimeMillis()+"");
        bean.setPhone("");
        bean.setWechat("");
        bean.setIntro("");
        bean.setTotal_duration("");//item duration的和
        bean.setAudio_id("");//item audio id的和，以逗号分隔
        bean.setFence_time_type("0");//是否循环发布
        bean.setFence_begin_time("");//发布起始时间
        bean.setFence_end_time("");//发布结束时间
        bean.setIs_plat_bonus("");//0表示没有红包。1表示有红包
        bean.setCompensate("");//0表示没有补偿
        bean.setVoice_seconds("");//录音时长
        bean.setAudio_duration("");
        // Each default gets its own empty fence list, so callers can add fences without checking
        // for null.
        bean.setEle_fence(new ArrayList<>());
        return bean;
    }
}
