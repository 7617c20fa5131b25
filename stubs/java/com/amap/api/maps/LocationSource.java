package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap 3D map SDK: a source of the user's position for the map.
 */
public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
