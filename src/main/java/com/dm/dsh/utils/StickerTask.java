/*
 * Draws stickers onto a copy of an image in the background while a loading dialog is shown. It
 * inverts the activity image view's matrix so that subclasses can map view coordinates back onto
 * bitmap pixels. handleImage draws on the worker thread, and onPostResult receives the finished
 * bitmap on the main thread.
 */
package com.dm.dsh.utils;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.dm.dsh.R;
import com.dm.dsh.surface.activity.TextStickerActivity;

public abstract class StickerTask extends AsyncTask<Bitmap, Void, Bitmap>{
    private TextStickerActivity mContext;
    private Dialog dialog;
    public StickerTask(TextStickerActivity context) {
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // For a finishing activity no dialog is created. The null checks in the later callbacks
        // rely on this.
        if(mContext.isFinishing())
            return;
        dialog = TextStickerActivity.getLoadingDialog(mContext, R.string.saving_image, false);
        dialog.show();
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        Matrix matrix = mContext.mainImage.getImageViewMatrix();
        Bitmap resultBit = Bitmap.createBitmap(params[0]);
        // Canvas needs a mutable bitmap, so the source is copied as a mutable ARGB_8888 bitmap.
        resultBit = resultBit.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBit);
        //得到Activity中imageView的变化矩阵的逆矩阵，将StickerView中的贴图不失真的贴到原图上。
        float[] values = new float[9];
        matrix.getValues(values);
        Matrix3 matrix3 = new Matrix3(values);
        // Matrix3's inverse covers only scale and translation, so any rotation or skew in the view
        // matrix is dropped.
        matrix3 = matrix3.inverseMatrix();
        Matrix matrixReverse = new Matrix();
        matrixReverse.setValues(matrix3.getValues());
        //业务处理，主要用于绘制各种的贴图
        handleImage(canvas, matrixReverse);
        return resultBit;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onCancelled(Bitmap bitmap) {
        super.onCancelled(bitmap);
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // The result is delivered before the dialog is dismissed.
        onPostResult(result);
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Runs on the background thread. The matrix maps view coordinates to pixels in the original
     * bitmap.
     */
    public abstract void handleImage(Canvas canvas, Matrix m);
    public abstract void onPostResult(Bitmap result);
}
