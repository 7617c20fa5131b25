/*
 * Binds WorksDetailFullActivity's views and click handlers using ButterKnife. The constructor
 * looks up each required id under the source view, casts it and assigns the activity field. Each
 * bound view gets a debouncing click listener that forwards to target.onClick. Four layout ids get
 * only a listener and no field. unbind() works once: it nulls the activity fields, removes every
 * listener and clears the kept view references.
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

public class WorksDetailFullActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() then throws.
   */
  private WorksDetailFullActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View awdfHeadIvView;
  private View awdfNameTvView;
  private View awddtLocationTvView;
  private View awdfCollectHistoryLlView;
  private View awdfCollectCbView;
  private View awdfEditWorksLocationTvView;
  private View awdfEditPersonalDetailTvView;
  private View awdfCheckElectricFenceTvView;
  private View awdfViewDetailsTvView;
  private View awdfIsMyWorkLlView;
  /**
   * These four layouts are click targets only and have no matching activity field.
   */
  private View awdfEditWorksLocationLlView;
  private View awdfEditPersonalDetailLlView;
  private View awdfCheckElectricFenceLlView;
  private View awdfViewDetailsLlView;

  /**
   * Searches the whole window decor view, so the activity's layout must already be set; a missing
   * id makes the lookup throw.
   */
  public WorksDetailFullActivity_ViewBinding(WorksDetailFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it and forward clicks to it.
   */
  public WorksDetailFullActivity_ViewBinding(final WorksDetailFullActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is missing or the view is not a Banner.
    target.awdfWorksContentXbr = Utils.findRequiredViewAsType(source, R.id.awdf_works_content_xbr, "field 'awdfWorksContentXbr'", Banner.class);
    target.awdfActionbar = Utils.findRequiredViewAsType(source, R.id.awdf_actionbar, "field 'awdfActionbar'", SimpleActionBar.class);
    // The view is looked up once, then kept untyped for the listener and cast for the field. The
    // description string appears only in the error message.
    view = Utils.findRequiredView(source, R.id.awdf_head_iv, "field 'awdfHeadIv' and method 'onClick'");
    target.awdfHeadIv = Utils.castView(view, R.id.awdf_head_iv, "field 'awdfHeadIv'", RoundedImageView.class);
    awdfHeadIvView = view;
    // ButterKnife's debouncing listener drops further clicks until its re-enable post runs, so a
    // fast double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_name_tv, "field 'awdfNameTv' and method 'onClick'");
    target.awdfNameTv = Utils.castView(view, R.id.awdf_name_tv, "field 'awdfNameTv'", TextView.class);
    awdfNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_location_tv, "field 'awddtLocationTv' and method 'onClick'");
    target.awddtLocationTv = Utils.castView(view, R.id.awdf_location_tv, "field 'awddtLocationTv'", TextView.class);
    awddtLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound the same way as the head image: a field plus a listener forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.awdf_collect_history_ll, "field 'awdfCollectHistoryLl' and method 'onClick'");
    target.awdfCollectHistoryLl = Utils.castView(view, R.id.awdf_collect_history_ll, "field 'awdfCollectHistoryLl'", LinearLayout.class);
    awdfCollectHistoryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_collect_cb, "field 'awdfCollectCb' and method 'onClick'");
    target.awdfCollectCb = Utils.castView(view, R.id.awdf_collect_cb, "field 'awdfCollectCb'", CheckBox.class);
    awdfCollectCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_edit_works_location_tv, "field 'awdfEditWorksLocationTv' and method 'onClick'");
    target.awdfEditWorksLocationTv = Utils.castView(view, R.id.awdf_edit_works_location_tv, "field 'awdfEditWorksLocationTv'", TextView.class);
    awdfEditWorksLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_edit_personal_detail_tv, "field 'awdfEditPersonalDetailTv' and method 'onClick'");
    target.awdfEditPersonalDetailTv = Utils.castView(view, R.id.awdf_edit_personal_detail_tv, "field 'awdfEditPersonalDetailTv'", TextView.class);
    awdfEditPersonalDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_check_electric_fence_tv, "field 'awdfCheckElectricFenceTv' and method 'onClick'");
    target.awdfCheckElectricFenceTv = Utils.castView(view, R.id.awdf_check_electric_fence_tv, "field 'awdfCheckElectricFenceTv'", TextView.class);
    awdfCheckElectricFenceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_view_details_tv, "field 'awdfViewDetailsTv' and method 'onClick'");
    target.awdfViewDetailsTv = Utils.castView(view, R.id.awdf_view_details_tv, "field 'awdfViewDetailsTv'", TextView.class);
    awdfViewDetailsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last view that gets both a field and a listener; the four layouts after it get only
    // listeners.
    view = Utils.findRequiredView(source, R.id.awdf_is_my_work_ll, "field 'awdfIsMyWorkLl' and method 'onClick'");
    target.awdfIsMyWorkLl = Utils.castView(view, R.id.awdf_is_my_work_ll, "field 'awdfIsMyWorkLl'", LinearLayout.class);
    awdfIsMyWorkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because there is no field to fill.
    view = Utils.findRequiredView(source, R.id.awdf_edit_works_location_ll, "method 'onClick'");
    awdfEditWorksLocationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_edit_personal_detail_ll, "method 'onClick'");
    awdfEditPersonalDetailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_check_electric_fence_ll, "method 'onClick'");
    awdfCheckElectricFenceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awdf_view_details_ll, "method 'onClick'");
    awdfViewDetailsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes any repeat call fail fast, before any field is touched.
   */
  @Override
  public void unbind() {
    WorksDetailFullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views once the bindings are dropped.
    target.awdfWorksContentXbr = null;
    target.awdfActionbar = null;
    target.awdfHeadIv = null;
    target.awdfNameTv = null;
    target.awddtLocationTv = null;
    target.awdfCollectHistoryLl = null;
    target.awdfCollectCb = null;
    target.awdfEditWorksLocationTv = null;
    target.awdfEditPersonalDetailTv = null;
    target.awdfCheckElectricFenceTv = null;
    target.awdfViewDetailsTv = null;
    target.awdfIsMyWorkLl = null;

    // Removing the listeners drops the closures that capture target, so the views no longer
    // reference the activity.
    awdfHeadIvView.setOnClickListener(null);
    awdfHeadIvView = null;
    awdfNameTvView.setOnClickListener(null);
    awdfNameTvView = null;
    awddtLocationTvView.setOnClickListener(null);
    awddtLocationTvView = null;
    awdfCollectHistoryLlView.setOnClickListener(null);
    awdfCollectHistoryLlView = null;
    awdfCollectCbView.setOnClickListener(null);
    awdfCollectCbView = null;
    awdfEditWorksLocationTvView.setOnClickListener(null);
    awdfEditWorksLocationTvView = null;
    awdfEditPersonalDetailTvView.setOnClickListener(null);
    awdfEditPersonalDetailTvView = null;
    awdfCheckElectricFenceTvView.setOnClickListener(null);
    awdfCheckElectricFenceTvView = null;
    awdfViewDetailsTvView.setOnClickListener(null);
    awdfViewDetailsTvView = null;
    awdfIsMyWorkLlView.setOnClickListener(null);
    awdfIsMyWorkLlView = null;
    awdfEditWorksLocationLlView.setOnClickListener(null);
    awdfEditWorksLocationLlView = null;
    awdfEditPersonalDetailLlView.setOnClickListener(null);
    awdfEditPersonalDetailLlView = null;
    awdfCheckElectricFenceLlView.setOnClickListener(null);
    awdfCheckElectricFenceLlView = null;
    awdfViewDetailsLlView.setOnClickListener(null);
    awdfViewDetailsLlView = null;
  }
}
