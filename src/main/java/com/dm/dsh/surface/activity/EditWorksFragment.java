/*
 * Edits one image. It decodes the picture named by the "imagepath" argument, adds text stickers
 * from an EditWorksTextDialog, and on save writes the edited bitmap as a JPEG into the edit-works
 * folder, putting that file into one slot of the publish request. Two request beans are read from
 * their singletons when the fragment is built: reqBeforeImgBean gives the source paths and
 * reqImgBean takes the results, and both lists are indexed by the same position. Saving with exit
 * stores reqImgBean, signals mOnDismissLoading and opens EditWorksViewActivity after 500 ms.
 */
package com.dm.dsh.surface.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dm.dsh.mvp.module.bean.PublishReqBeforeImgBean;
import com.dm.dsh.mvp.module.bean.PublishReqImgBean;
import com.dm.dsh.surface.dialog.EditWorksTextDialog;
import com.dm.dsh.utils.FileUtils;
import com.dm.dsh.utils.callback.CallBackEditWorksUtils;
import com.dm.dsh.utils.sp.PublishBeforeImgUtils;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.widgat.editimage.IMGDecoder;
import com.dm.dsh.widgat.editimage.IMGFileDecoder;
import com.dm.dsh.widgat.editimage.IMGText;
import com.dm.lib.core.mvp.MvpPresenter;
import com.dm.lib.utils.InputMethodUtils;
import com.nanchen.compresshelper.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditWorksFragment extends IMGEditBaseFragment implements EditWorksTextDialog.onTextListener {
    private static final int MAX_WIDTH = 1024; // 最大图片宽度
    private static final int MAX_HEIGHT = 1024; // 最大图片高度
    private EditWorksTextDialog mTextDialog;
    private String whichone = "";
    private String imagepath = "";

    /**
     * Read when the fragment instance is created; saveImg writes into reqImgBean and, on exit,
     * passes it back through PublishImgUtils.update.
     */
    PublishReqBeforeImgBean reqBeforeImgBean = PublishBeforeImgUtils.getInstance().getPublishBeforeImgReq();
    PublishReqImgBean reqImgBean = PublishImgUtils.getInstance().getPublishImgReq();


    /**
     * Paths go into the arguments bundle so they survive fragment recreation; getBitmap() reads
     * "imagepath" back from it.
     */
    public static EditWorksFragment createSelf(String whichone, String imagepath) {
        EditWorksFragment fragment = new EditWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("whichone", whichone);
        bundle.putString("imagepath", imagepath);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 保存编辑后的图片, 替换第 position 张
     */
    public void saveImg(int position,String imagePath, final boolean exit) {

        getmImgView();
        // Fetches the editor view again if the first call left mImgView null; with no view there
        // is nothing to save.
        if (mImgView == null) {
            mImgView = getmImgView();
        }
        if (mImgView == null)
            return;
        if (imagePath == null || TextUtils.isEmpty(imagePath)){
            return;
        }
        // Named from System.currentTimeMillis(), so a later save gets a fresh name; saveImgToDisk
        // refuses a name that already exists.
        String savePath = System.currentTimeMillis()+".jpg";


        // Writes the decoded source to the new file and returns its full path; an empty string
        // means nothing was written (existing name, undecodable source or write error), and saving
        // stops.
        savePath = saveImgToDisk(savePath,getDiskBitmap(imagePath));
        if (savePath.equals("") )return;

        // saveBitmap is given a fresh decode of the source, and its edited result then overwrites
        // the same file at full JPEG quality.
        Bitmap result = mImgView.saveBitmap(getDiskBitmap(imagePath));

        if (result != null) {
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(savePath);
                result.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // List.set replaces in place, so position must be a valid index of
            // reqImgBean.getImgs() or this throws.
            reqImgBean.getImgs().set(position,new File(savePath));

            if (exit) {
                PublishImgUtils.getInstance().update(reqImgBean);
                if (mOnDismissLoading != null) {
                    mOnDismissLoading.setOnDismissLoading();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditWorksViewActivity.startSelf(getActivity() );
                    }
                }, 500);
            }

        }
    }

    /**
     * Takes the source path from the same index of reqBeforeImgBean that saveImg then replaces in
     * reqImgBean.
     */
    public void onDoneClick(int position, boolean finish) {
        saveImg(position,reqBeforeImgBean.getImgs().get(position).getPath(),finish);
    }


    /**
     * 保存作品图片
     * @param fileName
     * @param result
     */
    public static String saveImgToDisk(String fileName, Bitmap result) {

        File mFile = new File(FileUtils.createEditWorksFolders(), fileName);
        // A source that could not be decoded has nothing to write.
        if(FileUtil.isFileExists(mFile.getPath()) || result == null){
            return "";
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(mFile);
            // Quality 100 keeps the most detail; the stream is flushed before the path is
            // returned, and finally still closes it on that return.
            result.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            return mFile.getPath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when opening or writing the file threw.
        return "";

    }

    /**
     * Returns null for an empty path or when decoding fails; any exception is swallowed and gives
     * null too.
     */
    public static Bitmap getDiskBitmap(String pathString) {
        if (TextUtils.isEmpty(pathString) ) return null;
        Bitmap bitmap = null;
        try {
            new File(pathString);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so a 1024x1024 image
            // takes 2 MB rather than 4 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeFile(pathString,options);
        } catch (Exception e) {

        }

        return bitmap;
    }


    /**
     * Set through onOnDismissLoading; saveImg calls it only when it is non-null.
     */
    OnDismissLoading mOnDismissLoading;


    public void onOnDismissLoading(OnDismissLoading mOnDismissLoading) {
        this.mOnDismissLoading = mOnDismissLoading;
    }

    public interface OnDismissLoading {
        void setOnDismissLoading();
    }


    @Override
    public void onText(IMGText text) {
        // Adds the sticker as given; setOnTextListener below skips empty text.
        mImgView.addStickerText(text);
    }

    public void onTextModeClick() {
        // The dialog is built once and reused; this fragment receives its show and dismiss events,
        // which do nothing here.
        if (mTextDialog == null) {
            mTextDialog = new EditWorksTextDialog(getActivity(), this);
            mTextDialog.setOnShowListener(this);
            mTextDialog.setOnDismissListener(this);
        }
        mTextDialog.show();
        showTextDialog();
    }

    @Override
    public void onColorChanged(int colorCode) {
        mImgView.setPenColor(colorCode);
    }

    private void clickBack(){

        // Back on the dialog's edit field dismisses a showing dialog and calls back with "2";
        // returning true consumes Back even when the dialog is not showing.
        mTextDialog.getViewEdit().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    if (mTextDialog!=null && mTextDialog.isShowing()){
                        mTextDialog.dismiss();
                        CallBackEditWorksUtils.doCallBackMethod("2");
                    }
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    private EditWorksTextDialog outSideTextDialog;


    /**
     * 强制显示文字弹框
     */
    public void showTextDialog(){
        // Needs mTextDialog to exist, so onTextModeClick must run first; this forces focus and the
        // soft keyboard onto the edit field, then records the dialog as outSideTextDialog.
        mTextDialog.getViewEdit().setFocusable(true);
        mTextDialog.getViewEdit().setFocusableInTouchMode(true);
        mTextDialog.getViewEdit().requestFocus();
        InputMethodUtils.show(mTextDialog.getViewEdit());
        setOutSideTextDialog(mTextDialog);
    }

    public EditWorksTextDialog getOutSideTextDialog() {
        return outSideTextDialog;
    }

    public void setOutSideTextDialog(EditWorksTextDialog ewTextDialog) {
        this.outSideTextDialog = ewTextDialog;
    }

    @Override
    public Bitmap getBitmap() {
        Bundle bundle = getArguments();
        // Without arguments, imagepath keeps its last value, which starts as "".
        if (bundle != null) {
            imagepath = bundle.getString("imagepath");
        }

        return getBitmap(imagepath);
    }

    public Bitmap getBitmap(String path) {
        IMGDecoder mImgDecoder = new IMGFileDecoder(path);

        Bitmap mImageBitmap = null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // First pass only fills opts with the image size and returns no bitmap; the second pass
        // decodes the pixels at inSampleSize 1, that is at full resolution.
        opts.inJustDecodeBounds = true;
        mImgDecoder.decode(opts);

        opts.inJustDecodeBounds = false;
        mImageBitmap = mImgDecoder.decode(opts);

        if (mImageBitmap == null) {
            return null;
        }

        return mImageBitmap;
    }

    @Override
    public void setOnTextListener(IMGText imgText) {

        // Empty text adds no sticker.
        if (TextUtils.isEmpty(imgText.getText())) {
        } else {
            mImgView.addStickerText(imgText);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void onCancelClick() {
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }




}
