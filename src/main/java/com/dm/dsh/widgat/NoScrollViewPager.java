/*
 * ViewPager whose paging by touch stays off until setScroll(true) is called, since isScroll
 * defaults to false.
 */
package com.dm.dsh.widgat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean isScroll;

    public NoScrollViewPager( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager( Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent ev ) {
        return super.dispatchTouchEvent( ev );
    }

    //不拦截点击事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false never takes over the gesture, so child views still receive touches and
        // clicks.
        if ( isScroll ) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    //不响应滑动事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes events that reach the pager itself without passing them to
        // ViewPager's drag handling, so the pager does not change pages.
        if ( isScroll ) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
