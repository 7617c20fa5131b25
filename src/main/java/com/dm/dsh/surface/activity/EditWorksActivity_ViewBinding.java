/*
 * Binds the views of an EditWorksActivity layout into the activity's fields and sends clicks on
 * eight of those views to the activity's onClickOnlyFirst. The constructor looks each view up by
 * id under a root view and casts it when it fills a typed field. It also keeps every clickable
 * view in a field of its own, so that unbind can detach the listener later. unbind clears the
 * activity's eleven view fields and the eight listeners, and can run only once, because it clears
 * target first.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.dsh.widgat.NoScrollViewPager;

import per.goweii.actionbarex.SimpleActionBar;

public class EditWorksActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null and uses that null to reject a second
   * call.
   */
  private EditWorksActivity target;

  /**
   * Keeps the plus view so unbind can remove its listener; each view field below does the same for
   * one other clickable view.
   */
  private View view2131231046;

  private View view2131231045;

  private View view2131230792;

  private View view2131230796;

  private View view2131230795;

  private View view2131230797;

  private View view2131231042;

  private View view2131231043;

  /**
   * Uses the window's decor view as the search root, so every required id must already be in the
   * activity's window, which means the content view has to be set before this runs.
   */
  public EditWorksActivity_ViewBinding(EditWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditWorksActivity_ViewBinding(final EditWorksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text names the field, so a
    // failed lookup or cast reports which binding broke.
    target.aewSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.aew_simpleactionbar, "field 'aewSimpleactionbar'", SimpleActionBar.class);
    target.aewEditInit = Utils.findRequiredViewAsType(source, R.id.aew_edit_init, "field 'aewEditInit'", LinearLayout.class);
    target.editWorksTextFl = Utils.findRequiredViewAsType(source, R.id.aew_include_edit_text, "field 'editWorksTextFl'", FrameLayout.class);
    target.editWorksPlayTimeInclude = Utils.findRequiredViewAsType(source, R.id.edit_works_play_time_include, "field 'editWorksPlayTimeInclude'", LinearLayout.class);
    // Clickable views are fetched as plain View and cast separately, so the same reference can
    // take both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ewpt_time_plus, "field 'ewptTimePlus' and method 'onClickOnlyFirst'");
    target.ewptTimePlus = Utils.castView(view, R.id.ewpt_time_plus, "field 'ewptTimePlus'", ImageView.class);
    view2131231046 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one doClick, so a double tap
    // reaches onClickOnlyFirst once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnlyFirst(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewpt_time_less, "field 'ewptTimeLess' and method 'onClickOnlyFirst'");
    target.ewptTimeLess = Utils.castView(view, R.id.ewpt_time_less, "field 'ewptTimeLess'", ImageView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnlyFirst(p0);
      }
    });
    target.aewIndicator = Utils.findRequiredViewAsType(source, R.id.aew_indicator, "field 'aewIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aew_edit_text, "field 'aewEditText' and method 'onClickOnlyFirst'");
    target.aewEditText = Utils.castView(view, R.id.aew_edit_text, "field 'aewEditText'", TextView.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnlyFirst(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aew_play_long_time, "field 'aewPlayLongTime' and method 'onClickOnlyFirst'");
    target.aewPlayLongTime = Utils.castView(view, R.id.aew_play_long_time, "field 'aewPlayLongTime'", TextView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnlyFirst(p0);
      }
    });
    target.aewViewpager = Utils.findRequiredViewAsType(source, R.id.aew_viewpager, "field 'aewViewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.aew_next_step, "field 'nextButton' and method 'onClickOnlyFirst'");
    target.nextButton = Utils.castView(view, R.id.aew_next_step, "field 'nextButton'", Button.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnlyFirst(p0);
      }
    });
    // aew_previous, ewpt_cancel and ewpt_comfirm get only a listener and no activity field; the
    // view is kept here just so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.aew_previous, "method 'onClickOnlyFirst'");
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnlyFirst(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewpt_cancel, "method 'onClickOnlyFirst'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnlyFirst(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewpt_comfirm, "method 'onClickOnlyFirst'");
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnlyFirst(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the activity's fields can still be
    // cleared below.
    EditWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aewSimpleactionbar = null;
    target.aewEditInit = null;
    target.editWorksTextFl = null;
    target.editWorksPlayTimeInclude = null;
    target.ewptTimePlus = null;
    target.ewptTimeLess = null;
    target.aewIndicator = null;
    target.aewEditText = null;
    target.aewPlayLongTime = null;
    target.aewViewpager = null;
    target.nextButton = null;

    // Each anonymous listener captures target, so the listener is removed before the reference is
    // dropped; otherwise the views would keep the activity reachable.
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
  }
}
