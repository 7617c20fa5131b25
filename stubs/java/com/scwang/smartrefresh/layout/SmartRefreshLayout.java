/*
 * The header and footer are two fixed TextViews with set texts. The library instead takes
 * pluggable header and footer views through setRefreshHeader and setRefreshFooter, and this layout
 * has neither method.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry here): a
 * layout around one content child (its XML child). Pulling the content down past its top shows a
 * header and, released far enough, starts a refresh; pulling it up past its end shows a footer
 * and starts loading more. The header and footer are plain text rows built in code.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /**
     * The content follows the finger at half its speed.
     */
    private static final float DRAG_RATE = 0.5F;
    private static final int HEADER_HEIGHT_DP = 60;
    private static final int BOUNCE_DP = 24;
    private static final int ANIM_DURATION = 250;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mContent;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollDrag;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnablePureScrollMode;
    private boolean mNoMoreData;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    private int mState = STATE_NONE;
    /**
     * Counts started refreshes and load-mores, so a delayed finish closes only its own.
     */
    private int mGeneration;
    /**
     * Positive while the header shows, negative while the footer shows.
     */
    private int mOffset;
    private float mDownY;
    private boolean mTouching;
    private boolean mDragging;
    private boolean mAtTop = true;
    private boolean mAtBottom = true;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            onContentScrolled();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = dp(HEADER_HEIGHT_DP);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = edgeRow(context);
        mFooter = edgeRow(context);
        addView(mHeader);
        addView(mFooter);
        showEdgeTexts();
    }

    private static TextView edgeRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.DKGRAY);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return row;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first child besides the two rows becomes the content. Any further XML children
        // are never measured or laid out here, whereas the library also accepts a header and a
        // footer as XML children.
        if (mContent == null && child != mHeader && child != mFooter) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width += mContent.getMeasuredWidth();
            height += mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int rowWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int rowHeight = MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY);
        mHeader.measure(rowWidth, rowHeight);
        mFooter.measure(rowWidth, rowHeight);
    }

    /**
     * The header sits just above the layout and the footer just below; scrolling the layout by
     * the offset brings them in.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + mContent.getMeasuredWidth(), getPaddingTop() + mContent.getMeasuredHeight());
        }
        mHeader.layout(0, -mHeaderHeight, width, 0);
        mFooter.layout(0, height, width, height + mHeaderHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    private boolean refreshAllowed() {
        return mEnableRefresh && !mEnablePureScrollMode && mOnRefreshListener != null;
    }

    private boolean loadMoreAllowed() {
        return mEnableLoadMore && !mEnablePureScrollMode && !mNoMoreData && mOnLoadMoreListener != null;
    }

    /**
     * A pull is taken over only where the content cannot scroll further itself.
     */
    private boolean canDrag(float dy) {
        if (mContent == null || mState != STATE_NONE || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        boolean overDrag = mEnableOverScrollDrag || mEnablePureScrollMode;
        if (dy > 0) {
            return !mContent.canScrollVertically(-1) && (overDrag || mEnableRefresh && !mEnablePureScrollMode);
        }
        return !mContent.canScrollVertically(1) && (overDrag || mEnableLoadMore && !mEnablePureScrollMode);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mTouching = true;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = canDrag(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mTouching = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    mDragging = canDrag(dy);
                } else if (mOffset == 0 || (mOffset > 0) == (dy > 0)) {
                    setOffset((int) (dy * DRAG_RATE));
                } else {
                    // Pulled back past the edge: the drag stops at the edge.
                    setOffset(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onRelease() {
        if (mOffset >= mHeaderHeight && refreshAllowed()) {
            startRefresh();
        } else if (mOffset <= -mHeaderHeight && loadMoreAllowed()) {
            startLoadMore();
        } else {
            animateOffset(0);
        }
    }

    /**
     * Reaching the end starts an auto load-more; a fling that reaches an edge by itself bounces.
     */
    private void onContentScrolled() {
        if (mContent == null) {
            return;
        }
        boolean atTop = !mContent.canScrollVertically(-1);
        boolean atBottom = !mContent.canScrollVertically(1);
        if (mState == STATE_NONE && !mDragging) {
            if (atBottom && !mAtBottom && mEnableAutoLoadMore && loadMoreAllowed()) {
                startLoadMore();
            } else if (mEnableOverScrollBounce && !mTouching && (atTop && !mAtTop || atBottom && !mAtBottom)) {
                int bounce = atTop && !mAtTop ? dp(BOUNCE_DP) : -dp(BOUNCE_DP);
                animateOffset(bounce, 0);
            }
        }
        mAtTop = atTop;
        mAtBottom = atBottom;
    }

    private void setOffset(int offset) {
        mOffset = offset;
        scrollTo(0, -offset);
        if (mState == STATE_NONE) {
            showEdgeTexts();
        }
    }

    private void showEdgeTexts() {
        mHeader.setText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
        mFooter.setText(mNoMoreData ? "没有更多数据了" : mOffset <= -mHeaderHeight ? "释放立即加载" : "上拉加载更多");
    }

    private void animateOffset(int... offsets) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        int[] values = new int[offsets.length + 1];
        values[0] = mOffset;
        System.arraycopy(offsets, 0, values, 1, offsets.length);
        mAnimator = ValueAnimator.ofInt(values);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((int) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mGeneration++;
        mHeader.setText("正在刷新...");
        animateOffset(mHeaderHeight);
        mOnRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mGeneration++;
        mFooter.setText("正在加载...");
        animateOffset(-mHeaderHeight);
        mOnLoadMoreListener.onLoadMore(this);
    }

    private void postFinish(final int state, int delayed, final TextView row, final String text) {
        final int generation = mGeneration;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == state && mGeneration == generation) {
                    mState = STATE_NONE;
                    row.setText(text);
                    animateOffset(0);
                }
            }
        }, delayed);
    }

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !refreshAllowed()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postFinish(STATE_REFRESHING, delayed, mHeader, success ? "刷新完成" : "刷新失败");
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postFinish(STATE_LOADING, delayed, mFooter, "加载完成");
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState == STATE_NONE) {
            showEdgeTexts();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        mHeader.setVisibility(enabled ? INVISIBLE : VISIBLE);
        mFooter.setVisibility(enabled ? INVISIBLE : VISIBLE);
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // Only sets the view's nested-scrolling flag. This layout implements no nested-scroll
        // callbacks, so nested scrolls are not taken over, unlike the library's layout, which acts
        // as a nested-scrolling parent.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        return this;
    }
}
