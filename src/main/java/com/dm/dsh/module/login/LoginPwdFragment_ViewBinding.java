/*
 * Butter Knife binding that finds the fragment's six view fields in the inflated layout by id and
 * clears them again. The constructor fills the target's fields and unbind sets them back to null;
 * each findRequired call throws when the view is missing or of the wrong type.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private LoginPwdFragment target;

  public LoginPwdFragment_ViewBinding(LoginPwdFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.fl_pwd_sab, "field 'actionBar'", SimpleActionBar.class);
    target.vLoginLine = Utils.findRequiredView(source, R.id.v_login_line, "field 'vLoginLine'");
    target.flpInputPwdShowIv = Utils.findRequiredViewAsType(source, R.id.flp_input_pwd_show_iv, "field 'flpInputPwdShowIv'", ImageView.class);
    target.vLoginLinePwd = Utils.findRequiredView(source, R.id.v_login_line_pwd, "field 'vLoginLinePwd'");
    target.flpConfirmLoginBtn = Utils.findRequiredViewAsType(source, R.id.flp_confirm_login_btn, "field 'flpConfirmLoginBtn'", Button.class);
    target.flpForgetTv = Utils.findRequiredViewAsType(source, R.id.flp_forget_tv, "field 'flpForgetTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginPwdFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vLoginLine = null;
    target.flpInputPwdShowIv = null;
    target.vLoginLinePwd = null;
    target.flpConfirmLoginBtn = null;
    target.flpForgetTv = null;
  }
}
