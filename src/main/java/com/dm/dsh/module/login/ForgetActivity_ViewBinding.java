/*
 * Looks up the activity's four views by id and stores them in its fields; no click listeners are
 * wired here. unbind nulls the fields and throws if called a second time.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Resolves views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    target.afSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.af_simpleactionbar, "field 'afSimpleactionbar'", SimpleActionBar.class);
    target.afInputPhoneEt = Utils.findRequiredViewAsType(source, R.id.af_input_phone_et, "field 'afInputPhoneEt'", EditText.class);
    target.afLineV = Utils.findRequiredView(source, R.id.af_line_v, "field 'afLineV'");
    target.afNextStepBtn = Utils.findRequiredViewAsType(source, R.id.af_next_step_btn, "field 'afNextStepBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.afSimpleactionbar = null;
    target.afInputPhoneEt = null;
    target.afLineV = null;
    target.afNextStepBtn = null;
  }
}
