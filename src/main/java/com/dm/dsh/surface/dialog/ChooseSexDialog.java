/*
 * Shows a centred choice dialog through AnyLayer with a bottom-and-fade animation and reports the
 * picked option as an integer. A caller builds it with with(context), may attach a result
 * callback, then calls show(). Clicking tv_boy reports 1, tv_girl reports 2 and tv_search reports
 * 0. A touch outside or the back key closes the layer without reporting anything.
 */
package com.dm.dsh.surface.dialog;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dm.dsh.R;
import com.dm.lib.core.listener.SimpleCallback;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class ChooseSexDialog {

    private final Context context;
    /**
     * Stays null unless callback() is called, in which case clicks only close the layer.
     */
    private SimpleCallback<Integer> callback = null;
    private static final long ANIM_DURATION = 200L;

    private ChooseSexDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new instance, so a callback set on one instance never reaches another.
     */
    public static ChooseSexDialog with(Context context) {
        return new ChooseSexDialog(context);
    }

    public ChooseSexDialog callback(SimpleCallback<Integer> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Builds a new layer on every call, so calling show() twice stacks two dialogs.
     */
    public void show() {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_choose_sex)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.CENTER)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomAlphaInAnim(target).setDuration(ANIM_DURATION);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomAlphaOutAnim(target).setDuration(ANIM_DURATION);
                    }
                })
                .onClick(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The layer is dismissed before the callback runs, so a callback that
                        // opens another dialog does so after this one has started to close.
                        anyLayer.dismiss();
                        if (callback != null) {
                            callback.onResult(1);
                        }
                    }
                },R.id.tv_boy)
                .onClick(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        if (callback != null) {
                            callback.onResult(2);
                        }
                    }
                },R.id.tv_girl)
                .onClick(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        if (callback != null) {
                            callback.onResult(0);
                        }
                    }
                },R.id.tv_search).show();
    }
}
