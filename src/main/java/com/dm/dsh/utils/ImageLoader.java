package com.dm.dsh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dm.dsh.R;

/**
 * Glide loads for the app's pictures. The url may be a remote address or a local file path; an
 * empty or failing one shows the kind's placeholder.
 */
public class ImageLoader {

    /**
     * A work's picture.
     */
    public static void image(Context context, ImageView imageView, String url) {
        load(context, imageView, url, RequestOptions.placeholderOf(R.drawable.loader_image)
                .error(R.drawable.loader_image));
    }

    /**
     * A user's avatar; "" shows the default avatar.
     */
    public static void userIcon(Context context, ImageView imageView, String url) {
        load(context, imageView, url, avatarOptions());
    }

    /**
     * The avatar on the profile screen, which changes right after an upload: read past the caches.
     */
    public static void userIcon2(Context context, ImageView imageView, String url) {
        load(context, imageView, url, avatarOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE));
    }

    /**
     * A small picture in a list: a work's cover or a user's avatar.
     */
    public static void radioIcon(Context context, ImageView imageView, String url) {
        load(context, imageView, url, RequestOptions.centerCropTransform()
                .placeholder(R.drawable.loader_image).error(R.drawable.loader_image));
    }

    /**
     * A music cover, cut to a circle.
     */
    public static void musicCircle(Context context, ImageView imageView, String url) {
        load(context, imageView, url, RequestOptions.circleCropTransform()
                .placeholder(R.drawable.loader_music).error(R.drawable.loader_music));
    }

    /**
     * The cover of the "no music" entry. Any load still pending for the view is dropped first.
     */
    public static void musicEmptyCircle(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
        imageView.setImageResource(R.drawable.loader_music_empty);
    }

    private static RequestOptions avatarOptions() {
        return RequestOptions.placeholderOf(R.drawable.loader_avatar).error(R.drawable.loader_avatar);
    }

    private static void load(Context context, ImageView imageView, String url, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
