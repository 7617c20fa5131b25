package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for FlycoRoundView's RoundLinearLayout (com.flyco.roundview, not served by any
 * registry here): a LinearLayout with the rounded background of the rv_* attributes.
 */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundViewDelegate(this, context, attrs);
    }
}
