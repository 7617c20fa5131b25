package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for FlycoRoundView's RoundTextView (com.flyco.roundview, not served by any registry
 * here): a TextView whose rounded background its delegate paints.
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate mDelegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return mDelegate;
    }
}
