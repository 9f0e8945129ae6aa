// Stand-in for the Facebook Audience Network SDK (a plain stand-in like the rest of the ad SDKs; no
// ad ever fills): a banner view; it never shows an ad.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** Lets the view's implementation run the platform's configuration change handling. */
    public static void access$001(AdView view, Configuration newConfig) {
        view.superOnConfigurationChanged(newConfig);
    }

    private void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
