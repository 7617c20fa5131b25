/*
 * The constructor builds the bar's children once from the styled attributes. Each measure pass
 * measures a second time when the width of the left image or of the right text-and-image group has
 * changed, so that the title's margins match them.
 */
package per.goweii.actionbarex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

/**
 * Stand-in for ActionBarEx's SimpleActionBar (per.goweii:actionbarex, not served by any registry
 * here): a title bar, built in code, with a left image, a title centred between the sides and, at
 * the end, a right text then a right image. It reads the app's sab_* attributes (R.styleable.SimpleActionBar).
 * Views a layout puts inside the bar stay as its children, laid out by their layout_gravity over
 * the bar, and getView finds them.
 */
public class SimpleActionBar extends FrameLayout {

    private static final int BAR_HEIGHT_DP = 48;
    private static final int SIDE_PADDING_DP = 12;

    private final ImageView mLeftImageView;
    private final TextView mTitleTextView;
    private final TextView mRightTextView;
    private final ImageView mRightImageView;

    public SimpleActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(BAR_HEIGHT_DP));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleActionBar);
        int textColor = a.getColor(R.styleable.SimpleActionBar_sab_titleTextColor, Color.BLACK);

        mLeftImageView = sideImage(context);
        mLeftImageView.setImageDrawable(a.getDrawable(R.styleable.SimpleActionBar_sab_leftImage));
        addView(mLeftImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleTextView = new TextView(context);
        mTitleTextView.setSingleLine();
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTextView.setTextColor(textColor);
        mTitleTextView.setText(a.getText(R.styleable.SimpleActionBar_sab_titleText));
        addView(mTitleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout right = new LinearLayout(context);
        mRightTextView = new TextView(context);
        mRightTextView.setGravity(Gravity.CENTER_VERTICAL);
        mRightTextView.setPadding(dp(SIDE_PADDING_DP), 0, dp(SIDE_PADDING_DP), 0);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTextView.setTextColor(textColor);
        mRightTextView.setText(a.getText(R.styleable.SimpleActionBar_sab_rightText));
        right.addView(mRightTextView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mRightImageView = sideImage(context);
        mRightImageView.setImageDrawable(a.getDrawable(R.styleable.SimpleActionBar_sab_rightImage));
        right.addView(mRightImageView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        if (a.hasValue(R.styleable.SimpleActionBar_sab_background)) {
            setBackgroundColor(a.getColor(R.styleable.SimpleActionBar_sab_background, Color.TRANSPARENT));
        }
        a.recycle();
    }

    /** The title fills the room between the left and right parts, its text centred there. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LayoutParams title = (LayoutParams) mTitleTextView.getLayoutParams();
        int left = mLeftImageView.getMeasuredWidth(), right = ((View) mRightImageView.getParent()).getMeasuredWidth();
        if (title.leftMargin != left || title.rightMargin != right) {
            title.leftMargin = left;
            title.rightMargin = right;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private ImageView sideImage(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setPadding(dp(SIDE_PADDING_DP), 0, dp(SIDE_PADDING_DP), 0);
        return image;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ImageView getLeftImageView() {
        return mLeftImageView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    /**
     * Finds any view in the bar, including the ones the layout put inside it.
     */
    public View getView(@IdRes int id) {
        return findViewById(id);
    }

    public void setOnLeftImageClickListener(final OnLeftImageClickListener listener) {
        mLeftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setOnRightTextClickListener(final OnRightTextClickListener listener) {
        mRightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setOnRightImageClickListener(final OnRightImageClickListener listener) {
        mRightImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
