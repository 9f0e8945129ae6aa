// Stand-in for Google Play Billing (com.android.billingclient 7.1.1): see PlayStore.java.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
