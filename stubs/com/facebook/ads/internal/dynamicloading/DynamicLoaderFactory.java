// Stand-in for the Facebook Audience Network SDK (a plain stand-in like the rest of the ad SDKs; no
// ad ever fills): hands out the loader of view implementations. With no ad ever filling, a media
// view has no media to show, so its implementation shows nothing.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.MediaViewApi;
import com.facebook.ads.internal.api.MediaViewConstructorParams;

public final class DynamicLoaderFactory {
    private static final DynamicLoader LOADER = new DynamicLoader() {
        @Override
        public MediaViewApi createMediaViewApi() {
            return new MediaViewApi() {
                @Override
                public void initialize(MediaViewConstructorParams params, MediaView mediaView) {
                }
            };
        }
    };

    private DynamicLoaderFactory() {
    }

    public static DynamicLoader makeLoader(Context context) {
        return LOADER;
    }
}
