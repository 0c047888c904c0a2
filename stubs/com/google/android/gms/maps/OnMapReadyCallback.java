// Stand-in for Google Maps' OnMapReadyCallback (Google Maps needs Google Play services on a device,
// which these machines lack).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
