/*
 * Connects clicks on the done button to PaySuccessActivity.onClick through a debouncing listener
 * and removes that listener on unbind. The one-argument constructor searches from the window's
 * decor view.
 */
package com.dm.dsh.module.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept so that unbind can detach the listener.
   */
  private View apsPayDoneView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.aps_pay_done, "method 'onClick'");
    apsPayDoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    apsPayDoneView.setOnClickListener(null);
    apsPayDoneView = null;
  }
}
