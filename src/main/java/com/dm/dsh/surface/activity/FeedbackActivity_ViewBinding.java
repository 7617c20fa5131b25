/*
 * Looks up the feedback screen's required views in a root view and stores them in the activity's
 * fields: the action bar, category radio group, message input, length counter, submit button and
 * category list. No listeners are set here, because the activity attaches its own in initView.
 * That means binding must run first, and unbind just nulls the fields and throws on a second call.
 */
package com.dm.dsh.surface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.dsh.widgat.NoEmojiEdtText;

import per.goweii.actionbarex.SimpleActionBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mSabFeedback = Utils.findRequiredViewAsType(source, R.id.sab_feedback, "field 'mSabFeedback'", SimpleActionBar.class);
    target.mRgFeedbackType = Utils.findRequiredViewAsType(source, R.id.rg_feedback_type, "field 'mRgFeedbackType'", RadioGroup.class);
    // The message input is bound as the app's own NoEmojiEdtText type, so the layout must use that
    // class at this id.
    target.mEtProblemOpinion = Utils.findRequiredViewAsType(source, R.id.et_problem_opinion, "field 'mEtProblemOpinion'", NoEmojiEdtText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mRtvSubmit = Utils.findRequiredViewAsType(source, R.id.rtv_submit, "field 'mRtvSubmit'", Button.class);
    target.afbRecyclerview = Utils.findRequiredViewAsType(source, R.id.afb_recyclerview, "field 'afbRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A repeated unbind throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSabFeedback = null;
    target.mRgFeedbackType = null;
    target.mEtProblemOpinion = null;
    target.mTvNumber = null;
    target.mRtvSubmit = null;
    target.afbRecyclerview = null;
  }
}
