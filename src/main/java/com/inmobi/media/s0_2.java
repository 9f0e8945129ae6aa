package com.inmobi.media;

import android.app.ApplicationExitInfo;
import android.util.Log;

/** Notes why the app's last process ended, for the InMobi SDK's reports; no report is sent. */
public final class s0_2 {
    public static void a(s0_2 reporter, ApplicationExitInfo info) {
        Log.d("InMobi", "last exit: reason " + info.getReason() + ", " + info.getDescription());
    }
}
