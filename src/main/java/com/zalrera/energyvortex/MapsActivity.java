/*
 * Shows a Google Map and, once it is ready, drops markers on the sites of one place chosen
 * elsewhere in the app and moves the camera over them. onCreate inflates the layout and asks the
 * map fragment for its map in the background. The map then calls back onMapReady, which reads the
 * shared static MainActivity.selectedIndex and runs one of seven branches with fixed coordinates.
 * Because the index is read only at callback time, it must be set before the map finishes loading.
 */
package com.zalrera.energyvortex;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling super first lets FragmentActivity restore its fragments from savedInstanceState
        // before the layout is set and the fragment is looked up.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_maps);
        // The fragment with id map comes from the activity_maps layout, so it can only be found
        // after setContentView has inflated it; the cast assumes that view is a
        // SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment)this.getSupportFragmentManager().findFragmentById(R.id.map);
        // If the fragment is missing the lookup gives null, no callback is registered, onMapReady
        // never runs and no markers appear.
        if(mapFragment != null) {
            // The map loads in the background, and onMapReady is called later on the main thread
            // with the ready GoogleMap.
            mapFragment.getMapAsync(this);
        }

    }

    // Each site gets a title marker and a second marker carrying its address.
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Values 0 to 6 each have a branch; any other value, negative or 7 and up, matches none of
        // them and leaves an empty map at its default camera.
        int index = MainActivity.selectedIndex;


        // Three sites share this index, and the camera is moved to each in turn, so it ends on the
        // last one, Cathedral Rock Trail, at zoom 5.
        if (index == 0) {
            LatLng _latloc = new LatLng(34.817875, -111.82981);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Sedona Red Rock");
            googleMap.addMarker(markerOptions);

            // The address marker has the same position as the title marker, so the two overlap
            // exactly.
            MarkerOptions markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            markerOptions_address.snippet("4050 Red Rock Loop Rd\nSedona, AZ 86336, USA");
            googleMap.addMarker(markerOptions_address);

            // newLatLng changes only the center and zoomTo only the zoom, so together they put the
            // site in the middle at level 5; this branch and index 4 animate the zoom, while the
            // others jump to it.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(5.0F));


            _latloc = new LatLng(34.896813, -111.784838);
            MarkerOptions markerOptions1 = new MarkerOptions();
            markerOptions1.position(_latloc);
            markerOptions1.title("Seven Sacred Pools");
            googleMap.addMarker(markerOptions1);

            MarkerOptions markerOptions1_address = new MarkerOptions();
            markerOptions1_address.position(_latloc);
            markerOptions1_address.snippet("2531 Pipe Creek Dr\nCottonwood, AZ 86326, USA");
            googleMap.addMarker(markerOptions1_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(5.0F));


            _latloc = new LatLng(34.836376, -111.779582);
            MarkerOptions markerOptions2 = new MarkerOptions();
            markerOptions2.position(_latloc);
            markerOptions2.title("Cathedral Rock Trail");
            googleMap.addMarker(markerOptions2);

            MarkerOptions markerOptions2_address = new MarkerOptions();
            markerOptions2_address.position(_latloc);
            markerOptions2_address.snippet("25 Castle Rock Trail\nSedona, AZ 86336, USA");
            googleMap.addMarker(markerOptions2_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(5.0F));
        }else if (index == 1) {
            LatLng _latloc = new LatLng(51.179101, -1.826269);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Stonehenge");
            googleMap.addMarker(markerOptions);

            MarkerOptions markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            markerOptions_address.snippet("Salisbury\nSP4 7DE, UK");
            googleMap.addMarker(markerOptions_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            // Here the zoom goes through moveCamera, so the view jumps to level 5 with no
            // animation.
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(5.0F));
        }else if (index == 2) {
            LatLng _latloc = new LatLng(-13.162906, -72.544941);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Machu Picchu");
            googleMap.addMarker(markerOptions);

            MarkerOptions markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            markerOptions_address.snippet("Unnamed Road\nPeru");
            googleMap.addMarker(markerOptions_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(5.0F));
        }else if (index == 3) {

            // The three sites for this index are far apart across Russia, so zoom 1 is used
            // instead of 5; the camera still ends centered on the last site, Oroch.
            LatLng _latloc = new LatLng(50.779245,86.198541);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Atlai");
            googleMap.addMarker(markerOptions);

            MarkerOptions markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            markerOptions_address.snippet("Ongudaysky District\nAltai Republic, Russia");
            googleMap.addMarker(markerOptions_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(1.0F));

            _latloc = new LatLng(76.213269, 108.613254);
            // A new MarkerOptions is created for each site, so the previous site's title or
            // snippet is not carried over into the next marker.
            markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Tavgi, Nganasan");
            googleMap.addMarker(markerOptions);

            markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            markerOptions_address.snippet("Taymyrsky Dolgano-Nenetsky District\nKrasnoyarsk Krai, Russia");
            googleMap.addMarker(markerOptions_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(1.0F));

            _latloc = new LatLng(51.359651, 135.119662);
            markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Oroch, Eastern Siberia");
            googleMap.addMarker(markerOptions);

            markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            markerOptions_address.snippet("Solnechny District\nKhabarovsk Krai, Russia");
            googleMap.addMarker(markerOptions_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(1.0F));

        }else if (index == 4) {
            // This index has a single site, and like index 0 it animates the zoom to level 5.
            LatLng _latloc = new LatLng(-25.342359, 131.037232);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Uluru");
            googleMap.addMarker(markerOptions);

            MarkerOptions markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            markerOptions_address.snippet("Petermann\nNorthern Territory 0872, Australia");
            googleMap.addMarker(markerOptions_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(5.0F));
        }else if (index == 5) {
            LatLng _latloc = new LatLng(20.931849, -88.548707);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Chichén Itzá");
            googleMap.addMarker(markerOptions);

            MarkerOptions markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            markerOptions_address.snippet("Cenotillo\nYucatan, Mexico");
            googleMap.addMarker(markerOptions_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(5.0F));
        }else if (index == 6) {
            LatLng _latloc = new LatLng(-27.088462, -109.351360);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(_latloc);
            markerOptions.title("Easter Island");
            googleMap.addMarker(markerOptions);

            MarkerOptions markerOptions_address = new MarkerOptions();
            markerOptions_address.position(_latloc);
            // Unlike the other snippets, this one has no line break, so its address is a single
            // line.
            markerOptions_address.snippet("Valparaiso Region, Chile");
            googleMap.addMarker(markerOptions_address);

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(_latloc));
            // Last branch: the same instant move to zoom 5 as index 1.
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(5.0F));
        }



    }
}
