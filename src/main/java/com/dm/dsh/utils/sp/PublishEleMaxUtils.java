/*
 * Stores a PublishElemaxBean in memory and as JSON in shared preferences, loading it lazily on the
 * first read. Missing or unreadable data yields a default with elemax 0. update and init save and
 * then post a PublishElemaxUpdateEvent, while Clear drops both copies without posting any event.
 */
package com.dm.dsh.utils.sp;

import com.dm.dsh.eventbus.PublishElemaxUpdateEvent;
import com.dm.dsh.mvp.module.bean.PublishElemaxBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PublishEleMaxUtils {

    private static final String KEY_PUBLISH_ELEMAX_INFO = "publish_elamax_info";
    private static PublishEleMaxUtils mPublishElemaxUtils;
    private PublishElemaxBean mPublishElemaxBean;

    public static PublishEleMaxUtils getInstance() {
        if (mPublishElemaxUtils == null) {
            mPublishElemaxUtils = new PublishEleMaxUtils();
        }
        return mPublishElemaxUtils;
    }

    /**
     * After Clear, the next getPublishElemaxReq re-reads the blanked preference. If that gives no
     * bean, it rebuilds and caches the zero default, and nothing is written back until update or
     * init.
     */
    public void Clear(){
        mPublishElemaxBean=null;
        SPUtils.getInstance().save(KEY_PUBLISH_ELEMAX_INFO, "");
    }

    public PublishElemaxBean getPublishElemaxReq() {
        if (mPublishElemaxBean == null) {
            String str = SPUtils.getInstance().get(KEY_PUBLISH_ELEMAX_INFO, "");
            // A JsonSyntaxException leaves the field null, so the check below supplies the default
            // instead of letting the error propagate.
            try {
                mPublishElemaxBean = new Gson().fromJson(str, PublishElemaxBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        if (mPublishElemaxBean == null) {
            mPublishElemaxBean = createDefaultpublishElemaxBean();
        }
        return mPublishElemaxBean;
    }

    public void update(PublishElemaxBean updateReq) {
        mPublishElemaxBean = updateReq;
        String s = new Gson().toJson(mPublishElemaxBean);
        SPUtils.getInstance().save(KEY_PUBLISH_ELEMAX_INFO, s);
        new PublishElemaxUpdateEvent().post();
    }

    public void init() {
        //保存
        mPublishElemaxBean = createDefaultpublishElemaxBean();
        String s = new Gson().toJson(mPublishElemaxBean);
        SPUtils.getInstance().save(KEY_PUBLISH_ELEMAX_INFO, s);
        new PublishElemaxUpdateEvent().post();
    }

    private PublishElemaxBean createDefaultpublishElemaxBean() {
        PublishElemaxBean bean = new PublishElemaxBean();
        bean.setElemax(0);
        return bean;
    }
}
