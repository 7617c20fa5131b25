/*
 * Binds NotifyDetailActivity's five views by id and sets them back to null on unbind; unbinding
 * twice throws IllegalStateException.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.SimpleActionBar;

public class NotifyDetailActivity_ViewBinding implements Unbinder {
  private NotifyDetailActivity target;

  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target) {
    // Looks the views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.andActionbar = Utils.findRequiredViewAsType(source, R.id.and_actionbar, "field 'andActionbar'", SimpleActionBar.class);
    target.andIsnTimeTv = Utils.findRequiredViewAsType(source, R.id.and_isn_time_tv, "field 'andIsnTimeTv'", TextView.class);
    target.andIsnContentTv = Utils.findRequiredViewAsType(source, R.id.and_isn_content_tv, "field 'andIsnContentTv'", TextView.class);
    target.andIsnLl = Utils.findRequiredViewAsType(source, R.id.and_isn_ll, "field 'andIsnLl'", LinearLayout.class);
    target.andSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.and_smartRefreshLayout, "field 'andSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotifyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields makes a second unbind hit the check above instead
    // of clearing the fields again.
    this.target = null;

    target.andActionbar = null;
    target.andIsnTimeTv = null;
    target.andIsnContentTv = null;
    target.andIsnLl = null;
    target.andSmartRefreshLayout = null;
  }
}
