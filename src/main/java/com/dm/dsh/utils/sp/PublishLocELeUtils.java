/*
 * Caches a PublishReqLocEleBean holding location and element text, persisted as JSON in shared
 * preferences. The getter loads lazily and falls back to a bean with empty latlng and eleInfo.
 * Unlike the other publish stores here, update and init only save and post no event, so changes
 * are observed only by calling the getter.
 */
package com.dm.dsh.utils.sp;

import com.dm.dsh.mvp.module.bean.PublishReqLocEleBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PublishLocELeUtils {

    private static final String KEY_PUBLISH_LOCELE_INFO = "publish_locele_info";
    private static PublishLocELeUtils mPublishLocEleUtils;
    private PublishReqLocEleBean mReqPublishLocEleInfo;

    public static PublishLocELeUtils getInstance() {
        if (mPublishLocEleUtils == null) {
            mPublishLocEleUtils = new PublishLocELeUtils();
        }
        return mPublishLocEleUtils;
    }

    /**
     * Returns the cached bean when one is present. Otherwise it parses storage and uses the
     * default if parsing throws or gives null, caching the result either way.
     */
    public PublishReqLocEleBean getPublishLocEleReq() {
        if (mReqPublishLocEleInfo == null) {
            String str = SPUtils.getInstance().get(KEY_PUBLISH_LOCELE_INFO, "");
            try {
                mReqPublishLocEleInfo = new Gson().fromJson(str, PublishReqLocEleBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        if (mReqPublishLocEleInfo == null) {
            mReqPublishLocEleInfo = createDefaultpublishLocEleBean();
        }
        return mReqPublishLocEleInfo;
    }

    public void update(PublishReqLocEleBean updateReq) {
        // Replaces the cache with the caller's object and writes it to storage straight away.
        mReqPublishLocEleInfo = updateReq;
        String s = new Gson().toJson(mReqPublishLocEleInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_LOCELE_INFO, s);
    }

    public void init() {
        //保存
        mReqPublishLocEleInfo = createDefaultpublishLocEleBean();
        String s = new Gson().toJson(mReqPublishLocEleInfo);
        SPUtils.getInstance().save(KEY_PUBLISH_LOCELE_INFO, s);
    }

    private PublishReqLocEleBean createDefaultpublishLocEleBean() {
        PublishReqLocEleBean bean = new PublishReqLocEleBean();
        bean.setLatlng("");
        bean.setEleInfo("");
        return bean;
    }
}
