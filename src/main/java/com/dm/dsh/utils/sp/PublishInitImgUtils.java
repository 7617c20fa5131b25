/*
 * Caches a PublishReqInitImgBean and mirrors it as JSON under its own preference key, separate
 * from the other publish image stores. The getter parses that JSON on first use and substitutes a
 * default with an empty image list when the result is null or malformed. update and init save and
 * then post a PublishInitImgUpdateEvent.
 */
package com.dm.dsh.utils.sp;

import com.dm.dsh.eventbus.PublishInitImgUpdateEvent;
import com.dm.dsh.mvp.module.bean.PublishReqInitImgBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class PublishInitImgUtils {

    private static final String KEY_PUBLISH_INIT_IMG_INFO = "publish_init_img_info";
    private static PublishInitImgUtils mPublishInitImgUtils;
    private PublishReqInitImgBean mReqPublishInitImgInfo;

    public static PublishInitImgUtils getInstance() {
        if (mPublishInitImgUtils == null) {
            mPublishInitImgUtils = new PublishInitImgUtils();
        }
        return mPublishInitImgUtils;
    }

    public PublishReqInitImgBean getPublishInitImgReq() {
        if (mReqPublishInitImgInfo == null) {
            String str = SPUtils.getInstance().get(KEY_PUBLISH_INIT_IMG_INFO, "");
            try {
                mReqPublishInitImgInfo = new Gson().fromJson(str, PublishReqInitImgBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        if (mReqPublishInitImgInfo == null) {
            mReqPublishInitImgInfo = createDefaultpublishInitImgBean();
        }
        return mReqPublishInitImgInfo;
    }

    /**
     * Serializes the caller's bean as given and keeps the same reference. Edits made afterwards
     * are visible through the getter but are not saved until another update.
     */
    public void update(PublishReqInitImgBean updateReq) {
        mReqPublishInitImgInfo = updateReq;
        String s = new Gson().toJson(mReqPublishInitImgInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_INIT_IMG_INFO, s);
        new PublishInitImgUpdateEvent().post();
    }

    /**
     * Overwrites any stored images with an empty list and notifies listeners even when nothing was
     * stored before.
     */
    public void init() {
        //保存
        mReqPublishInitImgInfo = createDefaultpublishInitImgBean();
        String s = new Gson().toJson(mReqPublishInitImgInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_INIT_IMG_INFO, s);
        new PublishInitImgUpdateEvent().post();
    }

    private PublishReqInitImgBean createDefaultpublishInitImgBean() {
        PublishReqInitImgBean bean = new PublishReqInitImgBean();
        bean.setImgs(new ArrayList<>());
        return bean;
    }
}
