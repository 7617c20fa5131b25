package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * Stand-in for the Umeng social SDK's share service. No platform app is installed here, so a
 * share never happens: it reports an error for the platform it was meant for.
 */
public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList;
    private UMShareListener mListener;
    private BaseMediaObject mMedia;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.mDisplayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.mListener = listener;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.mMedia = media;
        return this;
    }

    /**
     * The share board: none of the listed platforms is installed, so the first one reports it.
     */
    public void open() {
        report(mDisplayList[0]);
    }

    public void share() {
        report(mPlatform);
    }

    private void report(SHARE_MEDIA platform) {
        if (mListener != null) {
            mListener.onError(platform, UMShareAPI.notInstalled(platform));
        }
    }
}
