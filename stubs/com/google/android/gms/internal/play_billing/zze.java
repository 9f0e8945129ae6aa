// Stand-in for Google Play Billing's internal helper (com.android.billingclient 7.1.1, obfuscated
// name): the members the app's copies of the proxy activity's callbacks call. Reading a result
// from a dialog's answer, and logging a warning.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.android.billingclient.api.BillingResult;

public final class zze {
    private zze() {
    }

    /** The billing result a dialog's answer carries in its extras ("RESPONSE_CODE", "DEBUG_MESSAGE"). */
    public static BillingResult zzf(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            zzk(tag, "Got null intent!");
            return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("An internal error occurred.").build();
        }
        return BillingResult.newBuilder()
                .setResponseCode(extras.getInt("RESPONSE_CODE", 6))
                .setDebugMessage(extras.getString("DEBUG_MESSAGE", ""))
                .build();
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
