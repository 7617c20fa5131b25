/*
 * Binds MainActivity's publish button, two text tabs and divider line from the layout using
 * ButterKnife's Utils, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor searches any given view.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or has the wrong type, and the message
    // names the field.
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mHorizontalLineStyle = Utils.findRequiredView(source, R.id.mHorizontalLineStyle, "field 'mHorizontalLineStyle'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add = null;
    target.mTvHome = null;
    target.mTvUser = null;
    target.mHorizontalLineStyle = null;
  }
}
