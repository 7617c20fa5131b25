/*
 * Binds seventeen views of the works-detail screen into a WorksDetailActivity and wires twelve of
 * them to its single onClick method. The constructor finds each view under a root view and stores
 * it in the activity's field. For each clickable view, it also keeps the view in a private field
 * and attaches a debouncing listener that forwards the clicked view to onClick. unbind reverses
 * both steps: it nulls the activity's fields, then detaches each listener and drops the kept view.
 * The constructor must run before unbind, and unbind throws if called a second time.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.SimpleActionBar;

public class WorksDetailActivity_ViewBinding implements Unbinder {
  private WorksDetailActivity target;

  /**
   * Private references to the twelve clickable views, held so unbind can still reach them to
   * detach listeners after the activity's fields are nulled. The constructor sets each one exactly
   * once.
   */
  private View headIvClickable;
  private View nameTvClickable;
  private View locationTvClickable;
  private View collectCbClickable;
  private View editWorksLocationTvClickable;
  private View editPersonalDetailTvClickable;
  private View checkElectricFenceTvClickable;
  private View viewDetailsTvClickable;
  private View editWorksLocationLlClickable;
  private View editPersonalDetailLlClickable;
  private View checkElectricFenceLlClickable;
  private View viewDetailsLlClickable;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * every required lookup fails.
   */
  public WorksDetailActivity_ViewBinding(WorksDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it to call onClick.
   */
  public WorksDetailActivity_ViewBinding(final WorksDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It holds the untyped result of findRequiredView just long
    // enough to cast it into the field, remember it and attach the listener.
    View view;
    target.awdActionbar = Utils.findRequiredViewAsType(source, R.id.awd_actionbar, "field 'awdActionbar'", SimpleActionBar.class);
    target.awdIsMyWorkLl = Utils.findRequiredViewAsType(source, R.id.awd_is_my_work_ll, "field 'awdIsMyWorkLl'", LinearLayout.class);
    // The description names both the field and onClick, so a missing id raises an exception that
    // mentions both uses. castView fails separately if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.awd_head_iv, "field 'awdHeadIv' and method 'onClick'");
    target.awdHeadIv = Utils.castView(view, R.id.awd_head_iv, "field 'awdHeadIv'", CircleImageView.class);
    headIvClickable = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps reach onClick once. Every listener passes the clicked view along, so onClick
    // must tell the twelve sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_name_tv, "field 'awdNameTv' and method 'onClick'");
    target.awdNameTv = Utils.castView(view, R.id.awd_name_tv, "field 'awdNameTv'", TextView.class);
    nameTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_location_tv, "field 'awdLocationTv' and method 'onClick'");
    target.awdLocationTv = Utils.castView(view, R.id.awd_location_tv, "field 'awdLocationTv'", TextView.class);
    locationTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This layout and awdIsMyWorkLl are bound without listeners, so clicks on them are not
    // forwarded to onClick.
    target.awdCollectHistoryLl = Utils.findRequiredViewAsType(source, R.id.awd_collect_history_ll, "field 'awdCollectHistoryLl'", LinearLayout.class);
    // As a CheckBox, this view still toggles its checked state on a click. The listener set here
    // additionally sends that click to onClick, replacing any click listener set on it earlier.
    view = Utils.findRequiredView(source, R.id.awd_collect_cb, "field 'awdCollectCb' and method 'onClick'");
    target.awdCollectCb = Utils.castView(view, R.id.awd_collect_cb, "field 'awdCollectCb'", CheckBox.class);
    collectCbClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each of these four text views has a matching LinearLayout bound further down. Both views are
    // clickable and each forwards its own view, so onClick receives different views for the text
    // and for its layout.
    view = Utils.findRequiredView(source, R.id.awd_edit_works_location_tv, "field 'awdEditWorksLocationTv' and method 'onClick'");
    target.awdEditWorksLocationTv = Utils.castView(view, R.id.awd_edit_works_location_tv, "field 'awdEditWorksLocationTv'", TextView.class);
    editWorksLocationTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_edit_personal_detail_tv, "field 'awdEditPersonalDetailTv' and method 'onClick'");
    target.awdEditPersonalDetailTv = Utils.castView(view, R.id.awd_edit_personal_detail_tv, "field 'awdEditPersonalDetailTv'", TextView.class);
    editPersonalDetailTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_check_electric_fence_tv, "field 'awdCheckElectricFenceTv' and method 'onClick'");
    target.awdCheckElectricFenceTv = Utils.castView(view, R.id.awd_check_electric_fence_tv, "field 'awdCheckElectricFenceTv'", TextView.class);
    checkElectricFenceTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_view_details_tv, "field 'awdViewDetailsTv' and method 'onClick'");
    target.awdViewDetailsTv = Utils.castView(view, R.id.awd_view_details_tv, "field 'awdViewDetailsTv'", TextView.class);
    viewDetailsTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two banner fields are plain ImageViews with no listeners. A view of another type under
    // these ids fails the cast here.
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.item_xbanner, "field 'xBanner'", ImageView.class);
    target.xBanner1 = Utils.findRequiredViewAsType(source, R.id.item_xbanner1, "field 'xBanner1'", ImageView.class);
    // The same find, cast, remember and listen sequence as the text views, applied to the four
    // clickable layouts.
    view = Utils.findRequiredView(source, R.id.awd_edit_works_location_ll, "field 'awdEditWorksLocationLl' and method 'onClick'");
    target.awdEditWorksLocationLl = Utils.castView(view, R.id.awd_edit_works_location_ll, "field 'awdEditWorksLocationLl'", LinearLayout.class);
    editWorksLocationLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_edit_personal_detail_ll, "field 'awdEditPersonalDetailLl' and method 'onClick'");
    target.awdEditPersonalDetailLl = Utils.castView(view, R.id.awd_edit_personal_detail_ll, "field 'awdEditPersonalDetailLl'", LinearLayout.class);
    editPersonalDetailLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_check_electric_fence_ll, "field 'awdCheckElectricFenceLl' and method 'onClick'");
    target.awdCheckElectricFenceLl = Utils.castView(view, R.id.awd_check_electric_fence_ll, "field 'awdCheckElectricFenceLl'", LinearLayout.class);
    checkElectricFenceLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_view_details_ll, "field 'awdViewDetailsLl' and method 'onClick'");
    target.awdViewDetailsLl = Utils.castView(view, R.id.awd_view_details_ll, "field 'awdViewDetailsLl'", LinearLayout.class);
    viewDetailsLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Checking target first means a second call throws before it can dereference the clickable
   * fields that the first call already nulled.
   */
  @Override
  public void unbind() {
    WorksDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be released even if the activity
    // object is kept alive longer.
    target.awdActionbar = null;
    target.awdIsMyWorkLl = null;
    target.awdHeadIv = null;
    target.awdNameTv = null;
    target.awdLocationTv = null;
    target.awdCollectHistoryLl = null;
    target.awdCollectCb = null;
    target.awdEditWorksLocationTv = null;
    target.awdEditPersonalDetailTv = null;
    target.awdCheckElectricFenceTv = null;
    target.awdViewDetailsTv = null;
    target.xBanner = null;
    target.xBanner1 = null;
    target.awdEditWorksLocationLl = null;
    target.awdEditPersonalDetailLl = null;
    target.awdCheckElectricFenceLl = null;
    target.awdViewDetailsLl = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the activity. Left attached, the view would keep the activity reachable.
    // These calls rely on the constructor having set all twelve fields, so none of them is null
    // here.
    headIvClickable.setOnClickListener(null);
    headIvClickable = null;
    nameTvClickable.setOnClickListener(null);
    nameTvClickable = null;
    locationTvClickable.setOnClickListener(null);
    locationTvClickable = null;
    collectCbClickable.setOnClickListener(null);
    collectCbClickable = null;
    editWorksLocationTvClickable.setOnClickListener(null);
    editWorksLocationTvClickable = null;
    editPersonalDetailTvClickable.setOnClickListener(null);
    editPersonalDetailTvClickable = null;
    checkElectricFenceTvClickable.setOnClickListener(null);
    checkElectricFenceTvClickable = null;
    viewDetailsTvClickable.setOnClickListener(null);
    viewDetailsTvClickable = null;
    editWorksLocationLlClickable.setOnClickListener(null);
    editWorksLocationLlClickable = null;
    editPersonalDetailLlClickable.setOnClickListener(null);
    editPersonalDetailLlClickable = null;
    checkElectricFenceLlClickable.setOnClickListener(null);
    checkElectricFenceLlClickable = null;
    viewDetailsLlClickable.setOnClickListener(null);
    viewDetailsLlClickable = null;
  }
}
