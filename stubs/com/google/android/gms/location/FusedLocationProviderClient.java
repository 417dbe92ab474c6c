// Stand-in for Google Play services location (play-services-location, not served; the device's
// position comes from its GPS): the last known location is the one the run gives as the system
// property "location.last" ("latitude,longitude"); with none set there is no last location (null),
// as on a device that has no fix yet.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    public static final String LOCATION_PROPERTY = "location.last";

    FusedLocationProviderClient(Context context) {}

    public Task<Location> getLastLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        // The task is already complete, unlike the SDK's, which finishes later.
        if (value == null) return Tasks.forResult(null);
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        return Tasks.forResult(location);
    }
}
