// Stand-in for the Facebook Audience Network SDK (a plain stand-in like the rest of the ad SDKs; no
// ad ever fills): what a MediaView was built with.
package com.facebook.ads.internal.api;

import android.content.Context;

public final class MediaViewConstructorParams {
    private final Context context;

    public MediaViewConstructorParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
