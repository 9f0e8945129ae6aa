// Stand-in for Google Play Billing (com.android.billingclient 7.1.1): the library's proxy activity
// for the alternative-billing and external-offer dialogs. The stand-in store opens no such dialog,
// so nothing starts it; it only holds the two receivers the app's copies of its result callbacks
// read by reflection (zzc, zzd).
package com.android.billingclient.api;

import android.os.ResultReceiver;
import androidx.activity.ComponentActivity;

public class ProxyBillingActivityV2 extends ComponentActivity {
    private ResultReceiver zzc;
    private ResultReceiver zzd;
}
