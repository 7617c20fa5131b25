/*
 * Keeps the placement in public fields that onTouchEvent changes and that both onDraw here and
 * StickerView.onDraw pass to drawText, so a sticker added to a StickerView is drawn there the same
 * way. onSizeChanged puts it back in the middle on every size change.
 */
package com.dm.dsh.widgat.editimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The text overlay: draws the typed text centred on (layout_x, layout_y), scaled by mScale and
 * turned by mRotateAngle degrees. One finger moves it; two fingers scale and turn it.
 */
public class TextStickerView extends View {

    public int layout_x;
    public int layout_y;
    public float mScale = 1f;
    public float mRotateAngle;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private EditText mEditText;
    private StickerView mStickerView;
    private TextStickerView mTextStickerView;
    /**
     * Touch state between events: the last single-finger point, and the last finger span and
     * angle. mLastSpan is 0 while no two-finger gesture is being tracked.
     */
    private float mLastX, mLastY, mLastSpan, mLastAngle;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 24sp is converted to pixels for the screen density.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
    }

    public void setmStickerView(StickerView stickerView) {
        mStickerView = stickerView;
    }

    public void setmTextStickerView(TextStickerView textStickerView) {
        mTextStickerView = textStickerView;
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * Draws the text, one line under another, centred on (x, y).
     */
    public void drawText(Canvas canvas, int x, int y, float scale, float rotateAngle) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        String[] lines = mText.split("\n");
        float lineHeight = mPaint.getFontSpacing();
        canvas.save();
        // Translating first makes the rotation and scaling turn about (x, y). The restore
        // afterwards keeps this transform out of the next sticker that StickerView draws.
        canvas.translate(x, y);
        canvas.rotate(rotateAngle);
        canvas.scale(scale, scale);
        // Baseline of the first line: half the block height up, then down by the ascent, which is
        // negative. With 2 lines, spacing 30 and ascent -22, top is -30 + 22 = -8, so the
        // baselines sit at -8 and 22.
        float top = -lineHeight * lines.length / 2 - mPaint.ascent();
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, top + i * lineHeight, mPaint);
        }
        canvas.restore();
    }

    /**
     * Empties the text and its input field.
     */
    public void clearTextContent() {
        if (mEditText != null) {
            mEditText.setText(null);
        }
        setText("");
    }

    /**
     * Puts the text back in the centre, unscaled and unturned.
     */
    public void resetView() {
        layout_x = getWidth() / 2;
        layout_y = getHeight() / 2;
        mScale = 1f;
        mRotateAngle = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas, layout_x, layout_y, mScale, mRotateAngle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float dx = event.getX(1) - event.getX(0), dy = event.getY(1) - event.getY(0);
            float span = (float) Math.hypot(dx, dy);
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            // Scale and angle change only on a move once a baseline is set; the first two-finger
            // event just records it. Fingers going from 100 to 150 px apart take mScale from 1 to
            // 1.5.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mLastSpan > 0) {
                mScale *= span / mLastSpan;
                mRotateAngle += angle - mLastAngle;
            }
            mLastSpan = span;
            mLastAngle = angle;
        } else {
            // A move while mLastSpan is still set from a pinch only records the point, so lifting
            // one finger of a pinch does not make the text jump.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mLastSpan == 0) {
                layout_x += (int) (event.getX() - mLastX);
                layout_y += (int) (event.getY() - mLastY);
            }
            mLastSpan = 0;
            mLastX = event.getX();
            mLastY = event.getY();
        }
        invalidate();
        return true;
    }
}
