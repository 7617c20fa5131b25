package com.dm.dsh.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.dm.dsh.mvp.module.bean.ImagesBean;

/**
 * The work detail banner's loader: each banner item is an ImagesBean, whose picture is loaded
 * for the activity.
 */
public class GlideImageLoaderWorksDetail extends com.youth.banner.loader.ImageLoader {

    private final Activity mActivity;

    public GlideImageLoaderWorksDetail(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.image(mActivity, imageView, ((ImagesBean) path).getImage_url());
    }
}
