// Stand-in for the Facebook Audience Network SDK (a plain stand-in like the rest of the ad SDKs; no
// ad ever fills): the view a native ad's media plays in; it stays empty, as no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;
import com.facebook.ads.internal.api.MediaViewApi;
import com.facebook.ads.internal.api.MediaViewConstructorParams;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public class MediaView extends RelativeLayout {
    public final MediaViewConstructorParams mConstructorParams;
    public MediaViewApi mMediaViewApi;
    public MediaViewApi mAdComponentViewApi;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new MediaViewConstructorParams(context);
        mMediaViewApi = DynamicLoaderFactory.makeLoader(context).createMediaViewApi();
        attachAdComponentViewApi(mMediaViewApi);
        mMediaViewApi.initialize(mConstructorParams, this);
    }

    public void attachAdComponentViewApi(MediaViewApi api) {
        mAdComponentViewApi = api;
    }
}
