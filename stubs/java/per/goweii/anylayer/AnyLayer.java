/*
 * The setters only record options until show(), which sets the content's gravity, runs the binder,
 * adds the container over android.R.id.content and focuses it so that its key listener gets back
 * presses. dismiss() undoes this, removing the container after the out animation when one is set.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Stand-in for AnyLayer (per.goweii:anylayer, not served by any registry here): a layer laid over
 * the activity's content view. It fills the screen with its background colour, places the
 * content layout by gravity, closes on an outside tap or on back when allowed, and keeps its
 * content after dismiss, so getView still works then.
 */
public class AnyLayer {

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }

    private final Activity mActivity;
    private final FrameLayout mContainer;
    private int mContentLayout;
    private View mContent;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelableOnTouchOutside;
    private boolean mCancelableOnClickKeyBack;
    private IDataBinder mDataBinder;
    private IAnim mContentAnim;
    private OnLayerDismissListener mOnLayerDismissListener;
    private boolean mShow;

    private AnyLayer(Activity activity) {
        mActivity = activity;
        mContainer = new FrameLayout(activity);
        mContainer.setClickable(true);
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        mContainer.setFocusableInTouchMode(true);
        mContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * The context must be an activity or wrap one.
     */
    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(@LayoutRes int layoutId) {
        mContentLayout = layoutId;
        return this;
    }

    public AnyLayer backgroundColorRes(@ColorRes int colorRes) {
        mContainer.setBackgroundColor(ContextCompat.getColor(mActivity, colorRes));
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * The binder runs on each show, after the content is inflated and before it is seen.
     */
    public AnyLayer bindData(IDataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    public AnyLayer contentAnim(IAnim anim) {
        mContentAnim = anim;
        return this;
    }

    public AnyLayer onClick(@IdRes int viewId, OnLayerClickListener listener) {
        return onClick(listener, viewId);
    }

    public AnyLayer onClick(final OnLayerClickListener listener, @IdRes int... viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(AnyLayer.this, v);
                }
            });
        }
        return this;
    }

    public AnyLayer onLayerDismissListener(OnLayerDismissListener listener) {
        mOnLayerDismissListener = listener;
        return this;
    }

    /**
     * Inflates the content on first use, so views can be reached before show() and after
     * dismiss().
     */
    public View getView(@IdRes int viewId) {
        return content().findViewById(viewId);
    }

    private View content() {
        if (mContent == null) {
            mContent = LayoutInflater.from(mActivity).inflate(mContentLayout, mContainer, false);
            // A tap on the content must not count as a tap outside.
            mContent.setClickable(true);
            mContainer.addView(mContent);
        }
        return mContent;
    }

    public boolean isShow() {
        return mShow;
    }

    public void show() {
        if (mShow) {
            return;
        }
        mShow = true;
        ((FrameLayout.LayoutParams) content().getLayoutParams()).gravity = mGravity;
        if (mDataBinder != null) {
            mDataBinder.bind(this);
        }
        ViewGroup parent = mActivity.findViewById(android.R.id.content);
        parent.addView(mContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer.requestFocus();
        if (mContentAnim != null) {
            // The in animation starts once the content is laid out, so it can use its size.
            mContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (mShow) {
                        mContentAnim.inAnim(mContent).start();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * onDismissing fires at once, onDismissed when the layer has left the screen.
     */
    public void dismiss() {
        if (!mShow) {
            return;
        }
        mShow = false;
        if (mOnLayerDismissListener != null) {
            mOnLayerDismissListener.onDismissing(this);
        }
        if (mContentAnim == null) {
            removeContainer();
            return;
        }
        Animator out = mContentAnim.outAnim(mContent);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeContainer();
            }
        });
        out.start();
    }

    private void removeContainer() {
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        if (mOnLayerDismissListener != null) {
            mOnLayerDismissListener.onDismissed(this);
        }
    }
}
