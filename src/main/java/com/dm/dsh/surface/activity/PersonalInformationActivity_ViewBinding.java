/*
 * Links the activity's annotated fields to views in the given root and attaches a debounced click
 * listener to six of them, each passing the tapped view to target.onClick(View). The listened
 * views are also kept in fields so that unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners and can run only once.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.lib.utils.SettingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.SimpleActionBar;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null so that a second call is rejected.
   */
  private PersonalInformationActivity target;

  private View sbHeadView;

  private View sbNickNameView;

  private View sbSexView;

  private View sbPhoneNumberView;

  private View sbWeChatView;

  private View apiFakeDataHeadRivView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type. The description string is used in that error message.
    target.mSabPersonalInformation = Utils.findRequiredViewAsType(source, R.id.sab_personal_information, "field 'mSabPersonalInformation'", SimpleActionBar.class);
    view = Utils.findRequiredView(source, R.id.sb_head, "field 'mSbHead' and method 'onClick'");
    target.mSbHead = Utils.castView(view, R.id.sb_head, "field 'mSbHead'", SettingBar.class);
    sbHeadView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, then forwards to the
    // activity's onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_nickname, "field 'mSbNickName' and method 'onClick'");
    target.mSbNickName = Utils.castView(view, R.id.sb_nickname, "field 'mSbNickName'", SettingBar.class);
    sbNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_sex, "field 'mSbSex' and method 'onClick'");
    target.mSbSex = Utils.castView(view, R.id.sb_sex, "field 'mSbSex'", SettingBar.class);
    sbSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_phone_number, "field 'mSbPhoneNumber' and method 'onClick'");
    target.mSbPhoneNumber = Utils.castView(view, R.id.sb_phone_number, "field 'mSbPhoneNumber'", SettingBar.class);
    sbPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_we_chat, "field 'mSbWeChat' and method 'onClick'");
    target.mSbWeChat = Utils.castView(view, R.id.sb_we_chat, "field 'mSbWeChat'", SettingBar.class);
    sbWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar image gets its own listener, so tapping the picture reaches the same handler as
    // the avatar row.
    view = Utils.findRequiredView(source, R.id.api_fake_data_head_riv, "field 'apiFakeDataHeadRiv' and method 'onClick'");
    target.apiFakeDataHeadRiv = Utils.castView(view, R.id.api_fake_data_head_riv, "field 'apiFakeDataHeadRiv'", CircleImageView.class);
    apiFakeDataHeadRivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The action bar and this layout are looked up with no listener attached.
    target.apiFakeDataHeadLl = Utils.findRequiredViewAsType(source, R.id.api_fake_data_head_ll, "field 'apiFakeDataHeadLl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Throws on a second call, because the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSabPersonalInformation = null;
    target.mSbHead = null;
    target.mSbNickName = null;
    target.mSbSex = null;
    target.mSbPhoneNumber = null;
    target.mSbWeChat = null;
    target.apiFakeDataHeadRiv = null;
    target.apiFakeDataHeadLl = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners created in the constructor.
    sbHeadView.setOnClickListener(null);
    sbHeadView = null;
    sbNickNameView.setOnClickListener(null);
    sbNickNameView = null;
    sbSexView.setOnClickListener(null);
    sbSexView = null;
    sbPhoneNumberView.setOnClickListener(null);
    sbPhoneNumberView = null;
    sbWeChatView.setOnClickListener(null);
    sbWeChatView = null;
    apiFakeDataHeadRivView.setOnClickListener(null);
    apiFakeDataHeadRivView = null;
  }
}
