package com.dm.dsh.widgat.editimage;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A text sticker on an {@link IMGView}: shows an {@link IMGText}, moves with a drag, and a tap
 * asks the host (a context that is a {@link ShowTextDialog}) for the text dialog.
 */
public class IMGStickerTextView extends AppCompatTextView {

    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX, mLastY;

    public IMGStickerTextView(Context context, IMGText text) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        setText(text.getText());
        setTextColor(text.getColor());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - mLastX);
                setTranslationY(getTranslationY() + event.getRawY() - mLastY);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY) < mTouchSlop
                        && getContext() instanceof ShowTextDialog) {
                    ((ShowTextDialog) getContext()).setOnTextListener();
                }
                break;
        }
        return true;
    }

    /**
     * The host that shows the text dialog when a sticker is tapped.
     */
    public interface ShowTextDialog {
        void setOnTextListener();
    }
}
