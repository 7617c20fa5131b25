/*
 * Butter Knife binder that looks up the activity's four views in its layout, assigns them to its
 * fields and clears them again on unbind.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.dsh.widgat.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.SimpleActionBar;

public class WorksListActivity_ViewBinding implements Unbinder {
  private WorksListActivity target;

  public WorksListActivity_ViewBinding(WorksListActivity target) {
    // With no root view given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WorksListActivity_ViewBinding(WorksListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.awlActionbar = Utils.findRequiredViewAsType(source, R.id.awl_actionbar, "field 'awlActionbar'", SimpleActionBar.class);
    target.awlSlidRecyclerView = Utils.findRequiredViewAsType(source, R.id.awl_slid_recyclerView, "field 'awlSlidRecyclerView'", SlideRecyclerView.class);
    target.awlEmptyTv = Utils.findRequiredViewAsType(source, R.id.awl_empty_tv, "field 'awlEmptyTv'", TextView.class);
    target.awlSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.awl_smartrefreshlayout, "field 'awlSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorksListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awlActionbar = null;
    target.awlSlidRecyclerView = null;
    target.awlEmptyTv = null;
    target.awlSmartrefreshlayout = null;
  }
}
