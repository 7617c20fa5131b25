/*
 * Looks up each of SetPwdActivity's views by id under a root view and stores it in the matching
 * activity field, with Utils throwing if a required view is missing or has the wrong type. The
 * one-argument constructor uses the window's decor view as the root, so the activity's content
 * view must already be set. unbind nulls the target reference first and then every field, so a
 * second call throws IllegalStateException. No listeners are registered here; the activity adds
 * its own in initView.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    target.aspSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.asp_simpleactionbar, "field 'aspSimpleactionbar'", SimpleActionBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.aspInputPwdEt = Utils.findRequiredViewAsType(source, R.id.asp_input_pwd_et, "field 'aspInputPwdEt'", EditText.class);
    target.aspInputPwdShowIv = Utils.findRequiredViewAsType(source, R.id.asp_input_pwd_show_iv, "field 'aspInputPwdShowIv'", ImageView.class);
    target.aspInputPwdLineIv = Utils.findRequiredView(source, R.id.asp_input_pwd_line_iv, "field 'aspInputPwdLineIv'");
    target.aspReInputPwdIv = Utils.findRequiredViewAsType(source, R.id.asp_re_input_pwd_iv, "field 'aspReInputPwdIv'", EditText.class);
    target.aspReInputPwdShowIv = Utils.findRequiredViewAsType(source, R.id.asp_re_input_pwd_show_iv, "field 'aspReInputPwdShowIv'", ImageView.class);
    target.aspReInputPwdLineIv = Utils.findRequiredView(source, R.id.asp_re_input_pwd_line_iv, "field 'aspReInputPwdLineIv'");
    target.aspConfirmSettingpwdBtn = Utils.findRequiredViewAsType(source, R.id.asp_confirm_settingpwd_btn, "field 'aspConfirmSettingpwdBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled, and the null check
    // rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aspSimpleactionbar = null;
    target.tvTitle = null;
    target.aspInputPwdEt = null;
    target.aspInputPwdShowIv = null;
    target.aspInputPwdLineIv = null;
    target.aspReInputPwdIv = null;
    target.aspReInputPwdShowIv = null;
    target.aspReInputPwdLineIv = null;
    target.aspConfirmSettingpwdBtn = null;
  }
}
