// Stand-in for the Facebook Audience Network SDK (a plain stand-in like the rest of the ad SDKs; no
// ad ever fills): what an AdView's implementation calls back on the view.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration newConfig);
}
