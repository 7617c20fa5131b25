/*
 * Fragment counterpart of the editing screen. onCreateView asks the subclass for a bitmap,
 * inflates the same editing layout, finds the canvas, shows the image, and calls the onCreated
 * hook before returning the root view. getLayoutId returns 0 and initPresenter returns null,
 * because the view is inflated directly here. The root view is kept so onResume can find the
 * canvas again and reload the bitmap if the canvas reference was cleared. Cancel clicks and text
 * or color events are handed to abstract hooks.
 */
package com.dm.dsh.surface.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseFragment;
import com.dm.dsh.surface.dialog.EditWorksTextDialog;
import com.dm.dsh.widgat.editimage.IMGText;
import com.dm.dsh.widgat.editimage.IMGView;
import com.dm.lib.core.mvp.MvpPresenter;

abstract class IMGEditBaseFragment extends BaseFragment implements View.OnClickListener,
        EditWorksTextDialog.Callback,
        DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {

    protected IMGView mImgView;

    /**
     * Lets a caller swap the canvas that the subclass hooks operate on.
     */
    public void setmImgView(IMGView imgView) {
        this.mImgView = imgView;
    }

    public IMGView getmImgView() {
        return mImgView;
    }

    // 涂鸦,贴图
    private EditWorksTextDialog mTextDialog;
    private View view;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected abstract void loadData();

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bitmap bitmap = getBitmap();
        view = inflater.inflate(R.layout.image_edit_activity, container, false);
        mImgView = view.findViewById(R.id.image_canvas);
        mImgView.setImageBitmap(bitmap);
        // onCreated runs once the canvas already holds the image, so overrides can configure
        // mImgView before the view is returned.
        onCreated();
        setmImgView(mImgView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on the root view stored in onCreateView; the bitmap is fetched again from
        // getBitmap because the canvas reference was lost.
        if (mImgView == null) {
            Bitmap bitmap = getBitmap();
            mImgView = view.findViewById(R.id.image_canvas);
            mImgView.setImageBitmap(bitmap);
        }
    }

    /**
     * Empty hook for subclasses, called from onCreateView after the image is set.
     */
    public void onCreated() {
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
        if (id == R.id.tv_cancel) {
            onCancelClick();
        }

    }

    /********************************

     涂鸦操作

     ********************************/

    @Override
    public abstract void onText(IMGText text);

    public abstract void onColorChanged(int checkedColor);


    /**
     * 退出当前界面
     */
    public abstract void onCancelClick();

}
