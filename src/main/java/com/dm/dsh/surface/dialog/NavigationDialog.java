/*
 * Shows a bottom-anchored choice of up to three map rows and reports which one the user taps. A
 * caller builds it through one of the with factories, can attach a callback, then calls show. When
 * the layer binds its views, the list given at construction decides which rows are visible, and
 * each row's click hands back the matching MAP_ constant. The callback field is read only when a
 * row is tapped, so the builder and the bound listeners share it.
 */
package com.dm.dsh.surface.dialog;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.lib.core.listener.SimpleCallback;

import java.util.Arrays;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class NavigationDialog {
    /**
     * Length in milliseconds of both the slide-and-fade entry animation and the exit animation.
     */
    private static final long ANIM_DURATION = 200;

    private final Context context;
    private SimpleCallback<String> callback = null;
    public static final String MAP_G = "高德地图";//高德
    public static final String MAP_B = "百度地图";//百度地图
    public static final String MAP_T = "腾讯地图";//腾讯地图
    /**
     * Names of the rows to show. Only the count and which MAP_ constants the names contain matter,
     * not their order. It must be non-null, since bind calls size on it.
     */
    private List<String> navigationBeans;

    private NavigationDialog(Context context) {
        this.context = context;
        // With no list given, every row shows, as the layout has them.
        this.navigationBeans = Arrays.asList(MAP_G, MAP_B, MAP_T);
    }

    /**
     * The list reference is stored as given, so changes made to it before bind runs affect which
     * rows appear.
     */
    private NavigationDialog(Context context, List<String> navigationBeans) {
        this.context = context;
        this.navigationBeans = navigationBeans;
    }

    public static NavigationDialog with(Context context) {
        return new NavigationDialog(context);
    }

    public static NavigationDialog with(Context context, List<String> navigationBeans) {
        return new NavigationDialog(context, navigationBeans);
    }

    /**
     * Returns this for chaining. It may also be called after show, because the click listeners
     * look up the field only when tapped.
     */
    public NavigationDialog callback(SimpleCallback<String> callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_navigation)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.BOTTOM)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tvG = (TextView) anyLayer.getView(R.id.tv_g);
                        TextView tvB = (TextView) anyLayer.getView(R.id.tv_b);
                        TextView tvT = (TextView) anyLayer.getView(R.id.tv_t);
                        // Joining the names lets the cases below test membership with contains on
                        // one string. For example, [MAP_G, MAP_T] becomes their two texts run
                        // together.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < navigationBeans.size(); i++) {
                            stringBuilder.append(navigationBeans.get(i));
                        }
                        String mapStr = stringBuilder.toString();
                        // The count picks the case. A count of 0 or more than 3 hides every row. A
                        // count of 3 shows every row, whatever the names are. A count of 1 or 2
                        // shows only the named rows.
                        switch (navigationBeans.size()) {
                            case 1:
                                // The checks run in the order MAP_B, MAP_G, MAP_T. A single name
                                // matching none of them leaves each row as the layout inflated it.
                                if (mapStr.contains(MAP_B)) {
                                    tvG.setVisibility(View.GONE);
                                    tvB.setVisibility(View.VISIBLE);
                                    tvT.setVisibility(View.GONE);
                                } else if (mapStr.contains(MAP_G)) {
                                    tvG.setVisibility(View.VISIBLE);
                                    tvB.setVisibility(View.GONE);
                                    tvT.setVisibility(View.GONE);
                                } else if (mapStr.contains(MAP_T)) {
                                    tvG.setVisibility(View.GONE);
                                    tvB.setVisibility(View.GONE);
                                    tvT.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                // Each branch covers one unordered pair; for example, [MAP_T,
                                // MAP_B] reaches the third branch. Two equal names, such as
                                // [MAP_B, MAP_B], match no pair and leave the rows as inflated.
                                if (mapStr.contains(MAP_B) && mapStr.contains(MAP_G)) {
                                    tvG.setVisibility(View.VISIBLE);
                                    tvB.setVisibility(View.VISIBLE);
                                    tvT.setVisibility(View.GONE);
                                } else if (mapStr.contains(MAP_G) && mapStr.contains(MAP_T)) {
                                    tvG.setVisibility(View.VISIBLE);
                                    tvB.setVisibility(View.GONE);
                                    tvT.setVisibility(View.VISIBLE);
                                } else if (mapStr.contains(MAP_T) && mapStr.contains(MAP_B)) {
                                    tvG.setVisibility(View.GONE);
                                    tvB.setVisibility(View.VISIBLE);
                                    tvT.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 3:
                                tvG.setVisibility(View.VISIBLE);
                                tvB.setVisibility(View.VISIBLE);
                                tvT.setVisibility(View.VISIBLE);
                                break;
                            default:
                                tvG.setVisibility(View.GONE);
                                tvB.setVisibility(View.GONE);
                                tvT.setVisibility(View.GONE);
                        }

                        // Each row reports its own constant regardless of the list. Nothing here
                        // dismisses the layer, so closing it after a choice is left to the
                        // callback, a tap outside or the back key.
                        tvG.setOnClickListener(v -> {
                            if (callback == null) return;
                            callback.onResult(MAP_G);
                        });
                        tvB.setOnClickListener(v -> {
                            if (callback == null) return;
                            callback.onResult(MAP_B);
                        });
                        tvT.setOnClickListener(v -> {
                            if (callback == null) return;
                            callback.onResult(MAP_T);
                        });

                    }
                })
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
                .show();
    }
}
