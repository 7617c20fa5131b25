/*
 * Binds the activity's five annotated view fields by resource id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root view.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null so that a second unbind can be detected.
   */
  private WithDrawActivity target;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is missing or the view is of another type, naming
    // the field in the error.
    target.amwActionbar = Utils.findRequiredViewAsType(source, R.id.awd_simpleactonbar, "field 'amwActionbar'", SimpleActionBar.class);
    target.awConfirmBtn = Utils.findRequiredViewAsType(source, R.id.aw_confirm_btn, "field 'awConfirmBtn'", Button.class);
    target.awMoneyEt = Utils.findRequiredViewAsType(source, R.id.aw_money_et, "field 'awMoneyEt'", EditText.class);
    target.awTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.aw_total_money_tv, "field 'awTotalMoneyTv'", TextView.class);
    target.awWithdrawAllTv = Utils.findRequiredViewAsType(source, R.id.aw_withdraw_all_tv, "field 'awWithdrawAllTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the view fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amwActionbar = null;
    target.awConfirmBtn = null;
    target.awMoneyEt = null;
    target.awTotalMoneyTv = null;
    target.awWithdrawAllTv = null;
  }
}
