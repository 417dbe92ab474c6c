// Stand-in for Google Play services location (play-services-location, not served; the device's
// position comes from its GPS): the entry to the fused location client.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
