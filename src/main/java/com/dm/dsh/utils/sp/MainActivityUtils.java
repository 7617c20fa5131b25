/*
 * Caches one MainActivityBean in memory and persists it as JSON under a single preference key.
 * getMainActivityReq loads it lazily and falls back to a default whose before-fragment is "home".
 * update and init replace the cache, save it, and then post a MainActivityUpdateEvent.
 */
package com.dm.dsh.utils.sp;

import com.dm.dsh.eventbus.MainActivityUpdateEvent;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MainActivityUtils {

    private static final String KEY_MAIN_ACTIVITY_INFO = "main_activity_info";
    private static MainActivityUtils mMainActivityUtils;
    private MainActivityBean mReqMainActivityInfo;

    /**
     * Lazily creates the single instance on the first call and returns it afterwards, so every
     * caller shares one cached bean.
     */
    public static MainActivityUtils getInstance() {
        if (mMainActivityUtils == null) {
            mMainActivityUtils = new MainActivityUtils();
        }
        return mMainActivityUtils;
    }

    public MainActivityBean getMainActivityReq() {
        if (mReqMainActivityInfo == null) {
            String str = SPUtils.getInstance().get(KEY_MAIN_ACTIVITY_INFO, "");
            try {
                mReqMainActivityInfo = new Gson().fromJson(str, MainActivityBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        // This is reached with null when parsing threw or produced nothing. The default is cached
        // so the preference is not read again.
        if (mReqMainActivityInfo == null) {
            mReqMainActivityInfo = createDefaultMainActivityBean();
        }
        return mReqMainActivityInfo;
    }

    public void update(MainActivityBean updateReq) {
        // The given object itself becomes the cache. Edits made to it later show through the
        // getter but reach storage only on the next update or init.
        mReqMainActivityInfo = updateReq;
        String s = new Gson().toJson(mReqMainActivityInfo);
        SPUtils.getInstance().save(KEY_MAIN_ACTIVITY_INFO, s);
        new MainActivityUpdateEvent().post();
    }

    public void init() {
        //保存
        mReqMainActivityInfo = createDefaultMainActivityBean();
        String s = new Gson().toJson(mReqMainActivityInfo);
        SPUtils.getInstance().save(KEY_MAIN_ACTIVITY_INFO, s);
        new MainActivityUpdateEvent().post();
    }

    private MainActivityBean createDefaultMainActivityBean() {
        MainActivityBean bean = new MainActivityBean();
        bean.setBeforeFragment("home");
        return bean;
    }
}
