package com.dm.dsh.surface.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.surface.fragment.TextStickerFragment;
import com.dm.dsh.widgat.TouchImageViewer;
import com.dm.lib.core.mvp.MvpPresenter;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Adds text to the image at the "file_path" extra. TextStickerFragment edits the text on the panel
 * over mainImage; "完成" draws it into the image, which is written back to the same file
 * (RESULT_OK) when text was entered, and the screen closes.
 */
public class TextStickerActivity extends BaseActivity {

    /**
     * 5 while the text panel is shown, 0 otherwise.
     */
    public int mode = 0;
    public TouchImageViewer mainImage;
    private Bitmap mainBitmap;
    private boolean mChanged = false;
    private TextStickerFragment mTextStickerFragment;

    public static Dialog getLoadingDialog(Context context, int msgResId, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(msgResId));
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_sticker;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mainBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("file_path"));
        if (mainBitmap == null) {
            finish();
            return;
        }
        mainImage = findViewById(R.id.main_image);
        mainImage.setImageBitmap(mainBitmap);
        findViewById(R.id.ats_apply_tv).setOnClickListener(this);
        mTextStickerFragment = (TextStickerFragment) getSupportFragmentManager().findFragmentById(R.id.ats_fragment_container);
        if (mTextStickerFragment == null) {
            mTextStickerFragment = TextStickerFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ats_fragment_container, mTextStickerFragment)
                    .commit();
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * The fragment has built its panel by now (its onActivityCreated runs in onStart).
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mTextStickerFragment != null) {
            mTextStickerFragment.onShow();
        }
    }

    @Override
    public boolean onClickWithoutLogin(View v) {
        if (v.getId() == R.id.ats_apply_tv) {
            mTextStickerFragment.applyTextImage();
            return true;
        }
        return false;
    }

    public Bitmap getMainBit() {
        return mainBitmap;
    }

    /**
     * Shows the new bitmap; changed tells whether text was drawn into it.
     */
    public void changeMainBitmap(Bitmap bitmap, boolean changed) {
        mainBitmap = bitmap;
        mChanged = mChanged || changed;
        mainImage.setImageBitmap(mainBitmap);
    }

    /**
     * Writes the image back to its file when text was added, then closes.
     */
    public void saveEditImage() {
        if (mChanged) {
            try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra("file_path"))) {
                mainBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                setResult(RESULT_OK);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
