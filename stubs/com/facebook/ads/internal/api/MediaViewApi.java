// Stand-in for the Facebook Audience Network SDK (a plain stand-in like the rest of the ad SDKs; no
// ad ever fills): the implementation behind a MediaView.
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

public interface MediaViewApi {
    void initialize(MediaViewConstructorParams params, MediaView mediaView);
}
