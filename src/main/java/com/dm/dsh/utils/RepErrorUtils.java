/*
 * A lazily created singleton that caches one RepErrorBean. It first loads the bean from JSON
 * stored through SPUtils and falls back to a built-in default when nothing usable is stored.
 * update replaces the cached bean, persists it, then posts ResponseErrorUpdateEvent.
 */
package com.dm.dsh.utils;

import com.dm.dsh.eventbus.ResponseErrorUpdateEvent;
import com.dm.dsh.mvp.module.bean.RepErrorBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RepErrorUtils {
    private static RepErrorUtils mResponseErrorUtils;
    private RepErrorBean mResponseErrorInfo;
    private static final String KEY_RESPONSE_ERROR_INFO = "response_error_info";

    public RepErrorUtils() {
        // Loads the bean eagerly, so the cache is filled once construction returns.
        getResponseErrorReq();
    }

    public static RepErrorUtils getInstance() {
        if (mResponseErrorUtils == null) {
            mResponseErrorUtils = new RepErrorUtils();
        }
        return mResponseErrorUtils;
    }

    public RepErrorBean getResponseErrorReq() {
        if (mResponseErrorInfo == null) {
            // With nothing stored, Gson returns null for the empty string. A malformed value is
            // swallowed by the catch. Either way the bean stays null and the default below is
            // used.
            String json = SPUtils.getInstance().get(KEY_RESPONSE_ERROR_INFO, "");
            try {
                mResponseErrorInfo = new Gson().fromJson(json, RepErrorBean.class);
            } catch (JsonSyntaxException e) {
                //异常接管...
            }
        }
        if (mResponseErrorInfo == null) {
            mResponseErrorInfo = createDefaultResponseErrorBean();
        }
        return mResponseErrorInfo;
    }

    /**
     * The cache and storage are set before the event is posted, so listeners that call
     * getResponseErrorReq see the new bean.
     */
    public void update(RepErrorBean info) {
        mResponseErrorInfo = info;
        String json = new Gson().toJson(mResponseErrorInfo);
        SPUtils.getInstance().save(KEY_RESPONSE_ERROR_INFO, json);
        new ResponseErrorUpdateEvent().post();
    }


    /**
     * 创建一个初始对象返回
     */
    private RepErrorBean createDefaultResponseErrorBean() {
        RepErrorBean bean = new RepErrorBean();
        bean.setType("home");
        bean.setCode("200");
        bean.setMessage("获取成功");
        return bean;
    }

}
