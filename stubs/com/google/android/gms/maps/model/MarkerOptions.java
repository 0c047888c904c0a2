// Stand-in for Google Maps' MarkerOptions (Google Maps needs Google Play services on a device,
// which these machines lack): a marker's position, title and snippet.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Sets the snippet, the text below the title. */
    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** One line: the position, then the title and the snippet that are set. */
    @Override
    public String toString() {
        String text = (title == null ? "" : " " + title) + (snippet == null ? "" : " " + snippet);
        return position + ":" + text.replace('\n', ' ');
    }
}
