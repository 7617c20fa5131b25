package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.stx.xhb.xbanner.transformers.Transformer;
import com.youth.banner.BannerPager;

import java.util.List;

/**
 * Stand-in for XBanner (com.stx.xhb:xbanner, not served by any registry here): pages through the
 * banner items, each page an ImageView that the app's XBannerAdapter loads with the item. It
 * shares its paging with the youth Banner stand-in. No indicator points are drawn.
 */
public class XBanner extends BannerPager {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private XBannerAdapter mAdapter;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createPage(Context context) {
        return new ImageView(context);
    }

    @Override
    protected void bindPage(View page, Object item, int position) {
        if (mAdapter != null) {
            mAdapter.loadBanner(this, item, page, position);
        }
    }

    public void setBannerData(List<?> models) {
        setItems(models);
    }

    /**
     * The pages are loaded again with the new adapter.
     */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        rebindPages();
    }

    public void setPageTransformer(Transformer transformer) {
        setTransformer(transformer);
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        setUserScrollable(allowUserScrollable);
    }

    /**
     * This stand-in draws no points, so they stay hidden either way.
     */
    public void setPointsIsVisible(boolean isVisible) {
    }

    public void setAutoPalyTime(int autoPlayTime) {
        setDelay(autoPlayTime);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        setAutoPlayFlag(autoPlayAble);
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }
}
