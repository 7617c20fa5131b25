/*
 * Draws every row flat, at one size and evenly spaced, whereas the library's WheelView draws its
 * rows on a curved, 3D-looking wheel. Text size (18sp), divider colour and visible-row count are
 * fixed here with no setters, whereas the library offers setters such as setTextSize and
 * setDividerColor.
 */
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for Android-PickerView's WheelView (com.contrarywind, not served by any registry
 * here): a vertical wheel of the adapter's items, drawn in code. The middle row is the selected
 * one, between two divider lines. Dragging or flinging scrolls it; when it settles on a row it
 * reports that index to the listener. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    /**
     * FILL draws the dividers across the whole width, WRAP only under the widest item.
     */
    public enum DividerType {
        FILL, WRAP
    }

    private static final int VISIBLE_ROWS = 7;
    private static final float ROW_HEIGHT_RATE = 2.2F;
    /**
     * How far, in seconds of its speed, a fling carries the wheel.
     */
    private static final float FLING_SECONDS = 0.15F;
    private static final int SETTLE_DURATION = 300;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private final float mRowHeight;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mCyclic;
    private DividerType mDividerType = DividerType.FILL;
    /**
     * Scroll distance from the first item; the selected row is the nearest whole row.
     */
    private float mScrollY;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mSettle;

    /**
     * Only this two-argument constructor exists, so the wheel can be inflated from a layout but
     * not built with new WheelView(context), which the library also offers.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.LTGRAY);
        mRowHeight = mTextPaint.getTextSize() * ROW_HEIGHT_RATE;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        mDividerType = dividerType;
        invalidate();
    }

    /**
     * Moves the wheel to the index without telling the listener.
     */
    public void setCurrentItem(int index) {
        if (mSettle != null) {
            mSettle.cancel();
        }
        mScrollY = index * mRowHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float widestItem() {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, mTextPaint.measureText(String.valueOf(mAdapter.getItem(i))));
        }
        return widest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (widestItem() + mRowHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        int first = (int) Math.floor(mScrollY / mRowHeight);
        float shift = mScrollY - first * mRowHeight;
        int selected = Math.round(mScrollY / mRowHeight);
        float baseline = -(mTextPaint.ascent() + mTextPaint.descent()) / 2;
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = first + row;
            if (!mCyclic && (index < 0 || index >= count)) {
                continue;
            }
            mTextPaint.setColor(index == selected ? Color.BLACK : Color.GRAY);
            float y = centerY + row * mRowHeight - shift + baseline;
            canvas.drawText(String.valueOf(mAdapter.getItem(Math.floorMod(index, count))), centerX, y, mTextPaint);
        }
        float halfLine = mDividerType == DividerType.WRAP ? (widestItem() + mRowHeight) / 2 : centerX;
        for (float y : new float[]{centerY - mRowHeight / 2, centerY + mRowHeight / 2}) {
            canvas.drawLine(centerX - halfLine, y, centerX + halfLine, y, mDividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSettle != null) {
                    mSettle.cancel();
                }
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollY = clamp(mScrollY + mLastY - event.getY());
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float target = clamp(mScrollY - mVelocityTracker.getYVelocity() * FLING_SECONDS);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                settle(Math.round(target / mRowHeight));
                break;
        }
        return true;
    }

    private float clamp(float scrollY) {
        return mCyclic ? scrollY : Math.max(0, Math.min(scrollY, (count() - 1) * mRowHeight));
    }

    /**
     * Scrolls to the row, then reports the item index it holds.
     */
    private void settle(final int row) {
        mSettle = ValueAnimator.ofFloat(mScrollY, row * mRowHeight);
        mSettle.setDuration(SETTLE_DURATION);
        mSettle.setInterpolator(new DecelerateInterpolator());
        mSettle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettle.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                int index = Math.floorMod(row, count());
                mScrollY = index * mRowHeight;
                invalidate();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(index);
                }
            }
        });
        mSettle.start();
    }
}
