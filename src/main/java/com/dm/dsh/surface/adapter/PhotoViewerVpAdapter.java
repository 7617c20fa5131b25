/*
 * Pages a list of image URLs in a ViewPager. Each page is built on demand as a zoomable
 * TouchImageViewer, and the view itself serves as the page key.
 */
package com.dm.dsh.surface.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.widgat.TouchImageViewer;

import java.util.List;

public class PhotoViewerVpAdapter extends PagerAdapter {

    Context context ;
    List<String> images ;

    /**
     * The list is kept by reference; getCount reads its size on every call.
     */
    public PhotoViewerVpAdapter(List<String> images,Context context){
        this.context = context ;
        this.images = images ;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container,  int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is made each time a page is created; it fills the container and loads
        // images.get(position) through ImageLoader.
        TouchImageViewer imageView = new TouchImageViewer(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        ImageLoader.image(context, imageView, images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the view it added, and
        // destroyItem casts that same object back to remove it.
        return view == object;
    }
}
