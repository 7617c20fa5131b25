package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the banner stand-ins (youth Banner, and XBanner which extends it; neither library is
 * served by any registry here): a support ViewPager with one page per item, which can advance by
 * itself every delay ms, wrapping from the last page back to the first. No indicator is drawn.
 */
public abstract class BannerPager extends FrameLayout {

    private static final int DEFAULT_DELAY = 2000;

    private final LockablePager mPager;
    private final List<Object> mItems = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDelay = DEFAULT_DELAY;
    private boolean mAutoPlay;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mItems.size() > 1) {
                int next = (mPager.getCurrentItem() + 1) % mItems.size();
                mPager.setCurrentItem(next, next != 0);
            }
            if (mAutoPlay) {
                startAutoPlay();
            }
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createPage(getContext());
            container.addView(page);
            bindPage(page, mItems.get(position), position);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Every change rebuilds the pages, so they are bound again.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    protected BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new LockablePager(context);
        addView(mPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPager.setAdapter(mAdapter);
    }

    protected abstract View createPage(Context context);

    protected abstract void bindPage(View page, Object item, int position);

    public ViewPager getViewPager() {
        return mPager;
    }

    /**
     * Shows the items from the first page on; auto-play, when on, counts from now.
     */
    protected void setItems(List<?> items) {
        mItems.clear();
        mItems.addAll(items);
        rebindPages();
        mPager.setCurrentItem(0, false);
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    protected void rebindPages() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * While on, each advance schedules the next one.
     */
    protected void setAutoPlayFlag(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    protected void setDelay(int delayMillis) {
        mDelay = delayMillis;
    }

    protected void setUserScrollable(boolean scrollable) {
        mPager.mScrollable = scrollable;
    }

    protected void setTransformer(ViewPager.PageTransformer transformer) {
        // Drawn in reverse, a page on the left lies over the pages to its right.
        mPager.setPageTransformer(true, transformer);
    }

    /**
     * Advances one page after the delay.
     */
    public void startAutoPlay() {
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, mDelay);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    private static class LockablePager extends ViewPager {

        private boolean mScrollable = true;

        LockablePager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mScrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mScrollable && super.onTouchEvent(ev);
        }
    }
}
