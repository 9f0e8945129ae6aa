// Stand-in for the InMobi SDK (only an old build lacking these classes is served, so the group is a
// plain stand-in; no ad ever fills): internal ad event sink; events about ads never arise here, so
// it only logs them.
package com.inmobi.media;

import android.util.Log;

public final class rb {
    public static void a(rb sink, Object event) {
        Log.d("InMobi", "ad event without an ad: " + event);
    }
}
