/*
 * Shows and edits a work's contact details: phone number, WeChat id and intro text. loadData reads
 * Intent extras to pick a mode: the id "publish" edits the draft held by PublishUtils; load_data
 * without edit fetches saved details through the presenter into read-only TextViews; load_data
 * with edit fetches them into editable fields; every other case shows the read-only views. Each
 * detail has an EditText and a TextView, and openEdit and closeEdit swap which one of each pair is
 * visible. The presenter answers through the four success and fail callbacks, and OK either sends
 * an update for a real work id or writes the draft and finishes.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.UpdateWorksPersonalDetailBean;
import com.dm.dsh.mvp.module.bean.WorksPersonalDetailBean;
import com.dm.dsh.mvp.presenter.PersonalDetailsPersenter;
import com.dm.dsh.mvp.view.PersonalDetailsView;
import com.dm.dsh.utils.AppValidationMgr;
import com.dm.dsh.utils.CustomClickUrlSpan;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.dsh.widgat.NoEmojiEdtText;
import com.dm.lib.utils.InputMethodUtils;
import com.dm.lib.utils.IntentUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;

import per.goweii.actionbarex.SimpleActionBar;

public class PersonalDetailsActivity extends BaseActivity<PersonalDetailsPersenter> implements PersonalDetailsView {


    SimpleActionBar mSabPersonalDetails;
    NoEmojiEdtText mEvTxtDescription;
    EditText apdPhoneEt;
    NoEmojiEdtText apdWeChatEt;
    TextView apdPhoneTv;
    TextView apdWechatTv;

    private CharSequence phone="";//电话号码
    private boolean onclick=true;
    /**
     * Comes from the "works_id" extra; "publish" selects the draft flow, and on OK a null id is
     * also treated as draft.
     */
    private String mWorksId;
    /**
     * mLoadData and mEdit come from the "load_data" and "edit" extras and default to false when
     * absent.
     */
    private boolean mLoadData;
    private boolean mEdit;

    TextView tvTxtDescription;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    public static void startSelf(Activity activity) {
        // With no extras, loadData gets a null id and false flags and takes the closeEdit branch
        // without fetching anything.
        Intent mIntent = new Intent(activity, PersonalDetailsActivity.class);
        activity.startActivityForResult(mIntent, 1);
    }
    /**
     *加载数据
     */
    public static void startSelf(Activity activity, String worksId, boolean loadData, boolean edit) {
        // Passes all three extras loadData tests, e.g. ("12", true, false) fetches and shows
        // read-only, ("12", true, true) fetches into editable fields.
        Intent mIntent = new Intent(activity, PersonalDetailsActivity.class);
        mIntent.putExtra("works_id", worksId);
        mIntent.putExtra("load_data", loadData);
        mIntent.putExtra("edit", edit);
        activity.startActivityForResult(mIntent, 1);
    }
    /**
     *加载数据
     */
    public static void startSelf(Activity activity, String worksId) {
        // Only the id is sent, so both flags default to false: "publish" opens the draft for
        // editing, and any other id falls through to closeEdit without a fetch.
        Intent mIntent = new Intent(activity, PersonalDetailsActivity.class);
        mIntent.putExtra("works_id", worksId);
        activity.startActivityForResult(mIntent, 1);
    }


    @Override
    protected PersonalDetailsPersenter initPresenter() {
        return new PersonalDetailsPersenter();
    }

    @Override
    protected void initView() {
        setListener();
    }

    /**
     * mWorksId and the field texts are read when OK is clicked, so the values loadData set are the
     * ones used.
     */
    private void setListener() {

        mSabPersonalDetails.getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSabPersonalDetails.getView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone skips the format check. A real work id gets the update request;
                // otherwise the draft is written and the screen finished.
                if (apdPhoneEt.getText().toString().equals("")){

                    // A null id takes the draft path, the same as "publish".
                    if (mWorksId!=null&&!mWorksId.equals("publish")){
                        InputMethodUtils.hide(apdPhoneEt);
                        presenter.UpdatePersonalDetails(mWorksId, apdPhoneEt.getText().toString(), apdWeChatEt.getText().toString(), mEvTxtDescription.getText().toString());
                    } else {
                        publishPersonalDetail();
                    }

                }else {
                    // A non-empty number that fails AppValidationMgr.isPhone only produces a
                    // toast; nothing is saved or sent.
                    if (AppValidationMgr.isPhone(apdPhoneEt.getText().toString())) {
                        if (mWorksId!=null&&!mWorksId.equals("publish")){
                                showLoadingDialog();
                                // The keyboard is hidden before the request; the loading dialog
                                // shown just above is dismissed in either update callback.
                                InputMethodUtils.hide(apdPhoneEt);
                                presenter.UpdatePersonalDetails(mWorksId, apdPhoneEt.getText().toString(), apdWeChatEt.getText().toString(), mEvTxtDescription.getText().toString());

                        } else {
                            publishPersonalDetail();
                        }
                    } else {
                        ToastMaker.showShort(R.string.login_toast_phone_not_correct);
                    }
                }

            }
        });

    }

    private void publishPersonalDetail() {
        // The shared draft is read, changed and written back through update, so later readers of
        // getPublishReq see the three texts; finish follows without calling setResult.
        PublishReqBean publishReqBean = PublishUtils.getInstance().getPublishReq();
        publishReqBean.setPhone(apdPhoneEt.getText().toString());
        publishReqBean.setWechat(apdWeChatEt.getText().toString());
        publishReqBean.setIntro(mEvTxtDescription.getText().toString());
        PublishUtils.getInstance().update(publishReqBean);
        finish();
    }


    @Override
    protected void loadData() {
        mWorksId = getIntent().getStringExtra("works_id");
        mLoadData = getIntent().getBooleanExtra("load_data", false);
        mEdit = getIntent().getBooleanExtra("edit", false);
        // The draft is fetched in every mode but used only in the "publish" branch.
        PublishReqBean publishReqBean = PublishUtils.getInstance().getPublishReq();
        // Calling equals on the literal keeps a null mWorksId from throwing.
        if ("publish".equals(mWorksId)){
            openEdit();
            apdPhoneEt.setText(publishReqBean.getPhone());
            apdWeChatEt.setText(publishReqBean.getWechat());
            mEvTxtDescription.setText(publishReqBean.getIntro());
        }else if(mLoadData&&!mEdit){
            presenter.getPersonalDetails(mWorksId);
            // Read-only mode set by hand: the same swap closeEdit performs, plus clearing the
            // three hints.
            apdPhoneEt.setVisibility(View.GONE);
            apdPhoneTv.setVisibility(View.VISIBLE);
            apdPhoneEt.setHint("");
            apdWeChatEt.setVisibility(View.GONE);
            apdWechatTv.setVisibility(View.VISIBLE);
            apdWeChatEt.setHint("");
            mEvTxtDescription.setVisibility(View.GONE);
            tvTxtDescription.setVisibility(View.VISIBLE);
            mEvTxtDescription.setHint("");

            mSabPersonalDetails.getView(R.id.tv_ok).setVisibility(View.INVISIBLE);
        }else if(mEdit&&mLoadData){
            // The fields are made editable now; their text arrives later in
            // getPersonalDetailSuccess.
            presenter.getPersonalDetails(mWorksId);
            openEdit();
        }else{
            // Reached with no extras, with edit but no load_data, or with load_data false for an
            // id other than "publish".
            closeEdit();
        }
        //点击电话号码
        apdPhoneTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A blank or whitespace-only number is not dialed.
            if (!apdPhoneTv.getText().toString().trim().equals("")){
                IntentUtils.dialingPhone(getContext(),apdPhoneTv.getText().toString());
            }

        }
    });
    }


    /**
     * Shows the display TextViews and hides OK, as nothing here is edited.
     */
    private void closeEdit() {
        apdPhoneEt.setVisibility(View.GONE);
        apdWeChatEt.setVisibility(View.GONE);
        mEvTxtDescription.setVisibility(View.GONE);
        apdPhoneTv.setVisibility(View.VISIBLE);
        apdWechatTv.setVisibility(View.VISIBLE);
        tvTxtDescription.setVisibility(View.VISIBLE);
        mSabPersonalDetails.getView(R.id.tv_ok).setVisibility(View.INVISIBLE);
    }

    private void openEdit() {
        apdPhoneEt.setVisibility(View.VISIBLE);
        apdWeChatEt.setVisibility(View.VISIBLE);
        mEvTxtDescription.setVisibility(View.VISIBLE);
        apdPhoneTv.setVisibility(View.GONE);
        apdWechatTv.setVisibility(View.GONE);
        tvTxtDescription.setVisibility(View.GONE);
        mSabPersonalDetails.getView(R.id.tv_ok).setVisibility(View.VISIBLE);
    }

    @Override
    public void getPersonalDetailSuccess(int code, WorksPersonalDetailBean data) {
        // Both the editable and the display views are filled, so the data shows whichever pair is
        // visible.
        apdPhoneEt.setText(data.getPhone());
        apdWeChatEt.setText(data.getWechat());
        apdWeChatEt.setTextIsSelectable(true);
        mEvTxtDescription.setText(data.getIntro());
        mEvTxtDescription.setTextIsSelectable(true);
        apdPhoneTv.setText(data.getPhone());
        apdWechatTv.setText(data.getWechat());
        apdWechatTv.setTextIsSelectable(true);
        tvTxtDescription.setText(data.getIntro());
        tvTxtDescription.setTextIsSelectable(true);
        // The intro then gets three rewrites on tvTxtDescription: spaces before "www", HTML
        // parsing, then link span replacement.
        String intro = tvTxtDescription.getText().toString();
        // 在 www 前加空格，便于识别链接
        String texts1 = intro.replace("www", " www");
        tvTxtDescription.setText(texts1);
        String spacedIntro = tvTxtDescription.getText().toString();
        //setHtml
        tvTxtDescription.setText(Html.fromHtml(spacedIntro));
        CharSequence text =  tvTxtDescription.getText();
        // This span has no link listener and is attached only to the phone text.
        CustomClickUrlSpan urlSpan = new CustomClickUrlSpan();
        // 整个电话号码文本设为可点击
        if (apdPhoneTv.getText() instanceof Spannable) {
            Spannable phoneText = (Spannable) apdPhoneTv.getText();
            // The span covers offsets 0 to length; an empty phone gives a zero-length span.
            phoneText.setSpan(urlSpan, 0, phoneText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // 用自定义的链接点击替换原有的 URLSpan
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvTxtDescription.getText();
            // Links and their offsets are read from sp before the copy's spans are cleared; the
            // copy has the same text, so the offsets still apply.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style=new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                // Each link gets its own span whose click opens WebActivity with that URL in the
                // "web_url" extra.
                CustomClickUrlSpan myURLSpan = new CustomClickUrlSpan(url .getURL(),new CustomClickUrlSpan.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(View view) {
                        Intent intent = new Intent(PersonalDetailsActivity.this,WebActivity.class);
                        intent.putExtra("web_url",url.getURL());
                        startActivity(intent);
                    }
                });
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Only the rebuilt links remain; other spans from the HTML were removed by clearSpans.
            tvTxtDescription.setText(style);
        }
    }
    @Override
    public void getPersonalDetailFail(int code, String msg) {
        // The message is shown by BaseRequest; code and msg are not used here.
        BaseRequest.showResMsg();
    }

    @Override
    public void updatePersonalDetailSuccess(int code, UpdateWorksPersonalDetailBean data) {
        // Closes the dialog the OK handler shows when a valid non-empty number is sent.
        dismissLoadingDialog();
        ToastMaker.showShort(ResUtils.getString(R.string.global_modify_success));
        // finish runs 500 ms later on the current thread's looper, so the screen stays up briefly
        // after the toast appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void updatePersonalDetailFail(int code, String msg) {
        dismissLoadingDialog();
        // The screen stays open after a failed update, so the user can retry.
        BaseRequest.showResMsg();
    }
}
