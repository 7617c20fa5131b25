/*
 * Provides the shared screen for editing a bitmap. onCreate asks the subclass for the image
 * through getBitmap; only if one is returned does it inflate the editing layout, find the canvas
 * and color picker, and show the image, and otherwise the activity closes at once. Cancel clicks,
 * color selections and text dialog results are routed to abstract hooks (onCancelClick,
 * onColorChanged, onText), alongside clip hooks for reset, cancel, done and rotate, so subclasses
 * supply all behaviour. The canvas field is shared with subclasses and is set only after the
 * layout exists.
 */
package com.dm.dsh.surface.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.presenter.EditWorksPresenter;
import com.dm.dsh.surface.dialog.EditWorksTextDialog;
import com.dm.dsh.widgat.editimage.IMGColorGroup;
import com.dm.dsh.widgat.editimage.IMGText;
import com.dm.dsh.widgat.editimage.IMGView;
import com.dm.lib.core.mvp.MvpPresenter;

abstract class IMGEditBaseActivity<P extends MvpPresenter> extends BaseActivity<EditWorksPresenter> implements View.OnClickListener,
        EditWorksTextDialog.Callback,
        RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {


    /**
     * Canvas that shows and edits the bitmap; it stays null when getBitmap returned null, because
     * the layout is never inflated in that case.
     */
    protected IMGView mImgView;

    // 涂鸦,贴图
    private EditWorksTextDialog mTextDialog;
    private IMGColorGroup mColorGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getBitmap runs before any content view is set, so an implementation cannot rely on views
        // from this layout.
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            setContentView(R.layout.image_edit_activity);
            initViews();
            mImgView.setImageBitmap(bitmap);
        } else {
            // With no bitmap there is nothing to edit, so the activity finishes without inflating
            // anything.
            finish();
        }
    }

    private void initViews() {
        mImgView = findViewById(R.id.image_canvas);
        mColorGroup = findViewById(R.id.cg_colors);
        // The activity is its own listener, so every selection goes through onCheckedChanged and
        // on to onColorChanged.
        mColorGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 获取图片来源
     *
     * @return 来源
     */
    public abstract Bitmap getBitmap();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel view is handled; clicks with any other id do nothing unless a subclass
        // overrides onClick.
        if (id == R.id.tv_cancel) {
            onCancelClick();
        }

    }

    /********************************

     涂鸦操作

     ********************************/

    @Override
    public abstract void onText(IMGText text);

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The color is read from the group instead of mapping checkedId, so subclasses receive a
        // color value rather than a view id.
        onColorChanged(mColorGroup.getCheckColor());
    }

    public abstract void onColorChanged(int checkedColor);

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
    /**
     * 退出当前界面
     */
    public abstract void onCancelClick();

    /********************************

     剪裁操作

     ********************************/

    /**
     * 重置图片
     */
    public abstract void onResetClipClick();

    /**
     * 取消剪裁
     */
    public abstract void onCancelClipClick();

    /**
     * 完成剪裁
     */
    public abstract void onDoneClipClick();

    /**
     * 旋转图片
     */
    public abstract void onRotateClipClick();
}
