package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Stand-in for AnyLayer's AnimHelper (per.goweii:anylayer, not served by any registry here):
 * content animations that move a view in from, or out to, the bottom.
 */
public class AnimHelper {

    /**
     * The share of the view's height that the alpha variants travel.
     */
    private static final float ALPHA_TRAVEL = 0.3F;

    public static Animator createBottomInAnim(View target) {
        return move(target, bottomDistance(target), 0, 1, 1);
    }

    public static Animator createBottomOutAnim(View target) {
        return move(target, 0, bottomDistance(target), 1, 1);
    }

    public static Animator createBottomAlphaInAnim(View target) {
        return move(target, target.getHeight() * ALPHA_TRAVEL, 0, 0, 1);
    }

    public static Animator createBottomAlphaOutAnim(View target) {
        return move(target, 0, target.getHeight() * ALPHA_TRAVEL, 1, 0);
    }

    /**
     * From the view's top down to its parent's bottom, so the view starts or ends just out of
     * sight.
     */
    private static float bottomDistance(View target) {
        View parent = (View) target.getParent();
        return parent == null ? target.getHeight() : parent.getHeight() - target.getTop();
    }

    private static Animator move(View target, float fromY, float toY, float fromAlpha, float toAlpha) {
        return ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, toY),
                PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha));
    }
}
