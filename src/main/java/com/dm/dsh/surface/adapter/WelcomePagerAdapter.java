/*
 * Turns an array of drawable resource ids into ViewPager pages. instantiateItem builds one
 * full-screen ImageView per position, adds it to the container and returns the view itself as the
 * page key. isViewFromObject and destroyItem depend on that key. The click listener is read at tap
 * time, so it may be set before or after the pages exist.
 */
package com.dm.dsh.surface.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * First-launch pages: one full-screen image per resource; a tap on a page reports its index.
 */
public class WelcomePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The empty default makes getCount 0 until setImages is called.
     */
    private int[] images = new int[0];
    private OnImageViewClickListener onImageViewClickListener = null;

    public WelcomePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * May be called after the adapter is set on the pager, so the pager is told the pages changed.
     */
    public void setImages(int[] images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnImageViewClickListener(OnImageViewClickListener onImageViewClickListener) {
        this.onImageViewClickListener = onImageViewClickListener;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The position indexes the array; with three images, page 1 shows images[1].
        imageView.setImageResource(images[position]);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens, so a listener set later still applies; with none set,
                // taps are ignored.
                if (onImageViewClickListener != null) {
                    onImageViewClickListener.onClick(position);
                }
            }
        });
        container.addView(imageView);
        // The view itself is the page's key, which destroyItem and isViewFromObject rely on.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view as its key.
        return view == object;
    }

    public interface OnImageViewClickListener {
        void onClick(int index);
    }
}
