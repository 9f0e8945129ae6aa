// Stand-in for the InMobi SDK (only an old build lacking these classes is served, so the group is a
// plain stand-in; no ad ever fills): click handler of a view of an ad's full-screen page; with no ad
// shown there is nothing to open or close.
package com.inmobi.media;

import android.util.Log;
import android.view.View;

public final class i9_2 {
    public static void a(i9_2 handler, View view) {
        Log.d("InMobi", "click on an ad page view with no ad");
    }
}
