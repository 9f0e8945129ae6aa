// Stand-in for Play services' activity recognition client (play-services-location): a Sleep API
// request succeeds and Play services keeps its PendingIntent, to which the device's sleep
// segments are delivered (a test fires it with the segments, as the device does). Kept while
// the phone runs (its Application).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ActivityRecognitionClient {
    /** The PendingIntent of the last Sleep API request on this phone, or null. */
    public static PendingIntent sleepUpdates;
    private static Context phone;

    ActivityRecognitionClient(Context context) {
        Context app = context.getApplicationContext();
        if (app != phone) {
            phone = app;
            sleepUpdates = null;
        }
    }

    public Task<Void> requestSleepSegmentUpdates(PendingIntent callbackIntent, SleepSegmentRequest request) {
        sleepUpdates = callbackIntent;
        return Tasks.forResult(null);
    }
}
