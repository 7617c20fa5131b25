/*
 * Shows a feedback form where the user picks a category from a four-column grid loaded through the
 * presenter and types a message. A live counter shows the message length. The presenter's
 * getFeedbackType result fills the adapter and preselects the first category id. Selecting a grid
 * item unchecks the visible items, checks the chosen one and stores its id. On submit the category
 * and text are checked and sent with presenter.feedback, and success closes the screen.
 */
package com.dm.dsh.surface.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.FeedbackTypeBean;
import com.dm.dsh.mvp.presenter.FeedbackPersenter;
import com.dm.dsh.mvp.view.FeedbackView;
import com.dm.dsh.surface.adapter.FeedbackTypeAdapter;
import com.dm.dsh.widgat.NoEmojiEdtText;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.rxhttp.request.base.BaseBean;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPersenter> implements FeedbackView, OnLeftImageClickListener {
  /**
   * These fields are filled by the matching view binding, so they are null until binding is done
   * and again after unbind.
   */
  SimpleActionBar mSabFeedback;
  RadioGroup mRgFeedbackType;
  NoEmojiEdtText mEtProblemOpinion;
  TextView mTvNumber;
  Button mRtvSubmit;
  RecyclerView afbRecyclerview;
  private FeedbackTypeAdapter mFeedbackTypeAdapter;
  /**
   * The selected category id, where an empty string means none is selected. Submit refuses to send
   * while it is empty.
   */
  private String feedBackCate = "";
  private String feedBackContent = "";
  /**
   * Replaced by the loaded list in getFeedbackTypeSuccess. Item clicks index into it by adapter
   * position, so it must stay in step with the adapter's data.
   */
  private List<FeedbackTypeBean> mData = new ArrayList<>();

  @Override
  protected FeedbackPersenter initPresenter() {
    return new FeedbackPersenter();

  }

  @Override
  protected void initView() {
    // Four item views per row.
    afbRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));//简单的网格布局
    mFeedbackTypeAdapter = new FeedbackTypeAdapter(R.layout.item_feedback);
    afbRecyclerview.setAdapter(mFeedbackTypeAdapter);
    mSabFeedback.setOnLeftImageClickListener(this);
    mRtvSubmit.setOnClickListener(this);
    listenerEditText();
    listenerClickAdapter();
  }

  //点击列表项时选中对应的反馈类型
  private void listenerClickAdapter() {
    // Each item view is used directly as a RadioButton, so the item layout's root must be a
    // RadioButton or the cast throws.
    mFeedbackTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Only one item should show as checked. All items are cleared first, and then the tapped
        // one is checked.
        clearSelect();
        RadioButton radioButton = (RadioButton) view;
        radioButton.setChecked(true);
        // The position from the adapter picks the matching bean. For example, tapping the third
        // item stores mData.get(2).getId().
        feedBackCate = mData.get(i).getId();
      }
    });
  }

  //点击列表时 清除状态
  private void clearSelect() {
    // Only unchecks the item views the RecyclerView currently holds as children, and it resets the
    // stored category to empty along the way.
    for (int i = 0; i < afbRecyclerview.getChildCount(); i++) {
      ((RadioButton) (afbRecyclerview.getChildAt(i))).setChecked(false);
      feedBackCate = "";
    }

  }

  //内容输入监听
  private void listenerEditText() {
    mEtProblemOpinion.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The submit button is enabled only for non-empty text, and the counter shows the raw
        // length either way. For example, three spaces give a count of 3 and an enabled button,
        // but submit still rejects them because they trim to empty.
        if (editable.length() > 0) {
          mRtvSubmit.setEnabled(true);
          mTvNumber.setText(String.valueOf(editable.length()));
        } else {
          mRtvSubmit.setEnabled(false);
          mTvNumber.setText(String.valueOf(editable.length()));
        }
      }
    });
  }

  @Override
  protected void loadData() {
    // Asks the presenter for the category list, whose outcome comes back through
    // getFeedbackTypeSuccess or getFeedbackTypeFail.
    presenter.getFeedbackType();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @Override
  protected void onClickOnlyFirst(View view) {
    if (view == mRtvSubmit) {
      feedBackContent = mEtProblemOpinion.getText().toString();
      // Sends only when a category id is set and the text is not blank after trimming. Otherwise a
      // hint toast is shown and nothing is sent.
      if (feedBackCate.equals("") || feedBackContent.equals("") || feedBackContent.trim().equals("")) {
        ToastMaker.showShort(ResUtils.getString(R.string.string_edit_hint_text));
      } else {
        presenter.feedback(feedBackCate, feedBackContent);
      }
    }
  }

  @Override
  public void onClick() {
    finish();
  }

  @Override
  public void getFeedbackTypeSuccess(int code, List<FeedbackTypeBean> mData) {
    // The field is replaced rather than appended, while the adapter below appends. A second
    // successful load would therefore leave the adapter holding more items than mData.
    this.mData = mData;
    // Defaults the category to the first entry, so submitting without tapping an item still sends
    // a category. An empty list leaves the category empty.
    if (mData.size() > 0)
      feedBackCate = mData.get(0).getId();
    mFeedbackTypeAdapter.addData(mData);
  }

  @Override
  public void getFeedbackTypeFail(int code, String msg) {
    // Both failure paths show the request's response message rather than the msg argument.
    BaseRequest.showResMsg();
  }

  @Override
  public void feedbackSuccess(int code, List<BaseBean> list) {
    // A successful submit confirms with a toast and closes the screen.
    ToastMaker.showShort("反馈成功");
    finish();
  }

  @Override
  public void feedbackFail(int code, String msg) {
    BaseRequest.showResMsg();
  }
}
