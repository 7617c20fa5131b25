/*
 * Builds the row in code: the constructor sets the row's own padding and height, adds three
 * children in order (title, value text, icon), then fills them from the XML attributes. Later
 * setters change those same children. setRightIcon also hides the icon view whenever it has no
 * drawable, so the value text ends flush at the right padding.
 */
package com.dm.lib.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;

/**
 * A settings row: a title on the left, then a value text and an icon on the right. XML sets them
 * with sb_leftText, sb_rightText and sb_rightIcon.
 */
public class SettingBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;
    private final ImageView mRightIconView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp padding on the left and right sides only; the 50 dp minimum height keeps the row
        // that tall even when both texts are empty.
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtil.dip2px(context, 50));

        mLeftView = new TextView(context);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftView.setTextColor(Color.DKGRAY);
        // Width 0 with weight 1 gives the title all the space the other two children leave, which
        // pushes them to the right edge.
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightView = new TextView(context);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightView.setTextColor(Color.GRAY);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRightIconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 6 dp gap between the value text and the icon.
        iconParams.leftMargin = DensityUtil.dip2px(context, 6);
        addView(mRightIconView, iconParams);

        // Runs only after the children exist, because setText and setRightIcon act on them; an
        // attribute missing from the XML gives null, so that text stays empty or the icon is
        // hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        mLeftView.setText(a.getString(R.styleable.SettingBar_sb_leftText));
        mRightView.setText(a.getString(R.styleable.SettingBar_sb_rightText));
        setRightIcon(a.getDrawable(R.styleable.SettingBar_sb_rightIcon));
        // The TypedArray must not be read after recycle, so every attribute is read above first.
        a.recycle();
    }

    public void setLeftText(@StringRes int text) {
        mLeftView.setText(text);
    }

    public void setRightText(@StringRes int text) {
        mRightView.setText(text);
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }

    public void setRightIcon(Drawable icon) {
        mRightIconView.setImageDrawable(icon);
        // GONE rather than INVISIBLE, so a missing icon and its 6 dp margin take no space.
        mRightIconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /**
     * Gives callers the value TextView itself, to style it or read its current text.
     */
    public TextView getRightView() {
        return mRightView;
    }
}
