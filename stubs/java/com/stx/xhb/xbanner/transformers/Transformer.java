package com.stx.xhb.xbanner.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for XBanner's Transformer (com.stx.xhb:xbanner, not served by any registry here): the
 * page change animations, each one a ViewPager page transformer.
 */
public enum Transformer implements ViewPager.PageTransformer {

    /**
     * The leaving page slides away over the next one, which waits in place beneath it.
     */
    Stack {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position > 0 ? -page.getWidth() * position : 0);
        }
    }
}
