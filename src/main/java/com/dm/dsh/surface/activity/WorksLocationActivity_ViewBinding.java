/*
 * Binds four required views of WorksLocationActivity by resource id into the activity's fields and
 * clears them again on unbind. The one-argument constructor searches under the window's decor
 * view; unbind can run only once, because a second call finds the target already null and throws.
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

public class WorksLocationActivity_ViewBinding implements Unbinder {
  private WorksLocationActivity target;

  public WorksLocationActivity_ViewBinding(WorksLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; a missing id or a view of another type makes the
   * lookup throw with the field name in its message.
   */
  public WorksLocationActivity_ViewBinding(WorksLocationActivity target, View source) {
    this.target = target;

    target.awlSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.awl_simpleactionbar, "field 'awlSimpleactionbar'", SimpleActionBar.class);
    target.awl_map = Utils.findRequiredViewAsType(source, R.id.awl_map, "field 'awl_map'", MapView.class);
    target.awlMyLocationIv = Utils.findRequiredViewAsType(source, R.id.awl_my_location_iv, "field 'awlMyLocationIv'", ImageView.class);
    target.rtvNavigation = Utils.findRequiredViewAsType(source, R.id.rtv_navigation, "field 'rtvNavigation'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    WorksLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.awlSimpleactionbar = null;
    target.awl_map = null;
    target.awlMyLocationIv = null;
    target.rtvNavigation = null;
  }
}
