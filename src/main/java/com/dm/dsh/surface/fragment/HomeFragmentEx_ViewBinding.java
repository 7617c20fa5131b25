/*
 * Binds the HomeFragmentEx recycler view, refresh layout, action bar and progress frame by id from
 * the inflated view, and sets them back to null on unbind.
 */
package com.dm.dsh.surface.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.SimpleActionBar;

public class HomeFragmentEx_ViewBinding implements Unbinder {
    private HomeFragmentEx target;

    public HomeFragmentEx_ViewBinding(HomeFragmentEx target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, so
        // HomeFragmentEx can use these fields after binding without null checks.
        target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'homeRecyclerview'", RecyclerView.class);
        target.fhSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.fh_smartrefreshlayout, "field 'fhSmartrefreshlayout'", SmartRefreshLayout.class);
        target.homeActionBar = Utils.findRequiredViewAsType(source, R.id.home_action_bar, "field 'homeActionBar'", SimpleActionBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.frm_progress_bar, "field 'progressBar'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragmentEx target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeRecyclerview = null;
        target.fhSmartrefreshlayout = null;
        target.homeActionBar = null;
        target.progressBar = null;
    }
}
