// Stand-in for the Mintegral SDK (not served, so a plain stand-in; no ad ever fills): a splash ad;
// none ever loads, so showing it leaves the container empty.
package com.mbridge.msdk.out;

import android.util.Log;
import android.view.ViewGroup;

public class MBSplashHandler {
    private static final String TAG = "MBSplashHandler";

    public void show(ViewGroup container) {
        Log.w(TAG, "show: no splash ad loaded");
    }

    public void show(ViewGroup container, String bidToken) {
        Log.w(TAG, "show: no splash ad loaded for the bid");
    }
}
