/*
 * Lets the user review a batch of picked images before publishing: it compresses them on a
 * background thread, shows each in a pager fragment, deletes pages, sets per-image play seconds
 * under a total cap, adds text and finally asks every fragment to save its edit. State is shared
 * through the Publish*Utils singletons: PublishUtils holds works_seconds and total_duration, and
 * the before, img and init stores hold image file lists. The order is fixed: initView reads the
 * intent extras and calls setData, which starts rPic. rPic posts the compressed list and then the
 * fragments to handler, and handler calls setWorks to build the pager and write the stores. The
 * screen's lists, the adapter pages and works_seconds are all indexed by page position and must
 * stay aligned.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.PublishReqBeforeImgBean;
import com.dm.dsh.mvp.module.bean.PublishReqImgBean;
import com.dm.dsh.mvp.module.bean.PublishReqInitImgBean;
import com.dm.dsh.mvp.presenter.EditWorksPresenter;
import com.dm.dsh.surface.adapter.EditWorksFgVPAdapter;
import com.dm.dsh.surface.dialog.EditWorksTextDialog;
import com.dm.dsh.utils.ImageCompressUtils;
import com.dm.dsh.utils.PictureSelectorHelper;
import com.dm.dsh.utils.callback.CallBackEditWorksUtils;
import com.dm.dsh.utils.callback.ValueInterfaceEditWorks;
import com.dm.dsh.utils.sp.PublishBeforeImgUtils;
import com.dm.dsh.utils.sp.PublishEleMaxUtils;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.utils.sp.PublishInitImgUtils;
import com.dm.dsh.utils.sp.PublishLocELeUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.dsh.utils.sp.PublishVoiceUtils;
import com.dm.dsh.widgat.NoScrollViewPager;
import com.dm.dsh.widgat.editimage.IMGStickerTextView;
import com.dm.lib.core.dialog.TipDialog;
import com.dm.lib.core.listener.SimpleCallback;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ToastMaker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightImageClickListener;

/**
 * @description:编辑作品
 */
public class EditWorksActivity extends BaseActivity<EditWorksPresenter> implements View.OnClickListener, IMGStickerTextView.ShowTextDialog, ValueInterfaceEditWorks {
    /**
     * The view fields are used without assignment here, so they must already be bound by the time
     * initView runs.
     */
    SimpleActionBar aewSimpleactionbar;
    NoScrollViewPager aewViewpager;
    TextView aewPlayLongTime;
    LinearLayout aewEditInit;
    TextView aewEditText;
    TextView aewIndicator;
    Button nextButton;
    FrameLayout editWorksTextFl;
    private EditWorksTextDialog mTextDialog;
    private ArrayList<Fragment> fragments;
    private EditWorksFgVPAdapter worksFgVPAdapter;
    private List<LocalMedia> mSelectList;
    private List<LocalMedia> mSelectListBefore = new ArrayList<>();
    private List<LocalMedia> mSelectListInit = new ArrayList<>();
    private List<String> compressPics = new ArrayList<>();
    /**
     * Index of the page on screen, kept in step by onPageSelected; the time panel, text mode and
     * the seconds store all use it.
     */
    private int currentImageIndex = 0;
    LinearLayout editWorksPlayTimeInclude;
    ImageView ewptTimeLess;
    ImageView ewptTimePlus;
    TextView ewptTimeTextNum;
    PublishReqBeforeImgBean reqBeforeBean;
    PublishReqImgBean reqImgBean;
    PublishReqInitImgBean reqInitImgBean;
    public String path;
    private boolean isOpenAlbum = false;
    /**
     * True for a fresh pick, which resets every image to 1 second; false when reopening, which
     * reuses the stored edited images and their stored seconds.
     */
    private boolean isInitPicTime = true;//是否是新采图
    private int total_duration;
    /**
     * Maximum total play time in seconds, passed as a string in the intent and parsed with
     * Integer.parseInt wherever a limit is checked.
     */
    private String totalTime;
    private int timeI;
    private String time;
    private int totalT;
    private int totalbeT;
    int pageSeconds;
    private ShowAddText mShowAddText;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so rPic's messages are handled on the UI thread. rPic sends what 0 before
     * what 1 to this same handler, so mSelectList already holds the compressed copies when
     * setWorks runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //给Fragment添加url及id
                    fragments = (ArrayList<Fragment>) msg.obj;
                    //填充数据
                    EditWorksActivity.this.setWorks();
                    // The loading dialog shown in setData is dismissed half a second after the
                    // pager has been filled.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EditWorksActivity.this.dismissLoadingDialog();
                        }
                    }, 500);
                    break;
                default:
                    //压缩图片
                    mSelectList = (List<LocalMedia>) msg.obj;
                    break;
            }
        }
    };

    //开启子继程进行图片压缩、添加fragment的URL及resourceId
    Runnable rPic = new Runnable() {
        @Override
        public void run() {


            // Each compressed file is wrapped in a new LocalMedia that carries only its path, in
            // the same order as mSelectList, so index i still refers to the same picture.
            List<LocalMedia> selectList = new ArrayList<>();
            LogUtils.e("ImageCompressUtils", "mSelectList.get(i).getPath()" + mSelectList.get(0).getPath());
            for (int i = 0; i < mSelectList.size(); i++) {
                File file = ImageCompressUtils.compress(new File(mSelectList.get(i).getPath()));
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(file.getPath());
                selectList.add(localMedia);
            }
            while (true) {
                if (selectList.size() != mSelectList.size()) {

                } else {
                    break;
                }
            }
            // The compressed list goes out first as what 0, so handler swaps mSelectList before
            // the fragments message arrives.
            Message msg0 = new Message();
            msg0.obj = selectList;
            msg0.what = 0;
            handler.sendMessage(msg0);
            ArrayList<Fragment> fragments = new ArrayList<>();
            //赋值一次Fragment
            for (int i = 0; i < mSelectList.size(); i++) {
                // Each fragment gets its position as a string id and the path of the compressed
                // file, not the original.
                fragments.add(EditWorksFragment.createSelf(i + "", selectList.get(i).getPath()));
            }
            Message msg = new Message();
            msg.obj = fragments;
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };

    /**
     * Launches this screen for result with request code 1. The list must really be an ArrayList,
     * since it is cast to one before it is put into the intent.
     */
    public static void startSelf(Activity mActivity, List<LocalMedia> mSelectList, boolean isInitPicTime, String totalTime) {
        Intent intent = new Intent(mActivity, EditWorksActivity.class);
        intent.putParcelableArrayListExtra("selectList", (ArrayList<LocalMedia>) mSelectList);
        intent.putExtra("isInitPicTime", isInitPicTime);
        intent.putExtra("totalTime", totalTime);
        mActivity.startActivityForResult(intent, 1);

    }


    @Override
    protected EditWorksPresenter initPresenter() {
        return new EditWorksPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_works;
    }


    @Override
    protected void initView() {
        // Registers this activity with CallBackEditWorksUtils, so calls to Send from elsewhere can
        // hide or show the toolbar, indicator and edit row.
        CallBackEditWorksUtils.setCallBack(this);

        totalTime = getIntent().getStringExtra("totalTime");

        mSelectList = getIntent().getParcelableArrayListExtra("selectList");
        // The before and init lists are separate copies, so removing from mSelectList does not
        // change them. Before keeps the originals for reopening the picker, and init is trimmed in
        // step with deletions.
        mSelectListBefore = new ArrayList<>(mSelectList);
        mSelectListInit = new ArrayList<>(mSelectList);
        isInitPicTime = getIntent().getBooleanExtra("isInitPicTime", false);
        //左返回//右删除当前图片
        aewSimpleactionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {

                // On confirmation it deletes the compressed files and resets every publish store
                // before closing, so nothing from this session is left stored.
                TipDialog.with(getContext())
                        .cancelable(true)
                        .message(R.string.cancel_edit_works)
                        .onYes(new SimpleCallback<Void>() {
                            @Override
                            public void onResult(Void data) {
                                initPublishData();
                                finish();
                            }
                        })
                        .show();

            }
        });
        // Deletes the page on screen from every parallel list. For example, with three images and
        // index 1 removed, mSelectList, fragments, the adapter page, mSelectListInit and
        // works_seconds each drop entry 1. A works_seconds list of ["2","3","1"] becomes
        // ["2","1"], and the stored total_duration becomes "3".
        aewSimpleactionbar.setOnRightImageClickListener(new OnRightImageClickListener() {
            @Override
            public void onClick() {

                int index = aewViewpager.getCurrentItem();
                if (mSelectList.size() > 0) {
                    mSelectList.remove(index);
                    fragments.remove(index);
                    worksFgVPAdapter.delPage(index);
                    timeI = timeI - 1;
                }
                PublishReqBean mPublishReqBean = PublishUtils.getInstance().getPublishReq();
                ewptTimeTextNum.setText(mPublishReqBean.getWorks_seconds().get(index) + "");
                total_duration = Integer.parseInt(mPublishReqBean.getTotal_duration());
                totalT = Integer.parseInt(totalTime) - Integer.parseInt(mPublishReqBean.getTotal_duration());
                aewIndicator.setText(Html.fromHtml("<font color='#ff00000'>" + (aewViewpager.getCurrentItem() + 1) + "</font><font>" + "/" + mSelectList.size() + "</font>"));

                //直接把删选出来的剩余的图片数据据传递给Utils,替换掉多余的图片
                reqBeforeBean = PublishBeforeImgUtils.getInstance().getPublishBeforeImgReq();
                reqImgBean = PublishImgUtils.getInstance().getPublishImgReq();
                reqInitImgBean = PublishInitImgUtils.getInstance().getPublishInitImgReq();
                // The before and img stores are both rebuilt from the remaining paths, so they
                // keep the same list after a deletion.
                List<File> imgs = new ArrayList<>();
                for (int i = 0; i < mSelectList.size(); i++) {
                    imgs.add(new File(mSelectList.get(i).getPath()));
                }
                reqBeforeBean.setImgs(imgs);
                reqImgBean.setImgs(imgs);
                PublishBeforeImgUtils.getInstance().update(reqBeforeBean);
                PublishImgUtils.getInstance().update(reqImgBean);

                //直接把删选出来的剩余的图片数据据传递给Utils,替换掉多余的图片
                List<File> imgsNomal = new ArrayList<>();
                // mSelectListInit loses the same index as mSelectList, keeping the init store
                // aligned with the pages.
                if (mSelectListInit.size() > 0) {
                    mSelectListInit.remove(index);
                }
                for (int i = 0; i < mSelectListInit.size(); i++) {
                    imgsNomal.add(new File(mSelectListInit.get(i).getPath()));
                }
                reqInitImgBean.setImgs(imgsNomal);
                PublishInitImgUtils.getInstance().update(reqInitImgBean);

                PublishReqBean publishReqBean = PublishUtils.getInstance().getPublishReq();
                List<String> works_seconds = publishReqBean.getWorks_seconds();
                works_seconds.remove(index);

                //删除后将剩余的图片时间存储到实体类中保存
                int totalPlayTime = 0;
                // total_duration is recomputed as the sum of the remaining per-image seconds
                // rather than by subtracting, so it always matches works_seconds.
                for (int i = 0; i < works_seconds.size(); i++) {
                    totalPlayTime = totalPlayTime + Integer.valueOf(works_seconds.get(i));
                }
                publishReqBean.setTotal_duration(totalPlayTime + "");
                PublishUtils.getInstance().update(publishReqBean);

                // Closes the screen once the last image is deleted, since there is no page left to
                // show.
                if (mSelectList.size() == 0) {
                    finish();
                }
            }
        });
        ewptTimeTextNum = findViewById(R.id.ewpt_time_text_num);
        //不是新生成的数据
        if (!isInitPicTime) {
            List<File> imgs = PublishImgUtils.getInstance().getPublishImgReq().getImgs();
            for (int i = 0; i < imgs.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(imgs.get(i).getPath());
                mSelectList.set(i, localMedia);
            }
        }
        setData();
    }

    /**
     * Writes the init image store: the stored edited files when reopening, otherwise the selected
     * paths. It then shows the loading dialog, which handler's what 1 branch dismisses after rPic
     * finishes.
     */
    public void setData() {

        reqInitImgBean = PublishInitImgUtils.getInstance().getPublishInitImgReq();
        List<File> imgs = new ArrayList<>();
        if (!isInitPicTime) {
            imgs = PublishImgUtils.getInstance().getPublishImgReq().getImgs();
        } else {
            for (int i = 0; i < mSelectList.size(); i++) {
                imgs.add(new File(mSelectList.get(i).getPath()));
            }
        }
        reqInitImgBean.setImgs(imgs);
        PublishInitImgUtils.getInstance().update(reqInitImgBean);
        showLoadingDialog();

        // rPic runs on a thread of its own, so the loading dialog shows while the images are
        // compressed.
        new Thread(rPic).start();


    }

    /**
     * Request 188 is the picker opened by previous(). On OK the activity closes and relaunches
     * itself with the new selection and isInitPicTime true, so every image starts again at 1
     * second. When the result is not OK, request 199 is ignored and any other request, including a
     * cancelled 188, closes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("RRR", "resultCode==" + resultCode);
        LogUtils.e("RRR", "RESULT_OK==" + RESULT_OK);
        LogUtils.e("RRR", "requestCode==" + requestCode);
        //如果返回码是可以用的
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                LogUtils.e("RRR", "重新选择了图片==");
                mSelectList.clear();
                mSelectListBefore.clear();
                mSelectListInit.clear();
                fragments.clear();
                worksFgVPAdapter.clearPage();
                mSelectList = PictureSelector.obtainMultipleResult(data);
                mSelectListBefore = PictureSelector.obtainMultipleResult(data);
                mSelectListInit = PictureSelector.obtainMultipleResult(data);
                finish();
                //去重新启动当前Activity
                startSelf(getActivity(), mSelectList, true, totalTime);


            }


        } else if (requestCode == 199) {

        } else {
            finish();
        }
    }


    /**
     * Builds the pager once the fragments exist. The offscreen limit equals the page count, so
     * every fragment stays alive; saveEdit, text mode and the delete handler all reach fragments
     * by index, not just the one on screen.
     */
    private void setWorks() {

        worksFgVPAdapter = new EditWorksFgVPAdapter(getSupportFragmentManager(), fragments, mSelectList);
        aewViewpager.setAdapter(worksFgVPAdapter);
        aewViewpager.setOffscreenPageLimit(mSelectList.size());
        //可否滑动
        aewViewpager.setScroll(true);
        //将压缩比的图及里面的配置给更新了
        reqBeforeBean = PublishBeforeImgUtils.getInstance().getPublishBeforeImgReq();
        reqImgBean = PublishImgUtils.getInstance().getPublishImgReq();
        List<File> imgs = new ArrayList<>();
        for (int i = 0; i < mSelectList.size(); i++) {
            imgs.add(new File(mSelectList.get(i).getPath()));
        }
        // Both the before and img stores now point at the compressed files rather than the
        // originals.
        reqBeforeBean.setImgs(imgs);
        reqImgBean.setImgs(imgs);
        PublishBeforeImgUtils.getInstance().update(reqBeforeBean);
        PublishImgUtils.getInstance().update(reqImgBean);
        currentImageIndex = 0;
        path = mSelectList.get(0).getPath();

        // A fresh pick gives each image 1 second, so total_duration equals the image count: 4
        // images give ["1","1","1","1"] and "4".
        if (isInitPicTime) {
            PublishReqBean publishReqBean = PublishUtils.getInstance().getPublishReq();
            List<String> workTime = new ArrayList<>();
            for (int i = 0; i < mSelectList.size(); i++) {
                workTime.add("1");
            }
            publishReqBean.setWorks_seconds(workTime);

            int totalTime = 0;
            for (int i = 0; i < workTime.size(); i++) {
                totalTime = totalTime + Integer.valueOf(workTime.get(i));
            }
            publishReqBean.setTotal_duration(totalTime + "");
            PublishUtils.getInstance().update(publishReqBean);
        }

        aewIndicator.setText(Html.fromHtml("<font color='#ff00000'>" + 1 + "</font><font>" + "/" + mSelectList.size() + "</font>"));
        // Keeps the indicator, path and currentImageIndex in step with the visible page.
        aewViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                aewIndicator.setText(Html.fromHtml("<font color='#ff00000'>" + (i + 1) + "</font><font>" + "/" + mSelectList.size() + "</font>"));
                path = mSelectList.get(i).getPath();
                currentImageIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The limit is set again with the same value after the listener is added.
        aewViewpager.setOffscreenPageLimit(mSelectList.size());

    }

    @Override
    protected void loadData() {
    }


    /**
     * Re-enables the next button, which the next-step click disables to block repeated taps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nextButton.setEnabled(true);
    }

    /**
     * 保存编辑好的数据
     *
     * @param currentImageIndex
     */
    public void saveEdit(final int currentImageIndex) {
        if (currentImageIndex == fragments.size() - 1) {
            ((EditWorksFragment) fragments.get(currentImageIndex)).onDoneClick(currentImageIndex, true);
        } else {
            ((EditWorksFragment) fragments.get(currentImageIndex)).onDoneClick(currentImageIndex, false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoadingDialog();
    }


    /**
     * The back key reopens the picker instead of closing the screen; the loading dialog is
     * dismissed first so it does not stay over the picker.
     */
    @Override
    public void onBackPressed() {
        dismissLoadingDialog();
        previous();
    }

    /**
     * Reopens the picker with the original images preselected, up to 30, using request code 188.
     * If the original list is empty, it is rebuilt from the paths in the init store.
     */
    private void previous() {
        //上一步需要的选择是原图 ,而不是被编辑过的所有图
        if (mSelectListBefore.size() == 0) {
            mSelectListBefore.clear();
            List<File> imgs1 = PublishInitImgUtils.getInstance().getPublishInitImgReq().getImgs();
            for (int i = 0; i < imgs1.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(imgs1.get(i).getPath());
                mSelectListBefore.add(localMedia);
            }
        }
        PictureSelectorHelper.with(EditWorksActivity.this, 188, mSelectListBefore).maxSelectNum(30).selectPhoto();
    }

    @Override
    protected void onClickOnlyFirst(View v) {
        super.onClickOnlyFirst(v);
        switch (v.getId()) {
            // Opens the time panel and turns off swiping, so currentImageIndex cannot change while
            // a value is being edited. totalT is the time left: with totalTime "10" and stored
            // seconds ["2","3"], totalbeT is 5 and totalT is 5.
            case R.id.aew_play_long_time:
                aewViewpager.setScroll(false);
                aewEditInit.setVisibility(View.GONE);
                aewIndicator.setVisibility(View.GONE);
                editWorksPlayTimeInclude.setVisibility(View.VISIBLE);
                PublishReqBean publishReq = PublishUtils.getInstance().getPublishReq();
                ewptTimeTextNum.setText(publishReq.getWorks_seconds().get(currentImageIndex) + "");

                List<String> getWorksS = publishReq.getWorks_seconds();
                totalbeT = 0;
                for (int i = 0; i < getWorksS.size(); i++) {
                    totalbeT = totalbeT + Integer.parseInt(getWorksS.get(i));
                    LogUtils.e("------------------", "worksS=size=i=" + i + "==" + Integer.parseInt(getWorksS.get(i)));
                }
                LogUtils.e("------------------", "worksS=size=totalTime=" + totalTime);
                LogUtils.e("------------------", "worksS=size=totalbeT=" + totalbeT);

                totalT = Integer.parseInt(totalTime) - totalbeT;
                LogUtils.e("------------------", "worksS=size=totalT=" + totalT);


                time = String.valueOf(publishReq.getWorks_seconds().get(currentImageIndex));
                timeI = Integer.valueOf(time);

                break;

            // Works on the shown number, not the stored one, and never goes below 1 second.
            case R.id.ewpt_time_less:
                time = ewptTimeTextNum.getText().toString();
                timeI = Integer.valueOf(time);
                if (timeI > 1) {
                    timeI = timeI - 1;

                    ewptTimeTextNum.setText(timeI + "");
                }
                break;

            // pageSeconds is the current page's stored value, so sum minus pageSeconds is what the
            // other pages use. With a cap of 10, stored [2,3,4], index 1 and 3 shown: 6 plus 3 is
            // under 10, so it rises to 4. The next press gives 6 plus 4 equals 10 and shows the
            // toast, so a page can reach at most the cap minus the other pages.
            case R.id.ewpt_time_plus:

                PublishReqBean mPublishReqBean = PublishUtils.getInstance().getPublishReq();

                total_duration = Integer.parseInt(totalTime);
                List<String> worksS = mPublishReqBean.getWorks_seconds();
                //总的时长
                int sum = 0;
                //选中的总时长
                for (int i = 0; i < worksS.size(); i++) {
                    sum = sum + Integer.valueOf(worksS.get(i));
                    if (i == currentImageIndex) {
                        pageSeconds = Integer.valueOf(worksS.get(i));
                    }
                }
                time = ewptTimeTextNum.getText().toString();
                timeI = Integer.valueOf(time);
                if ((sum - pageSeconds) + timeI >= total_duration) {
                    ToastMaker.showShort(R.string.publish_max_time);
                } else {
                    timeI = timeI + 1;
                    ewptTimeTextNum.setText(timeI + "");
                }
                // Reset after each press, so a later press cannot reuse a stale value if the loop
                // does not reach the current index.
                pageSeconds = 0;
                break;
            // Commits the shown seconds into works_seconds at the current index and recomputes
            // total_duration from all entries, then restores swiping and the normal controls.
            case R.id.ewpt_comfirm:
                //确定按钮
                aewViewpager.setScroll(true);
                aewEditInit.setVisibility(View.VISIBLE);
                aewIndicator.setVisibility(View.VISIBLE);
                editWorksPlayTimeInclude.setVisibility(View.GONE);
                PublishReqBean mPublishReqBean_2 = PublishUtils.getInstance().getPublishReq();
                mPublishReqBean_2.getWorks_seconds().set(currentImageIndex, ewptTimeTextNum.getText().toString());
                List<String> worksS_2 = mPublishReqBean_2.getWorks_seconds();
                //总的时长
                int sum_2 = 0;
                for (int i = 0; i < worksS_2.size(); i++) {
                    sum_2 = sum_2 + Integer.valueOf(worksS_2.get(i));
                }
                mPublishReqBean_2.setTotal_duration(sum_2 + "");
                PublishUtils.getInstance().update(mPublishReqBean_2);
                break;

            // Closes the panel without writing, so the stored seconds stay as they were.
            case R.id.ewpt_cancel:
                //取消按钮
                aewViewpager.setScroll(true);
                aewEditInit.setVisibility(View.VISIBLE);
                aewIndicator.setVisibility(View.VISIBLE);
                editWorksPlayTimeInclude.setVisibility(View.GONE);
                break;
            case R.id.aew_previous:
                previous();
                break;
            // Hides the toolbar, indicator and edit row while the current fragment is in text
            // mode. The listener set on that fragment's dialog shows them again when the dialog
            // hides.
            case R.id.aew_edit_text:
                aewIndicator.setVisibility(View.GONE);
                aewEditInit.setVisibility(View.GONE);
                aewSimpleactionbar.setVisibility(View.GONE);
                ((EditWorksFragment) fragments.get(currentImageIndex)).onTextModeClick();
                mTextDialog = ((EditWorksFragment) fragments.get(currentImageIndex)).getOutSideTextDialog();
                mTextDialog.setOnTextListener(new EditWorksTextDialog.HideTextDialog() {
                    @Override
                    public void setOnTextListener() {

                        aewIndicator.setVisibility(View.VISIBLE);
                        aewEditInit.setVisibility(View.VISIBLE);
                        aewSimpleactionbar.setVisibility(View.VISIBLE);
                    }
                });
                break;
            // The dismiss listener below is registered in this same click, before the posted
            // runnables run, so it is already in place when saveEdit reaches the last fragment.
            // The button stays disabled until onResume.
            case R.id.aew_next_step:
                //点击进入下一步动作，开启子线程去处理
                //此时使其不能点击防止粗暴点击
                nextButton.setEnabled(false);
                //弹dialog
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //采取静默调用方式
                        LogUtils.e("--------------", "fragments.size()===" + fragments.size());
                        // saveEdit runs for every fragment, including pages not on screen, which
                        // works because setWorks keeps all of them alive.
                        for (int i = 0; i < fragments.size(); i++) {
                            LogUtils.e("--------------", "save-pic===" + i);
                            saveEdit(i);
                        }
                    }
                }, 0);

                //处理 dialog  消失情况 .根据最后一张的情况动态改变
                int index = fragments.size() - 1;

                ((EditWorksFragment) fragments.get(index)).onOnDismissLoading(new EditWorksFragment.OnDismissLoading() {
                    @Override
                    public void setOnDismissLoading() {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditWorksActivity.this.dismissLoadingDialog();
                            }
                        }, 500);
                    }
                });

                break;
            default:
                break;
        }


    }


    /**
     * "1" hides the toolbar, indicator and edit row; any other value shows them.
     */
    @Override
    public void Send(String s) {
        if (s.equals("1")) {
            aewIndicator.setVisibility(View.GONE);
            aewEditInit.setVisibility(View.GONE);
            aewSimpleactionbar.setVisibility(View.GONE);
        } else {
            aewIndicator.setVisibility(View.VISIBLE);
            aewEditInit.setVisibility(View.VISIBLE);
            aewSimpleactionbar.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void setOnTextListener() {

    }

    /**
     * Stores the listener in mShowAddText.
     */
    public void showAddText(ShowAddText showAddText) {
        this.mShowAddText = showAddText;

    }

    public interface ShowAddText {
        void showAddText();
    }


    /**
     * Deletes the compressed image files and resets every publish store, so the next publish
     * starts empty.
     */
    private void initPublishData() {
        //发布删除生成的文件夹，全部压缩的图片
        ImageCompressUtils.deleteCompressFile();
        PublishUtils.getInstance().init();
        PublishLocELeUtils.getInstance().init();
        PublishInitImgUtils.getInstance().init();
        PublishEleMaxUtils.getInstance().init();
        PublishBeforeImgUtils.getInstance().init();
        PublishImgUtils.getInstance().init();
        PublishVoiceUtils.getInstance().init();
    }
}
