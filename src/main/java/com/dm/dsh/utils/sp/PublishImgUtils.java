/*
 * Keeps the publish image request bean cached and saved as JSON in shared preferences. Reads are
 * lazy and fall back to a bean with an empty image list. update and init replace the cache, write
 * it, and post a PublishImgUpdateEvent, in that order.
 */
package com.dm.dsh.utils.sp;

import com.dm.dsh.eventbus.PublishImgUpdateEvent;
import com.dm.dsh.mvp.module.bean.PublishReqImgBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class PublishImgUtils {

    private static final String KEY_PUBLISH_IMG_INFO = "publish_img_info";
    private static PublishImgUtils mPublishImgUtils;
    private PublishReqImgBean mReqPublishImgInfo;

    /**
     * Builds the single instance lazily, and every caller shares its cached bean.
     */
    public static PublishImgUtils getInstance() {
        if (mPublishImgUtils == null) {
            mPublishImgUtils = new PublishImgUtils();
        }
        return mPublishImgUtils;
    }

    /**
     * Only the first call, or the first call after the field becomes null, touches storage. Later
     * calls return the same object, so mutating it changes what every caller sees.
     */
    public PublishReqImgBean getPublishImgReq() {
        if (mReqPublishImgInfo == null) {
            String str = SPUtils.getInstance().get(KEY_PUBLISH_IMG_INFO, "");
            try {
                mReqPublishImgInfo = new Gson().fromJson(str, PublishReqImgBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        if (mReqPublishImgInfo == null) {
            mReqPublishImgInfo = createDefaultpublishImgBean();
        }
        return mReqPublishImgInfo;
    }

    public void update(PublishReqImgBean updateReq) {
        mReqPublishImgInfo = updateReq;
        String s = new Gson().toJson(mReqPublishImgInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_IMG_INFO, s);
        new PublishImgUpdateEvent().post();
    }

    public void init() {
        //保存
        mReqPublishImgInfo = createDefaultpublishImgBean();
        String s = new Gson().toJson(mReqPublishImgInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_IMG_INFO, s);
        new PublishImgUpdateEvent().post();
    }

    private PublishReqImgBean createDefaultpublishImgBean() {
        PublishReqImgBean bean = new PublishReqImgBean();
        // Each default bean gets a fresh list, so adding images to one never alters another
        // default.
        bean.setImgs(new ArrayList<>());
        return bean;
    }
}
