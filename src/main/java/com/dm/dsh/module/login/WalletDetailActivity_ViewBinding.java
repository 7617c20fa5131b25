/*
 * Finds the wallet detail screen's action bar, refresh layout, total text and list in a root view
 * and assigns them to the activity's fields; unlike the other bindings it attaches no click
 * listeners. unbind() nulls those four fields and throws if called again.
 */
package com.dm.dsh.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.SimpleActionBar;

public class WalletDetailActivity_ViewBinding implements Unbinder {
    private WalletDetailActivity target;

    @UiThread
    public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
        // With only an activity given, lookups run from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a SimpleActionBar; the field amwActionbar
        // is filled from the awd_simple_action_bar id.
        target.amwActionbar = Utils.findRequiredViewAsType(source, R.id.awd_simple_action_bar, "field 'amwActionbar'", SimpleActionBar.class);
        target.awdWalletSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.awd_wallet_smartRefreshLayout, "field 'awdWalletSmartRefreshLayout'", SmartRefreshLayout.class);
        target.awdAllNumTv = Utils.findRequiredViewAsType(source, R.id.awd_all_num_tv, "field 'awdAllNumTv'", TextView.class);
        target.awdWalletRecyclerView = Utils.findRequiredViewAsType(source, R.id.awd_wallet_recyclerView, "field 'awdWalletRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so any later unbind() hits the guard above.
        this.target = null;

        target.amwActionbar = null;
        target.awdWalletSmartRefreshLayout = null;
        target.awdAllNumTv = null;
        target.awdWalletRecyclerView = null;
    }
}
