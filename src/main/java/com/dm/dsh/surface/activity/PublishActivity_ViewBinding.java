/*
 * Connects PublishActivity to its layout. Each view is looked up by id in the given root, which is
 * the window's decor view by default, then cast and stored in the activity's fields. The fence,
 * location, skip, publish and user-detail views get click listeners that all forward to
 * target.onClick. The click views are kept so unbind can detach their listeners and clear every
 * field set here.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.lib.utils.SettingBar;
import com.makeramen.roundedimageview.RoundedImageView;

import per.goweii.actionbarex.SimpleActionBar;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind sees null and throws.
   */
  private PublishActivity target;

  /**
   * Held only so unbind can remove this listener; the same holds for the other four click views.
   */
  private View electricFenceClickView;

  private View setLocationClickView;

  private View jumpBtnClickView;

  private View publishBtnClickView;

  private View userDetailClickView;

  /**
   * Binds against the whole window, so the layout must already be set; findRequiredView throws
   * IllegalStateException naming the field when an id is missing.
   */
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also throws when the view is not of the given class, and the
    // description string appears in that message.
    target.apSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.ap_simpleactionbar, "field 'apSimpleactionbar'", SimpleActionBar.class);
    target.apLocationNow = Utils.findRequiredViewAsType(source, R.id.ap_location_now, "field 'apLocationNow'", TextView.class);
    target.apSetTitelPage = Utils.findRequiredViewAsType(source, R.id.ap_set_titel_page, "field 'apSetTitelPage'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ap_electric_fence, "field 'apElectricFence' and method 'onClick'");
    target.apElectricFence = Utils.castView(view, R.id.ap_electric_fence, "field 'apElectricFence'", SettingBar.class);
    electricFenceClickView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted on
    // the first click has run, so a quick double tap is dispatched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_set_location, "field 'apSetLocation' and method 'onClick'");
    target.apSetLocation = Utils.castView(view, R.id.ap_set_location, "field 'apSetLocation'", SettingBar.class);
    setLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_jump_btn, "field 'apJumpBtn' and method 'onClick'");
    target.apJumpBtn = Utils.castView(view, R.id.ap_jump_btn, "field 'apJumpBtn'", Button.class);
    jumpBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_publish_btn, "field 'apPublishBtn' and method 'onClick'");
    target.apPublishBtn = Utils.castView(view, R.id.ap_publish_btn, "field 'apPublishBtn'", Button.class);
    publishBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ap_user_detail has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.ap_user_detail, "method 'onClick'");
    userDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field makes a repeated unbind fail fast with
    // IllegalStateException.
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apSimpleactionbar = null;
    target.apLocationNow = null;
    target.apSetTitelPage = null;
    target.apElectricFence = null;
    target.apSetLocation = null;
    target.apJumpBtn = null;
    target.apPublishBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    electricFenceClickView.setOnClickListener(null);
    electricFenceClickView = null;
    setLocationClickView.setOnClickListener(null);
    setLocationClickView = null;
    jumpBtnClickView.setOnClickListener(null);
    jumpBtnClickView = null;
    publishBtnClickView.setOnClickListener(null);
    publishBtnClickView = null;
    userDetailClickView.setOnClickListener(null);
    userDetailClickView = null;
  }
}
