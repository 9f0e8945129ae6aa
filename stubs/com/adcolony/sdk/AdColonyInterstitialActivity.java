// Stand-in for the AdColony SDK (not served, so a plain stand-in; no ad ever fills): the screen of
// an interstitial ad.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColonyInterstitialActivity extends Activity {
}
