package com.dm.dsh.widgat.editimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing canvas: shows the picture fitted in the centre, holds its text stickers (child
 * views) and, once a pen colour is set, the lines drawn on it with a finger. saveBitmap draws
 * both into a copy of the picture at its own size.
 */
public class IMGView extends FrameLayout {

    private Bitmap mImage;
    private Paint mPen;
    private final List<Path> mPaths = new ArrayList<>();
    private final List<Paint> mPathPaints = new ArrayList<>();
    private final Paint mImagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap image) {
        mImage = image;
        invalidate();
    }

    public void addStickerText(IMGText text) {
        if (text.isEmpty()) {
            return;
        }
        addView(new IMGStickerTextView(getContext(), text),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Takes up the pen in this colour: from now on a drag on the picture draws a line.
     */
    public void setPenColor(int color) {
        mPen = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPen.setStyle(Paint.Style.STROKE);
        mPen.setStrokeCap(Paint.Cap.ROUND);
        mPen.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        mPen.setColor(color);
    }

    /**
     * A copy of source with the lines and stickers drawn in where they show on the picture, or
     * null without a source.
     */
    public Bitmap saveBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        RectF frame = getImageFrame();
        if (result == null || frame.isEmpty()) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        canvas.scale(result.getWidth() / frame.width(), result.getHeight() / frame.height());
        canvas.translate(-frame.left, -frame.top);
        drawPaths(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            canvas.save();
            canvas.translate(child.getX(), child.getY());
            child.draw(canvas);
            canvas.restore();
        }
        return result;
    }

    /**
     * Where the picture shows: scaled to fit and centred.
     */
    private RectF getImageFrame() {
        if (mImage == null) {
            return new RectF();
        }
        float scale = Math.min((float) getWidth() / mImage.getWidth(), (float) getHeight() / mImage.getHeight());
        float w = mImage.getWidth() * scale, h = mImage.getHeight() * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    private void drawPaths(Canvas canvas) {
        for (int i = 0; i < mPaths.size(); i++) {
            canvas.drawPath(mPaths.get(i), mPathPaints.get(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mImage != null) {
            canvas.drawBitmap(mImage, null, getImageFrame(), mImagePaint);
        }
        drawPaths(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPen == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                mPaths.add(path);
                mPathPaints.add(mPen);
                break;
            case MotionEvent.ACTION_MOVE:
                mPaths.get(mPaths.size() - 1).lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                mPaths.remove(mPaths.size() - 1);
                mPathPaints.remove(mPathPaints.size() - 1);
                break;
        }
        invalidate();
        return true;
    }
}
