/*
 * Banner image loader that creates a plain ImageView and loads any path Glide accepts into it.
 */
package com.dm.dsh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dm.dsh.R;
import com.youth.banner.loader.ImageLoaderInterface;

public class RounImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The main colour fills the view while loading and on failure.
        RequestOptions options = RequestOptions.errorOf(R.color.color_main).placeholder(R.color.color_main);//异常占位符
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
