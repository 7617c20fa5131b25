/*
 * Paints a text run on a rounded rectangle of bgColor and draws the text in textColor with
 * horizontal padding.
 */
package com.dm.dsh.utils.sp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackGroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    public RoundBackGroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt metricsInt) {
        // Returns the text width plus 30: 10 of left padding, 10 of right padding inside the
        // background, and 10 of gap after it. For example, text 50 wide takes 80. metricsInt is
        // left untouched, so the line height is not changed.
        return (int) paint.measureText(text, start, end) + 30;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        // The background spans x to x + width + 20 and is inset one pixel at top and bottom. The
        // text is drawn at x + 10, centring it inside.
        RectF rect = new RectF(x, top + 1, (int) paint.measureText(text,
                start, end) + 20 + x, bottom - 1);
        canvas.drawRoundRect(rect, 10f, 10f, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 10, y, paint);
        // The paint belongs to the caller, so its original color is restored for whatever it draws
        // next.
        paint.setColor(color);
    }
}
