/*
 * Connects the edit-works screen's views to fields of its activity and routes their clicks to the
 * activity's single onClick method. The constructor looks up each view by id in a root view,
 * stores it in the activity, and keeps a private reference to every clickable view. Those private
 * references exist so that unbind can later clear the activity's fields and detach each listener.
 * unbind must be called exactly once, and only after the constructor has run.
 */
package com.dm.dsh.surface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.makeramen.roundedimageview.RoundedImageView;

import per.goweii.actionbarex.SimpleActionBar;

public class EditWorksViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared first thing in unbind, and
   * a null value is what marks the binding as already released.
   */
  private EditWorksViewActivity target;

  /**
   * Private handles to every view that gets a click listener, including five title views that have
   * no field on the activity. unbind uses them to remove each listener.
   */
  private View aevPreviousView;
  private View aevEditSoundTrackView;
  private View aevEditRecordingView;
  private View aevNextStepView;
  private View ewrRecordingIconView;
  private View ewrCancelView;
  private View ewrRecordTextView;
  private View ewrComfirmView;
  private View ewcsChoiceYukuView;
  private View ewcsIrmMusicNameTvView;
  private View ewcsChoiceCancelView;
  private View ewcsChoiceConfirmView;
  private View titleAewvLeftIvView;
  private View titleAewvLeftIv2View;
  private View titleAewvRightTextView;
  private View titleAewvRightText2View;
  private View titleAewvRightText3View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below will fail.
   */
  public EditWorksViewActivity_ViewBinding(EditWorksViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because every anonymous click listener captures it and calls its onClick.
   */
  public EditWorksViewActivity_ViewBinding(final EditWorksViewActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view. It holds the looked-up view until that
    // view is cast, stored and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change surfaces here as an exception rather than as a null field. The quoted string
    // names the field in that error message.
    target.aewSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.aewv_simpleactionbar, "field 'aewSimpleactionbar'", SimpleActionBar.class);
    target.aewSimpleactionbarReRecord = Utils.findRequiredViewAsType(source, R.id.aewv_simpleactionbar_re_record, "field 'aewSimpleactionbarReRecord'", SimpleActionBar.class);
    target.aewSimpleactionbarReCancel = Utils.findRequiredViewAsType(source, R.id.aewv_simpleactionbar_re_cancel, "field 'aewSimpleactionbarReCancel'", SimpleActionBar.class);
    // Clickable views are looked up untyped first, because the same view is needed both as the
    // typed field and as a plain View for the listener. The description also names the onClick
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.aev_previous, "field 'aevPrevious' and method 'onClick'");
    // castView fails with an exception naming the field if the view at this id is not a Button.
    target.aevPrevious = Utils.castView(view, R.id.aev_previous, "field 'aevPrevious'", Button.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    aevPreviousView = view;
    // The debouncing listener ignores further clicks until a re-enable task it posts to the main
    // thread has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, so that method must tell the
        // views apart by the View argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aev_edit_sound_track, "field 'aevEditSoundTrack' and method 'onClick'");
    target.aevEditSoundTrack = Utils.castView(view, R.id.aev_edit_sound_track, "field 'aevEditSoundTrack'", TextView.class);
    aevEditSoundTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aev_edit_recording, "field 'aevEditRecording' and method 'onClick'");
    target.aevEditRecording = Utils.castView(view, R.id.aev_edit_recording, "field 'aevEditRecording'", TextView.class);
    aevEditRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aev_next_step, "field 'aevNextStep' and method 'onClick'");
    target.aevNextStep = Utils.castView(view, R.id.aev_next_step, "field 'aevNextStep'", Button.class);
    aevNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType and no listener are only read or shown by the
    // activity, so unbind just nulls them.
    target.aevEditInit = Utils.findRequiredViewAsType(source, R.id.aev_edit_init, "field 'aevEditInit'", LinearLayout.class);
    target.ewrRecordingTips = Utils.findRequiredViewAsType(source, R.id.ewr_recording_tips, "field 'ewrRecordingTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ewr_recording_icon, "field 'ewrRecordingIcon' and method 'onClick'");
    target.ewrRecordingIcon = Utils.castView(view, R.id.ewr_recording_icon, "field 'ewrRecordingIcon'", ImageView.class);
    ewrRecordingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewr_cancel, "field 'ewrCancel' and method 'onClick'");
    target.ewrCancel = Utils.castView(view, R.id.ewr_cancel, "field 'ewrCancel'", TextView.class);
    ewrCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewr_record_text, "field 'ewrRecordText' and method 'onClick'");
    target.ewrRecordText = Utils.castView(view, R.id.ewr_record_text, "field 'ewrRecordText'", TextView.class);
    ewrRecordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewr_comfirm, "field 'ewrComfirm' and method 'onClick'");
    target.ewrComfirm = Utils.castView(view, R.id.ewr_comfirm, "field 'ewrComfirm'", TextView.class);
    ewrComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editWorksRecordingLl = Utils.findRequiredViewAsType(source, R.id.edit_works_recording_ll, "field 'editWorksRecordingLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ewcs_choice_yuku, "field 'ewcsChoiceYuku' and method 'onClick'");
    target.ewcsChoiceYuku = Utils.castView(view, R.id.ewcs_choice_yuku, "field 'ewcsChoiceYuku'", TextView.class);
    ewcsChoiceYukuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewcs_irm_music_name_tv, "field 'ewcsIrmMusicNameTv' and method 'onClick'");
    target.ewcsIrmMusicNameTv = Utils.castView(view, R.id.ewcs_irm_music_name_tv, "field 'ewcsIrmMusicNameTv'", TextView.class);
    ewcsIrmMusicNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ewcsChoiceMusicRv = Utils.findRequiredViewAsType(source, R.id.ewcs_choice_music_rv, "field 'ewcsChoiceMusicRv'", RecyclerView.class);
    target.ewcsChoiceTips = Utils.findRequiredViewAsType(source, R.id.ewcs_choice_tips, "field 'ewcsChoiceTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ewcs_choice_cancel, "field 'ewcsChoiceCancel' and method 'onClick'");
    target.ewcsChoiceCancel = Utils.castView(view, R.id.ewcs_choice_cancel, "field 'ewcsChoiceCancel'", TextView.class);
    ewcsChoiceCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewcs_choice_confirm, "field 'ewcsChoiceConfirm' and method 'onClick'");
    target.ewcsChoiceConfirm = Utils.castView(view, R.id.ewcs_choice_confirm, "field 'ewcsChoiceConfirm'", TextView.class);
    ewcsChoiceConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtiWorksChoiceSoundtrackLl = Utils.findRequiredViewAsType(source, R.id.edti_works_choice_soundtrack_ll, "field 'edtiWorksChoiceSoundtrackLl'", LinearLayout.class);
    target.ewcsChoiceUnrecLl = Utils.findRequiredViewAsType(source, R.id.ewcs_choice_unrec_ll, "field 'ewcsChoiceUnrecLl'", LinearLayout.class);
    target.ewcsIrmUnrecRiv = Utils.findRequiredViewAsType(source, R.id.ewcs_irm_unrec_riv, "field 'ewcsIrmUnrecRiv'", RoundedImageView.class);
    target.ewcsIrmMusicUnrecNameTv = Utils.findRequiredViewAsType(source, R.id.ewcs_irm_music_unrec_name_tv, "field 'ewcsIrmMusicUnrecNameTv'", TextView.class);
    // Both banner image fields are required, so the layout must contain both ids even if only one
    // is shown.
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.item_xbanner, "field 'xBanner'", ImageView.class);
    target.xBanner1 = Utils.findRequiredViewAsType(source, R.id.item_xbanner1, "field 'xBanner1'", ImageView.class);
    // These title views are bound only for their click. The activity gets no field for them, and
    // the private handle is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.title_aewv_left_iv, "method 'onClick'");
    titleAewvLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_aewv_left_iv2, "method 'onClick'");
    titleAewvLeftIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_aewv_right_text, "method 'onClick'");
    titleAewvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_aewv_right_text2, "method 'onClick'");
    titleAewvRightText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_aewv_right_text3, "method 'onClick'");
    titleAewvRightText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the binding. The activity's view fields are nulled and every click listener, each of
   * which holds the activity, is removed from its view.
   */
  @Override
  public void unbind() {
    EditWorksViewActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so that any later call hits the check above.
    this.target = null;

    // The order is not significant. Every field set in the constructor is reset here, and a field
    // added there must be added here too.
    target.aewSimpleactionbar = null;
    target.aewSimpleactionbarReRecord = null;
    target.aewSimpleactionbarReCancel = null;
    target.aevPrevious = null;
    target.aevEditSoundTrack = null;
    target.aevEditRecording = null;
    target.aevNextStep = null;
    target.aevEditInit = null;
    target.ewrRecordingTips = null;
    target.ewrRecordingIcon = null;
    target.ewrCancel = null;
    target.ewrRecordText = null;
    target.ewrComfirm = null;
    target.editWorksRecordingLl = null;
    target.ewcsChoiceYuku = null;
    target.ewcsIrmMusicNameTv = null;
    target.ewcsChoiceMusicRv = null;
    target.ewcsChoiceTips = null;
    target.ewcsChoiceCancel = null;
    target.ewcsChoiceConfirm = null;
    target.edtiWorksChoiceSoundtrackLl = null;
    target.ewcsChoiceUnrecLl = null;
    target.ewcsIrmUnrecRiv = null;
    target.ewcsIrmMusicUnrecNameTv = null;
    target.xBanner = null;
    target.xBanner1 = null;

    // Each listener is detached before its handle is dropped. Without this step the view would
    // keep a listener that still calls into the released activity.
    aevPreviousView.setOnClickListener(null);
    aevPreviousView = null;
    aevEditSoundTrackView.setOnClickListener(null);
    aevEditSoundTrackView = null;
    aevEditRecordingView.setOnClickListener(null);
    aevEditRecordingView = null;
    aevNextStepView.setOnClickListener(null);
    aevNextStepView = null;
    ewrRecordingIconView.setOnClickListener(null);
    ewrRecordingIconView = null;
    ewrCancelView.setOnClickListener(null);
    ewrCancelView = null;
    ewrRecordTextView.setOnClickListener(null);
    ewrRecordTextView = null;
    ewrComfirmView.setOnClickListener(null);
    ewrComfirmView = null;
    ewcsChoiceYukuView.setOnClickListener(null);
    ewcsChoiceYukuView = null;
    ewcsIrmMusicNameTvView.setOnClickListener(null);
    ewcsIrmMusicNameTvView = null;
    ewcsChoiceCancelView.setOnClickListener(null);
    ewcsChoiceCancelView = null;
    ewcsChoiceConfirmView.setOnClickListener(null);
    ewcsChoiceConfirmView = null;
    // The five title views are released the same way, even though the activity never had fields
    // for them.
    titleAewvLeftIvView.setOnClickListener(null);
    titleAewvLeftIvView = null;
    titleAewvLeftIv2View.setOnClickListener(null);
    titleAewvLeftIv2View = null;
    titleAewvRightTextView.setOnClickListener(null);
    titleAewvRightTextView = null;
    titleAewvRightText2View.setOnClickListener(null);
    titleAewvRightText2View = null;
    titleAewvRightText3View.setOnClickListener(null);
    titleAewvRightText3View = null;
  }
}
