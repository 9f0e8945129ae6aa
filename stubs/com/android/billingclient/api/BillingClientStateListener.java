// Stand-in for Google Play Billing (com.android.billingclient 7.1.1): see PlayStore.java.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
