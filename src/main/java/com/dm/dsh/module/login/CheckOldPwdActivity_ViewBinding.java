/*
 * Looks up the activity's views by id and stores them in its fields. It routes clicks on the
 * confirm button and the forget text to target.onClick through debouncing listeners. unbind nulls
 * those fields, detaches both listeners and cannot run twice.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class CheckOldPwdActivity_ViewBinding implements Unbinder {
  private CheckOldPwdActivity target;

  private View acopConfirmBtnView;

  private View acopForgetTvView;

  public CheckOldPwdActivity_ViewBinding(CheckOldPwdActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOldPwdActivity_ViewBinding(final CheckOldPwdActivity target, View source) {
    this.target = target;

    View view;
    target.avpSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.avp_simpleactionbar, "field 'avpSimpleactionbar'", SimpleActionBar.class);
    target.acopInputEt = Utils.findRequiredViewAsType(source, R.id.acop_input_et, "field 'acopInputEt'", EditText.class);
    // findRequiredView throws IllegalStateException, citing the field and method named here, if
    // the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.acop_confirm_btn, "field 'acopConfirmBtn' and method 'onClick'");
    target.acopConfirmBtn = Utils.castView(view, R.id.acop_confirm_btn, "field 'acopConfirmBtn'", Button.class);
    // The clickable views are kept here so unbind can still remove their listeners after the
    // target's fields are nulled.
    acopConfirmBtnView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.acop_input_pwd_show_iv = Utils.findRequiredViewAsType(source, R.id.acop_input_pwd_show_iv, "field 'acop_input_pwd_show_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.acop_forget_tv, "field 'acopForgetTv' and method 'onClick'");
    target.acopForgetTv = Utils.castView(view, R.id.acop_forget_tv, "field 'acopForgetTv'", TextView.class);
    acopForgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.acopLineV = Utils.findRequiredView(source, R.id.acop_line_v, "field 'acopLineV'");
  }

  @Override
  public void unbind() {
    CheckOldPwdActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avpSimpleactionbar = null;
    target.acopInputEt = null;
    target.acopConfirmBtn = null;
    target.acop_input_pwd_show_iv = null;
    target.acopForgetTv = null;
    target.acopLineV = null;

    acopConfirmBtnView.setOnClickListener(null);
    acopConfirmBtnView = null;
    acopForgetTvView.setOnClickListener(null);
    acopForgetTvView = null;
  }
}
