// Stand-in for the InMobi SDK (only an old build lacking these classes is served, so the group is a
// plain stand-in; no ad ever fills): click handler of an ad's view; with no ad shown there is no
// click-through.
package com.inmobi.media;

import android.util.Log;
import android.view.View;

public final class t4 {
    public static void a(t4 handler, View view) {
        Log.d("InMobi", "click on an ad view with no ad");
    }
}
