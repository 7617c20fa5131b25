package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK: the platforms the app names.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA
}
