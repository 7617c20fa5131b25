/*
 * Binds MessageActivity's refresh layout, action bar and list using ButterKnife's Utils, searching
 * the window's decor view by default. Each lookup throws with the field name if the view is absent
 * or has another type.
 */
package com.dm.dsh.surface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.SimpleActionBar;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mSabMessage = Utils.findRequiredViewAsType(source, R.id.sab_message, "field 'mSabMessage'", SimpleActionBar.class);
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws instead of nulling the fields twice.
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.smartRefreshLayout = null;
    target.mSabMessage = null;
    target.mRvMessage = null;
  }
}
