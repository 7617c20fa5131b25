/*
 * Binds the views of the watched-detail screen into fields of a WatchedDetailActivity and releases
 * them again. Construction looks up seven views by resource id under a root view and assigns each
 * to its matching field. unbind nulls those same fields so the activity stops holding them.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.dm.dsh.surface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.SimpleActionBar;

public class WatchedDetailActivity_ViewBinding implements Unbinder {
  private WatchedDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set, or every
   * required lookup fails.
   */
  public WatchedDetailActivity_ViewBinding(WatchedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WatchedDetailActivity_ViewBinding(WatchedDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the hierarchy or
    // the view found is not of the requested class.
    target.amwActionbar = Utils.findRequiredViewAsType(source, R.id.wda_simple_action_bar, "field 'amwActionbar'", SimpleActionBar.class);
    target.awdSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.awd_smartRefreshLayout, "field 'awdSmartRefreshLayout'", SmartRefreshLayout.class);
    target.awdSingleRedEnvelopeTv = Utils.findRequiredViewAsType(source, R.id.awd_single_red_envelope_tv, "field 'awdSingleRedEnvelopeTv'", TextView.class);
    target.awdSingleRedEnvelopePlatTv = Utils.findRequiredViewAsType(source, R.id.awd_single_red_envelope_plat_tv, "field 'awdSingleRedEnvelopePlatTv'", TextView.class);
    target.awdWatchedNumTv = Utils.findRequiredViewAsType(source, R.id.awd_watched_num_tv, "field 'awdWatchedNumTv'", TextView.class);
    target.awdTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.awd_total_money_tv, "field 'awdTotalMoneyTv'", TextView.class);
    target.awdRecyclerView = Utils.findRequiredViewAsType(source, R.id.awd_recyclerView, "field 'awdRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WatchedDetailActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail here instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amwActionbar = null;
    target.awdSmartRefreshLayout = null;
    target.awdSingleRedEnvelopeTv = null;
    target.awdSingleRedEnvelopePlatTv = null;
    target.awdWatchedNumTv = null;
    target.awdTotalMoneyTv = null;
    target.awdRecyclerView = null;
  }
}
