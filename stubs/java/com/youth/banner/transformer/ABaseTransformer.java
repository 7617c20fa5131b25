package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for youth Banner's ABaseTransformer (com.youth.banner, not served by any registry
 * here): a page transformer whose subclasses move each page by its position.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
