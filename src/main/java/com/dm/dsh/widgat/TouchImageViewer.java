package com.dm.dsh.widgat;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.dm.dsh.widgat.editimage.Easing;

/**
 * An image view that fits its picture in the centre and lets it be zoomed (pinch, or a double
 * tap that eases between 1x and 2x) up to 4x, and moved while it is larger than the view.
 */
public class TouchImageViewer extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;
    private static final int ZOOM_DURATION = 300;

    private final Easing mEasing = new Cubic();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public TouchImageViewer(Context context) {
        this(context, null);
    }

    public TouchImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Matrix matrix = getImageViewMatrix();
                matrix.postTranslate(-distanceX, -distanceY);
                show(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getZoom() > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * The matrix from the picture's pixels to this view's coordinates.
     */
    public Matrix getImageViewMatrix() {
        return new Matrix(getImageMatrix());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getImageRect().isEmpty()) {
            return super.onTouchEvent(event);
        }
        // A zoomed picture keeps the drag from a pager around it.
        getParent().requestDisallowInterceptTouchEvent(getZoom() > 1f || event.getPointerCount() > 1);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void fitCenter() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(getImageRect(), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    /**
     * The picture's own bounds; empty without a picture or for one without a size (a colour).
     */
    private RectF getImageRect() {
        Drawable drawable = getDrawable();
        return drawable == null ? new RectF() : new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * The scale against the fitted picture: 1 when it fits.
     */
    private float getZoom() {
        RectF image = getImageRect();
        float fit = Math.min(getWidth() / image.width(), getHeight() / image.height());
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] / fit;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor)) / zoom;
        Matrix matrix = getImageViewMatrix();
        matrix.postScale(factor, factor, focusX, focusY);
        show(matrix);
    }

    private void zoomTo(final float target, final float focusX, final float focusY) {
        final float start = getZoom();
        final long begin = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                long time = Math.min(ZOOM_DURATION, SystemClock.uptimeMillis() - begin);
                float zoom = (float) mEasing.easeOut(time, start, target - start, ZOOM_DURATION);
                zoomBy(zoom / getZoom(), focusX, focusY);
                if (time < ZOOM_DURATION) {
                    post(this);
                }
            }
        });
    }

    /**
     * Shows the picture through matrix, moved so that it covers the view where it is larger and
     * is centred where it is smaller.
     */
    private void show(Matrix matrix) {
        RectF shown = getImageRect();
        matrix.mapRect(shown);
        matrix.postTranslate(offset(shown.left, shown.right, getWidth()), offset(shown.top, shown.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
