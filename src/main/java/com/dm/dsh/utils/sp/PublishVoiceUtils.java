/*
 * Caches the publish voice request bean and persists it as JSON in shared preferences. On the
 * first read it parses the stored JSON, falling back to a bean with an empty-path File and no
 * audio bean. update and init replace the cache, save it, and post a PublishVoiceUpdateEvent.
 */
package com.dm.dsh.utils.sp;

import com.dm.dsh.eventbus.PublishVoiceUpdateEvent;
import com.dm.dsh.mvp.module.bean.PublishReqVoiceBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;

public class PublishVoiceUtils {

    private static final String KEY_PUBLISH_VOICE_INFO = "publish_voice_info";
    private static PublishVoiceUtils mPublishVoiceUtils;
    private PublishReqVoiceBean mReqPublishVoiceInfo;

    public static PublishVoiceUtils getInstance() {
        if (mPublishVoiceUtils == null) {
            mPublishVoiceUtils = new PublishVoiceUtils();
        }
        return mPublishVoiceUtils;
    }

    /**
     * The result is never null and is cached after the first call, so callers get the same object
     * until update or init replaces it.
     */
    public PublishReqVoiceBean getPublishVoiceReq() {
        if (mReqPublishVoiceInfo == null) {
            String str = SPUtils.getInstance().get(KEY_PUBLISH_VOICE_INFO, "");
            try {
                mReqPublishVoiceInfo = new Gson().fromJson(str, PublishReqVoiceBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        if (mReqPublishVoiceInfo == null) {
            mReqPublishVoiceInfo = createDefaultpublishVoiceBean();
        }
        return mReqPublishVoiceInfo;
    }

    public void update(PublishReqVoiceBean updateReq) {
        // The caller's object becomes the cache by reference, so later changes to it are visible
        // here before they are saved.
        mReqPublishVoiceInfo = updateReq;
        String s = new Gson().toJson(mReqPublishVoiceInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_VOICE_INFO, s);
        new PublishVoiceUpdateEvent().post();
    }

    public void init() {
        //保存
        mReqPublishVoiceInfo = createDefaultpublishVoiceBean();
        String s = new Gson().toJson(mReqPublishVoiceInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_VOICE_INFO, s);
        new PublishVoiceUpdateEvent().post();
    }

    private PublishReqVoiceBean createDefaultpublishVoiceBean() {
        PublishReqVoiceBean bean = new PublishReqVoiceBean();
        bean.setVoice(new File(""));
        // The audio bean starts null, so callers must check it before use, even on a freshly
        // created default.
        bean.setmAudioBean(null);
        return bean;
    }
}
