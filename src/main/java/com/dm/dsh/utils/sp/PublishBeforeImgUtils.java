/*
 * Holds the publish "before" image bean in memory, backed by a JSON copy in shared preferences.
 * The getter parses the stored copy only while nothing is cached, and falls back to a bean with an
 * empty image list. update and init overwrite both copies and then post a
 * PublishBeforeImgUpdateEvent.
 */
package com.dm.dsh.utils.sp;

import com.dm.dsh.eventbus.PublishBeforeImgUpdateEvent;
import com.dm.dsh.mvp.module.bean.PublishReqBeforeImgBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class PublishBeforeImgUtils {

    private static final String KEY_PUBLISH_BEFORE_IMG_INFO = "publish_before_img_info";
    private static PublishBeforeImgUtils mPublishBeforeImgUtils;
    private PublishReqBeforeImgBean mReqPublishBeforeImgInfo;

    public static PublishBeforeImgUtils getInstance() {
        if (mPublishBeforeImgUtils == null) {
            mPublishBeforeImgUtils = new PublishBeforeImgUtils();
        }
        return mPublishBeforeImgUtils;
    }

    /**
     * Callers always get a non-null bean. In the default case its image list is set, while a bean
     * parsed from storage carries whatever list was saved.
     */
    public PublishReqBeforeImgBean getPublishBeforeImgReq() {
        if (mReqPublishBeforeImgInfo == null) {
            String str = SPUtils.getInstance().get(KEY_PUBLISH_BEFORE_IMG_INFO, "");
            try {
                mReqPublishBeforeImgInfo = new Gson().fromJson(str, PublishReqBeforeImgBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        if (mReqPublishBeforeImgInfo == null) {
            mReqPublishBeforeImgInfo = createDefaultpublishBeforeImgBean();
        }
        return mReqPublishBeforeImgInfo;
    }

    public void update(PublishReqBeforeImgBean updateReq) {
        mReqPublishBeforeImgInfo = updateReq;
        String s = new Gson().toJson(mReqPublishBeforeImgInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_BEFORE_IMG_INFO, s);
        // The event is posted after the cache is assigned, so a handler that calls
        // getPublishBeforeImgReq receives the new bean rather than reloading it.
        new PublishBeforeImgUpdateEvent().post();
    }

    /**
     * Resets to the empty-list default and discards any saved images, both in memory and in
     * storage.
     */
    public void init() {
        //保存
        mReqPublishBeforeImgInfo = createDefaultpublishBeforeImgBean();
        String s = new Gson().toJson(mReqPublishBeforeImgInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_BEFORE_IMG_INFO, s);
        new PublishBeforeImgUpdateEvent().post();
    }

    private PublishReqBeforeImgBean createDefaultpublishBeforeImgBean() {
        PublishReqBeforeImgBean bean = new PublishReqBeforeImgBean();
        bean.setImgs(new ArrayList<>());
        return bean;
    }
}
