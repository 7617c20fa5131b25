/*
 * Binds SetPhoneActivity's views from a root view into its fields and sends clicks on the confirm
 * button to target.onClick through a debouncing listener. The one-argument constructor uses the
 * activity window's decor view as that root. unbind undoes the binding: it clears the fields and
 * detaches the click listener, and it can run only once.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class SetPhoneActivity_ViewBinding implements Unbinder {
  private SetPhoneActivity target;

  /**
   * Keeps the confirm button after binding so that unbind can still remove its click listener once
   * the target's fields are nulled.
   */
  private View view2131296452;

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneActivity_ViewBinding(final SetPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.acpSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.acp_simpleactionbar, "field 'acpSimpleactionbar'", SimpleActionBar.class);
    target.acpInputNewPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.acp_input_new_phone_number_et, "field 'acpInputNewPhoneNumberEt'", EditText.class);
    // Found as a plain View first because the same view is used for both the field and the click
    // listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.acp_confrim_change_phone_number_btn, "field 'acpConfrimChangePhoneNumberBtn' and method 'onClick'");
    target.acpConfrimChangePhoneNumberBtn = Utils.castView(view, R.id.acp_confrim_change_phone_number_btn, "field 'acpConfrimChangePhoneNumberBtn'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vChangePhoneLine = Utils.findRequiredView(source, R.id.v_change_phone_line, "field 'vChangePhoneLine'");
    target.acpBindphoneTv = Utils.findRequiredViewAsType(source, R.id.acp_bindphone_tv, "field 'acpBindphoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPhoneActivity target = this.target;
    // A null target means unbind has already run. Clearing this.target next makes any repeat call
    // fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acpSimpleactionbar = null;
    target.acpInputNewPhoneNumberEt = null;
    target.acpConfrimChangePhoneNumberBtn = null;
    target.vChangePhoneLine = null;
    target.acpBindphoneTv = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
