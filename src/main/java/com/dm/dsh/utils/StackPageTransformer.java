/*
 * Shifts each page back by its width times its position, cancelling the pager's sliding so pages
 * stack in place.
 */
package com.dm.dsh.utils;

import android.view.View;

import com.youth.banner.transformer.ABaseTransformer;

/**
 * 堆叠效果
 */

public class StackPageTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setTranslationX(-view.getWidth() * position);
    }
}
