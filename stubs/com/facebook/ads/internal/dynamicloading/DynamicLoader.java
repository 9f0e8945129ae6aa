// Stand-in for the Facebook Audience Network SDK (a plain stand-in like the rest of the ad SDKs; no
// ad ever fills): makes the implementations behind the SDK's views.
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.internal.api.MediaViewApi;

public interface DynamicLoader {
    MediaViewApi createMediaViewApi();
}
