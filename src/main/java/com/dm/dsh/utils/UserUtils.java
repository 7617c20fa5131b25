package com.dm.dsh.utils;

import android.content.Context;

import com.dm.dsh.eventbus.LoginStateChangeEvent;
import com.dm.dsh.module.login.LoginActivity;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.lib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The signed-in user, kept in SPUtils. getUserInfo never returns null: signed out it is a default bean.
 */
public class UserUtils {

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_IS_LOGIN = "is_login";
    private static UserUtils mUserUtils;
    private UserInfoBean mUserInfo;

    public static UserUtils getInstance() {
        if (mUserUtils == null) {
            mUserUtils = new UserUtils();
        }
        return mUserUtils;
    }

    /**
     * Returns the cached bean itself: callers edit it and save it with update.
     */
    public UserInfoBean getUserInfo() {
        if (mUserInfo == null) {
            String str = SPUtils.getInstance().get(KEY_USER_INFO, "");
            try {
                mUserInfo = new Gson().fromJson(str, UserInfoBean.class);
            } catch (JsonSyntaxException e) {
                // malformed data: the default bean is used instead
            }
        }
        if (mUserInfo == null) {
            mUserInfo = createDefaultUserInfoBean();
        }
        return mUserInfo;
    }

    /**
     * Saves the user; the sign-in state stays as it is.
     */
    public void update(UserInfoBean userInfo) {
        mUserInfo = userInfo;
        SPUtils.getInstance().save(KEY_USER_INFO, new Gson().toJson(mUserInfo));
    }

    public void login(UserInfoBean userInfo) {
        update(userInfo);
        SPUtils.getInstance().save(KEY_IS_LOGIN, 1);
        new LoginStateChangeEvent().post();
    }

    public void logout() {
        update(createDefaultUserInfoBean());
        SPUtils.getInstance().save(KEY_IS_LOGIN, 0);
        new LoginStateChangeEvent().post();
    }

    public boolean isLogin() {
        return SPUtils.getInstance().get(KEY_IS_LOGIN, 0) == 1;
    }

    /**
     * True when signed in; else opens the login screen and returns false.
     */
    public boolean doIfLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        LoginActivity.startSelf(context);
        return false;
    }

    /**
     * The user_id of every request: "" when signed out.
     */
    public String getUserId() {
        String id = getUserInfo().getUser_id();
        return isLogin() && id != null ? id : "";
    }

    private UserInfoBean createDefaultUserInfoBean() {
        UserInfoBean bean = new UserInfoBean();
        bean.setUser_phone("");
        bean.setUser_nickname("");
        bean.setUser_avatar("");
        bean.setUser_sex("0");
        bean.setopenID("");
        bean.setUnionid("");
        bean.setIs_openid("0");
        bean.setIs_phone("0");
        bean.setNews_type("1");
        return bean;
    }
}
