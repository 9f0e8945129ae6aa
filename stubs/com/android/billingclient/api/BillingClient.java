// Stand-in for Google Play Billing (com.android.billingclient 7.1.1): see PlayStore.java.
// The client the app builds: it connects at once to the stand-in store and hands each call to it;
// answers arrive on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;

        private BillingResponseCode() {
        }
    }

    final Context context;
    final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Ready before setup answers; the library is ready only once its asynchronous connection
        // succeeds, and it can disconnect later.
        ready = true;
        PlayStore.connected(this);
        PlayStore.post(() -> listener.onBillingSetupFinished(PlayStore.OK));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return PlayStore.DISCONNECTED;
        PlayStore.launchBillingFlow(this, params);
        return PlayStore.OK;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            PlayStore.post(() -> listener.onProductDetailsResponse(PlayStore.DISCONNECTED, new java.util.ArrayList<>()));
            return;
        }
        java.util.List<ProductDetails> details = PlayStore.productDetails(params);
        PlayStore.post(() -> listener.onProductDetailsResponse(PlayStore.OK, details));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            PlayStore.post(() -> listener.onPurchaseHistoryResponse(PlayStore.DISCONNECTED, null));
            return;
        }
        java.util.List<PurchaseHistoryRecord> history = PlayStore.history(context, params.productType);
        PlayStore.post(() -> listener.onPurchaseHistoryResponse(PlayStore.OK, history));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = ready ? PlayStore.acknowledge(context, params.getPurchaseToken()) : PlayStore.DISCONNECTED;
        PlayStore.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Records nothing; the library's build throws unless pending purchases were enabled, and
         * this one never checks.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
