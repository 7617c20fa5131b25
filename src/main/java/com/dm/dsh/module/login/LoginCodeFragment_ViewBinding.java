/*
 * Binds the phone login page's views from a given root view. The action bar, phone field,
 * underline and get-code button become fields, and the button plus two agreement texts send
 * debounced clicks to the fragment's onClick. unbind reverses all of it and may run only once.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class LoginCodeFragment_ViewBinding implements Unbinder {
  private LoginCodeFragment target;

  private View viewBtnGetVerificationCode;

  private View viewTvLoginAgreement;

  private View viewTvLoginAgreement2;

  public LoginCodeFragment_ViewBinding(final LoginCodeFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sab_login_phone, "field 'actionBar'", SimpleActionBar.class);
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mVLoginLine = Utils.findRequiredView(source, R.id.v_login_line, "field 'mVLoginLine'");
    // One lookup serves both the button field and its click listener; castView then checks that
    // the view really is a Button.
    viewBtnGetVerificationCode = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'mBtnGetVerificationCode' and method 'onClick'");
    target.mBtnGetVerificationCode = Utils.castView(viewBtnGetVerificationCode, R.id.btn_get_verification_code, "field 'mBtnGetVerificationCode'", Button.class);
    viewBtnGetVerificationCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement texts are not kept as fragment fields; they are held here only so their
    // listeners can be removed.
    viewTvLoginAgreement = Utils.findRequiredView(source, R.id.tv_login_agreement, "method 'onClick'");
    viewTvLoginAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTvLoginAgreement2 = Utils.findRequiredView(source, R.id.tv_login_agreement2, "method 'onClick'");
    viewTvLoginAgreement2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final LoginCodeFragment target = this.target;
    // Throws on a second call because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mEtLoginPhone = null;
    target.mVLoginLine = null;
    // Fields are nulled so the fragment holds no views after unbind.
    target.mBtnGetVerificationCode = null;

    viewBtnGetVerificationCode.setOnClickListener(null);
    viewBtnGetVerificationCode = null;
    viewTvLoginAgreement.setOnClickListener(null);
    viewTvLoginAgreement = null;
    viewTvLoginAgreement2.setOnClickListener(null);
    viewTvLoginAgreement2 = null;
  }
}
