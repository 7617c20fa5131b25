/*
 * Shows the add screen, which fetches a per-second price and a duration limit through AddPresenter
 * and lets the user pick up to 30 images for a new work. The visibility hooks and the album button
 * all call presenter.getfactor, and the shared choice flag tells getFactorSuccess which caller it
 * is answering. When choice is false it updates the price label; when true it clears old publish
 * state and opens the picker. The picker result arrives in onActivityResult under request code 188
 * and is passed to EditWorksActivity along with totalTime, which the last factor response stored.
 */
package com.dm.dsh.surface.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseFragment;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.presenter.AddPresenter;
import com.dm.dsh.mvp.view.AddView;
import com.dm.dsh.surface.activity.EditWorksActivity;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.dm.dsh.utils.FileUtils;
import com.dm.dsh.utils.ImageCompressUtils;
import com.dm.dsh.utils.PictureSelectorHelper;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.dsh.utils.sp.PublishBeforeImgUtils;
import com.dm.dsh.utils.sp.PublishEleMaxUtils;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.utils.sp.PublishInitImgUtils;
import com.dm.dsh.utils.sp.PublishLocELeUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.dsh.utils.sp.PublishVoiceUtils;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ToastMaker;
import com.flyco.roundview.RoundLinearLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddFragment extends BaseFragment<AddPresenter> implements AddView {
    RoundLinearLayout mRlGoAlbum;
    LinearLayout faddLlEmpty;
    LinearLayout fadLlFakeData;
    TextView faFactorTv;
    /**
     * Play length from the last factor response, passed on to EditWorksActivity; it stays null
     * until a response has arrived.
     */
    private String totalTime;
    private DecimalFormat df = new DecimalFormat("0.0000");
    /**
     * Images returned by the picker, replaced as a whole on each result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set just before each getfactor call: true means the album button asked, false means a
     * visibility refresh did.
     */
    private boolean choice = false;

    @Override
    protected AddPresenter initPresenter() {
        return new AddPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add;
    }

    @Override
    protected void initView() {
        mRlGoAlbum.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean getUserVisibleHint() {
        // Refreshes only when the main activity records this fragment as the last one shown, the
        // fragment is attached, a user is logged in and the user id is not empty. Each refresh
        // issues a getfactor request with choice false.
        if (MainActivityUtils.getInstance().getMainActivityReq().getBeforeFragment().equals("add")) {

            if (isAdded()) {
                if (UserUtils.getInstance().isLogin()) {
                    if (!UserUtils.getInstance().getUserId().equals("")) {
                        choice = false;
                        presenter.getfactor(false);
                    }
                }
            }
        }
        return super.getUserVisibleHint();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MainActivityBean mainActivityBean = MainActivityUtils.getInstance().getMainActivityReq();
            // Records this fragment as the last one shown, which is what getUserVisibleHint checks
            // before it refreshes.
            mainActivityBean.setBeforeFragment("add");
            MainActivityUtils.getInstance().update(mainActivityBean);
            if (!UserUtils.getInstance().getUserId().equals("")) {
                choice = false;
                presenter.getfactor(false);
            }
        }
    }

    @Override
    protected void onClickOnlyFirst(View v) {
        if (v == mRlGoAlbum) {
            // The flag must be set before the request so that the success callback opens the album
            // instead of updating the label.
            choice = true;
            presenter.getfactor(true);
        }
    }

    /**
     * Deletes compressed files and the edit-works folder contents, then resets each publish store
     * so a new selection starts without state from an earlier work.
     */
    private void initPublishData() {
        //清楚临时文件夹
        ImageCompressUtils.deleteCompressFile();
        FileUtils.delAllFile(FileUtils.createEditWorksFolders().toString());
        //初始化
        PublishUtils.getInstance().init();
        PublishLocELeUtils.getInstance().init();
        PublishInitImgUtils.getInstance().init();
        PublishEleMaxUtils.getInstance().init();
        PublishBeforeImgUtils.getInstance().init();
        PublishImgUtils.getInstance().init();
        PublishVoiceUtils.getInstance().init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code given to PictureSelectorHelper in getFactorSuccess, so
                // only that picker's result is handled here.
                case 188:
                    //图片选择回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    EditWorksActivity.startSelf(getActivity(), selectList, true, totalTime);
                    break;
            }
        }
    }

    @Override
    public void getFactorSuccess(int code, RedbackageFactorBean data) {
        totalTime = data.getPlay_long();
        // On the album path, temp data is cleared before the picker opens so the new selection is
        // not mixed with old files. The flag is then reset so that a later refresh only updates
        // the label.
        if (choice) {
            //清楚之前文件加目录
            initPublishData();
            LogUtils.e("addaddaddaddaddaddadd", "打开相册");

            //图片选取
            PictureSelectorHelper pictureSelectorHelper = PictureSelectorHelper.with(AddFragment.this, 188)
                    .maxSelectNum(30);
            pictureSelectorHelper.selectPhoto();
            choice = false;
        } else {
            String faceAmount;
            // An is_plat_bonus of "0" picks user_red_pay_plant as the per-second amount, and any
            // other value picks work_red_pay. For example, with is_plat_bonus "1" and play_long
            // "60", the label shows the work_red_pay amount and a 60 second limit.
            if (data.getIs_plat_bonus().equals("0")) {
                faceAmount = data.getUser_red_pay_plant();
            } else {
                faceAmount = data.getWork_red_pay();
            }
            faFactorTv.setText("每秒所需金额" + PublishPayDetailActivity.subZeroAndDot(faceAmount) + "元，作品时长不能超" + totalTime + "秒");
        }
    }

    @Override
    public void getFactorFail(int code, String message) {
        // A failure only shows the server message; it neither updates the label nor opens the
        // album.
        ToastMaker.showShort(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
