// Stand-in for Google Maps (play-services-maps, not served; the map is a renderer): a point.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // No range check here, unlike Maps, which clamps latitude to ±90 and wraps longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
