// Stand-in for Play services' location entry point (play-services-location's LocationServices; the
// served library reaches Play services, which Robolectric does not have): it hands out the
// stand-in clients. The rest of the served library (Geofence, GeofencingRequest, GeofencingEvent,
// Priority, ...) stays as served.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }
}
