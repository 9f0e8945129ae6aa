// Stand-in for the Mintegral SDK (not served, so a plain stand-in; no ad ever fills): a banner
// view; it never shows an ad.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.RelativeLayout;

public class MBBannerView extends RelativeLayout {
    public MBBannerView(Context context) {
        super(context);
    }
}
