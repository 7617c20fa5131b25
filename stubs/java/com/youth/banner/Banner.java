package com.youth.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

/**
 * Stand-in for youth Banner (com.youth.banner, not served by any registry here): pages through
 * the images given, each page made and loaded by the app's image loader. The pages appear as soon
 * as setImages is called; auto-play runs from startAutoPlay and goes on while isAutoPlay(true).
 * Page selections report real positions, the last page wrapping back to 0.
 */
public class Banner extends BannerPager {

    private ImageLoaderInterface mImageLoader;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createPage(Context context) {
        return mImageLoader.createImageView(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void bindPage(View page, Object item, int position) {
        mImageLoader.displayImage(getContext(), item, page);
    }

    /**
     * Only the style without an indicator is drawn by this stand-in.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    /**
     * Only the style without an indicator is drawn by this stand-in, so the gravity shows nowhere.
     */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        setItems(imageUrls);
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        setAutoPlayFlag(isAutoPlay);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        setDelay(delayTime);
        return this;
    }

    public Banner setViewPagerIsScroll(boolean isScroll) {
        setUserScrollable(isScroll);
        return this;
    }

    /**
     * The transformer class needs a public no-argument constructor.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            setTransformer(transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @SuppressWarnings("deprecation")
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        getViewPager().setOnPageChangeListener(onPageChangeListener);
        return this;
    }
}
