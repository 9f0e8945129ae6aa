// Stand-in for Play services' geofencing client (play-services-location): adding and removing
// geofences succeed; the geofences added are kept by request id, each with the PendingIntent its
// transitions go to, until removed. Transitions are the device's part (a test fires the app's
// PendingIntent with them). Kept while the phone runs (its Application).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    /** The geofences Play services holds for the app, by request id. */
    public static final Map<String, Geofence> geofences = new LinkedHashMap<>();
    /** The PendingIntent each kept geofence reports to, by request id. */
    public static final Map<String, PendingIntent> intents = new LinkedHashMap<>();
    private static Context phone;

    GeofencingClient(Context context) {
        Context app = context.getApplicationContext();
        if (app != phone) {
            phone = app;
            geofences.clear();
            intents.clear();
        }
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        for (Geofence geofence : request.getGeofences()) {
            geofences.put(geofence.getRequestId(), geofence);
            intents.put(geofence.getRequestId(), pendingIntent);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        for (String id : requestIds) {
            geofences.remove(id);
            intents.remove(id);
        }
        return Tasks.forResult(null);
    }
}
