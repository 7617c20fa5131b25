/*
 * ViewPager that drops scrollTo calls while its flag is false, which is the default.
 * setCurrentItem turns the flag on only for the length of its own call, so code can switch pages
 * while scrolls from elsewhere are ignored; setScanScroll sets the flag directly.
 */
package com.dm.dsh.widgat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPager extends ViewPager {
    private boolean isCanScroll = false;

    public CustomViewPager( Context context ) {
        super( context );
    }

    public CustomViewPager( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        isCanScroll = true;
        super.setCurrentItem(item, smoothScroll);
        isCanScroll = false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Passes false, so the switch is not animated.
        setCurrentItem(item, false);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    //override 滚动方法，通过父类setCurrentItem中的scrollTo实现切换无动画
    @Override
    public void scrollTo(int x, int y) {
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }
}
