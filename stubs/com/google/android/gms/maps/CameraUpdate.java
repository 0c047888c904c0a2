// Stand-in for Google Maps' CameraUpdate (Google Maps needs Google Play services on a device, which
// these machines lack): a new target, a new zoom, or either left as it is (null).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
