/*
 * Connects the activity's view fields to the window's views by id and routes their clicks to the
 * activity's onClick. The constructor looks up each view, casts and assigns the ones that back
 * activity fields, keeps each clickable view in its own field, and gives it a debounced listener
 * that forwards to target.onClick. unbind may be called only once: it nulls the activity's view
 * fields, detaches every listener and drops the kept views.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import per.goweii.actionbarex.SimpleActionBar;

public class WorksDetailTurnDownActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind clears it, and a second unbind then throws.
   */
  private WorksDetailTurnDownActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener. Four of them,
   * the *_ll rows bound near the end, have no matching activity field.
   */
  private View view2131230934;

  private View view2131230937;

  private View view2131230936;

  private View view2131230929;

  private View view2131230928;

  private View view2131230933;

  private View view2131230931;

  private View view2131230927;

  private View view2131230939;

  private View view2131230935;

  private View view2131230932;

  private View view2131230930;

  private View view2131230926;

  private View view2131230938;

  public WorksDetailTurnDownActivity_ViewBinding(WorksDetailTurnDownActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WorksDetailTurnDownActivity_ViewBinding(final WorksDetailTurnDownActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the described field when the id is missing
    // or the view has the wrong type.
    target.awdtdWorksContentXbr = Utils.findRequiredViewAsType(source, R.id.awdtd_works_content_xbr, "field 'awdtdWorksContentXbr'", Banner.class);
    target.awdtdActionbar = Utils.findRequiredViewAsType(source, R.id.awdtd_actionbar, "field 'awdtdActionbar'", SimpleActionBar.class);
    // The lookup and the cast are separate steps, so the same View can be stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.awdtd_head_iv, "field 'awdtdHeadIv' and method 'onClick'");
    target.awdtdHeadIv = Utils.castView(view, R.id.awdtd_head_iv, "field 'awdtdHeadIv'", RoundedImageView.class);
    view2131230934 = view;
    // ButterKnife's debouncing listener drops a rapid second click, so one tap forwards at most
    // one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_name_tv, "field 'awdtdNameTv' and method 'onClick'");
    target.awdtdNameTv = Utils.castView(view, R.id.awdtd_name_tv, "field 'awdtdNameTv'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_location_tv, "field 'awddtLocationTv' and method 'onClick'");
    target.awddtLocationTv = Utils.castView(view, R.id.awdtd_location_tv, "field 'awddtLocationTv'", TextView.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_collect_history_ll, "field 'awdtdCollectHistoryLl' and method 'onClick'");
    target.awdtdCollectHistoryLl = Utils.castView(view, R.id.awdtd_collect_history_ll, "field 'awdtdCollectHistoryLl'", LinearLayout.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A CheckBox toggles its checked state before its click listener runs, so the activity sees
    // the new state.
    view = Utils.findRequiredView(source, R.id.awdtd_collect_cb, "field 'awdtdCollectCb' and method 'onClick'");
    target.awdtdCollectCb = Utils.castView(view, R.id.awdtd_collect_cb, "field 'awdtdCollectCb'", CheckBox.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_edit_works_location_tv, "field 'awdtdEditWorksLocationTv' and method 'onClick'");
    target.awdtdEditWorksLocationTv = Utils.castView(view, R.id.awdtd_edit_works_location_tv, "field 'awdtdEditWorksLocationTv'", TextView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_edit_personal_detail_tv, "field 'awdtdEditPersonalDetailTv' and method 'onClick'");
    target.awdtdEditPersonalDetailTv = Utils.castView(view, R.id.awdtd_edit_personal_detail_tv, "field 'awdtdEditPersonalDetailTv'", TextView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_check_electric_fence_tv, "field 'awdtdCheckElectricFenceTv' and method 'onClick'");
    target.awdtdCheckElectricFenceTv = Utils.castView(view, R.id.awdtd_check_electric_fence_tv, "field 'awdtdCheckElectricFenceTv'", TextView.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_view_details_tv, "field 'awdtdViewDetailsTv' and method 'onClick'");
    target.awdtdViewDetailsTv = Utils.castView(view, R.id.awdtd_view_details_tv, "field 'awdtdViewDetailsTv'", TextView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click listener here, but the activity's switch in onClickOnlyFirst has no
    // case for its id.
    view = Utils.findRequiredView(source, R.id.awdtd_is_my_work_ll, "field 'awdtdIsMyWorkLl' and method 'onClick'");
    target.awdtdIsMyWorkLl = Utils.castView(view, R.id.awdtd_is_my_work_ll, "field 'awdtdIsMyWorkLl'", LinearLayout.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows are looked up only to get a listener; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.awdtd_edit_works_location_ll, "method 'onClick'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_edit_personal_detail_ll, "method 'onClick'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_check_electric_fence_ll, "method 'onClick'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdtd_view_details_ll, "method 'onClick'");
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken and the field nulled first, so a repeated call fails at the check
    // instead of clearing twice.
    WorksDetailTurnDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.awdtdWorksContentXbr = null;
    target.awdtdActionbar = null;
    target.awdtdHeadIv = null;
    target.awdtdNameTv = null;
    target.awddtLocationTv = null;
    target.awdtdCollectHistoryLl = null;
    target.awdtdCollectCb = null;
    target.awdtdEditWorksLocationTv = null;
    target.awdtdEditPersonalDetailTv = null;
    target.awdtdCheckElectricFenceTv = null;
    target.awdtdViewDetailsTv = null;
    target.awdtdIsMyWorkLl = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reference the activity.
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
  }
}
