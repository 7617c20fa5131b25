/*
 * Connects the login activity's layout to its fields. It stores the fragment container in alFl and
 * routes debounced clicks on the WeChat button to the activity's onClick; unbind clears both
 * again.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIvLoginWeChat;

  public LoginActivity_ViewBinding(final LoginActivity target) {
    // With no view given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.alFl = Utils.findRequiredViewAsType(source, R.id.al_fl, "field 'alFl'", FrameLayout.class);
    viewIvLoginWeChat = Utils.findRequiredView(source, R.id.iv_login_we_chat, "method 'onClick'");
    viewIvLoginWeChat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final LoginActivity target = this.target;
    // A second unbind fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alFl = null;
    viewIvLoginWeChat.setOnClickListener(null);
    viewIvLoginWeChat = null;
  }
}
