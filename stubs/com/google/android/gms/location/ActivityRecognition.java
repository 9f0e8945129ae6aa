// Stand-in for Play services' activity recognition entry point (play-services-location's
// ActivityRecognition): it hands out the stand-in client.
package com.google.android.gms.location;

import android.content.Context;

public class ActivityRecognition {
    private ActivityRecognition() {
    }

    public static ActivityRecognitionClient getClient(Context context) {
        return new ActivityRecognitionClient(context);
    }
}
