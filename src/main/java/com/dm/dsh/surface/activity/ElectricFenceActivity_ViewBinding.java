/*
 * Looks up the electric-fence screen's required views in a root view and stores them in the
 * activity's fields: an action bar, a map view, a gesture container, two text views and a layout.
 * No click listeners are attached, so unbind only nulls these fields. It throws if called twice.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dm.dsh.R;
import com.dm.dsh.widgat.mapope.draw.MapViewGesture;

import per.goweii.actionbarex.SimpleActionBar;

public class ElectricFenceActivity_ViewBinding implements Unbinder {
  private ElectricFenceActivity target;

  public ElectricFenceActivity_ViewBinding(ElectricFenceActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ElectricFenceActivity_ViewBinding(ElectricFenceActivity target, View source) {
    this.target = target;

    target.aefSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.aef_simpleactionbar, "field 'aefSimpleactionbar'", SimpleActionBar.class);
    // The map and gesture container are typed lookups, so a layout that puts another view class at
    // these ids throws here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", MapViewGesture.class);
    target.aefChoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.aef_choice_time_tv, "field 'aefChoiceTimeTv'", TextView.class);
    target.aefPlatfromPeoplesTv = Utils.findRequiredViewAsType(source, R.id.aef_platfrom_peoples_tv, "field 'aefPlatfromPeoplesTv'", TextView.class);
    target.aefSettimeInit = Utils.findRequiredViewAsType(source, R.id.aef_settime_init, "field 'aefSettimeInit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectricFenceActivity target = this.target;
    // A null target means unbind already ran, and a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aefSimpleactionbar = null;
    target.mapView = null;
    target.parent = null;
    target.aefChoiceTimeTv = null;
    target.aefPlatfromPeoplesTv = null;
    target.aefSettimeInit = null;
  }
}
