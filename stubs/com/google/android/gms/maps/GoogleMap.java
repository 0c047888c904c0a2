// Stand-in for Google Maps' GoogleMap (Google Maps needs Google Play services on a device, which
// these machines lack): it keeps the markers and the camera that it is given and shows them as
// text, a line each, in its fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    private final TextView view;
    private final StringBuilder markers = new StringBuilder();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions options) {
        markers.append(options).append('\n');
        show();
    }

    /** Animates the camera; the stand-in has no animation, so it moves it at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
        show();
    }

    private void show() {
        view.setText(markers + "camera: " + cameraTarget + ", zoom " + cameraZoom);
    }
}
