/*
 * Binds NavigationActivity's four views by id and sets them back to null on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dm.dsh.R;
import com.flyco.roundview.RoundTextView;

import per.goweii.actionbarex.SimpleActionBar;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and names the field
    // in the message.
    target.anActionbar = Utils.findRequiredViewAsType(source, R.id.an_actionbar, "field 'anActionbar'", SimpleActionBar.class);
    target.anMap = Utils.findRequiredViewAsType(source, R.id.an_map, "field 'anMap'", MapView.class);
    target.anMyLocationIv = Utils.findRequiredViewAsType(source, R.id.an_my_location_iv, "field 'anMyLocationIv'", ImageView.class);
    target.rtvNavigation = Utils.findRequiredViewAsType(source, R.id.rtv_navigation, "field 'rtvNavigation'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail at the check above.
    this.target = null;

    target.anActionbar = null;
    target.anMap = null;
    target.anMyLocationIv = null;
    target.rtvNavigation = null;
  }
}
