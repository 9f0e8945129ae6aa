// Stand-in for Google Play Billing (com.android.billingclient 7.1.1, with billing-ktx): the Play
// Store's billing service is not rebuilt. This plain store answers the calls the app makes:
// - the catalogue is data (catalogue.json beside this file): the products the code asks for, with
//   their offers, periods and a plain price each;
// - every purchase flow ends unpaid: the store sheet is left (USER_CANCELED, no purchase);
// - the purchases and the history are empty. Only a test's own call (addPurchase) adds a purchase,
//   in the store's shape (its JSON and a signature), kept in the app's SharedPreferences as the
//   store account's record; the store then hands it to the app's connected clients as a purchase
//   update, as Play does when a pending payment clears.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStore {

    static final BillingResult OK = new BillingResult(0, "");
    static final BillingResult DISCONNECTED = new BillingResult(-1, "Service disconnected.");
    private static final BillingResult USER_CANCELED = new BillingResult(1, "User canceled the purchase.");
    private static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "Item not owned.");

    private static final String PREFS = "com.android.billingclient.standin";
    private static final String PURCHASES = "purchases";

    private static final List<WeakReference<BillingClient>> clients = new ArrayList<>();

    private PlayStore() {
    }

    /**
     * The test's own call: the store account buys [productId] (a product of the catalogue). The
     * purchase is kept in the account's record and handed to the app's connected clients.
     */
    public static Purchase addPurchase(Context context, String productId) throws JSONException {
        JSONObject product = product(productId);
        JSONObject json = new JSONObject()
                .put("orderId", "GPA." + UUID.randomUUID().toString().substring(0, 18))
                .put("packageName", context.getPackageName())
                .put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("quantity", 1)
                .put("autoRenewing", "subs".equals(product.getString("type")))
                .put("acknowledged", false);
        Purchase purchase = new Purchase(json.toString(), "");
        JSONArray record = record(context);
        record.put(new JSONObject().put("type", product.getString("type")).put("json", json.toString()).put("signature", ""));
        save(context, record);
        for (BillingClient client : live(context)) {
            if (client.listener != null) {
                post(() -> client.listener.onPurchasesUpdated(OK, new ArrayList<>(Collections.singletonList(purchase))));
            }
        }
        return purchase;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static synchronized void connected(BillingClient client) {
        clients.add(new WeakReference<>(client));
    }

    /** The connected clients of this app whose screen still lives. */
    private static synchronized List<BillingClient> live(Context context) {
        List<BillingClient> found = new ArrayList<>();
        for (WeakReference<BillingClient> ref : clients) {
            BillingClient client = ref.get();
            if (client == null || client.context.getApplicationContext() != context.getApplicationContext()) continue;
            if (client.context instanceof Activity && ((Activity) client.context).isDestroyed()) continue;
            if (!found.contains(client)) found.add(client);
        }
        return found;
    }

    /** The user leaves the store sheet: the flow ends with no purchase. */
    static void launchBillingFlow(BillingClient client, BillingFlowParams params) {
        if (client.listener != null) post(() -> client.listener.onPurchasesUpdated(USER_CANCELED, null));
    }

    /** The catalogue's products asked for, in the order asked. */
    static List<ProductDetails> productDetails(QueryProductDetailsParams params) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product asked : params.productList) {
            JSONObject product = product(asked.productId);
            if (product != null && product.optString("type").equals(asked.productType)) {
                details.add(new ProductDetails(product));
            }
        }
        return details;
    }

    /** The account's purchases of [productType], the newest first. */
    static List<PurchaseHistoryRecord> history(Context context, String productType) {
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        JSONArray record = record(context);
        try {
            for (int i = record.length() - 1; i >= 0; i--) {
                JSONObject entry = record.getJSONObject(i);
                if (entry.getString("type").equals(productType)) {
                    history.add(new PurchaseHistoryRecord(entry.getString("json"), entry.getString("signature")));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return history;
    }

    static BillingResult acknowledge(Context context, String purchaseToken) {
        JSONArray record = record(context);
        try {
            for (int i = 0; i < record.length(); i++) {
                JSONObject entry = record.getJSONObject(i);
                JSONObject json = new JSONObject(entry.getString("json"));
                if (json.getString("purchaseToken").equals(purchaseToken)) {
                    entry.put("json", json.put("acknowledged", true).toString());
                    save(context, record);
                    return OK;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ITEM_NOT_OWNED;
    }

    /** The catalogue, read from catalogue.json once. */
    private static JSONArray catalogue;

    private static synchronized JSONObject product(String productId) {
        try {
            if (catalogue == null) {
                try (InputStream in = PlayStore.class.getResourceAsStream("catalogue.json")) {
                    catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            for (int i = 0; i < catalogue.length(); i++) {
                if (catalogue.getJSONObject(i).getString("productId").equals(productId)) return catalogue.getJSONObject(i);
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json", e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONArray record(Context context) {
        try {
            return new JSONArray(prefs(context).getString(PURCHASES, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(Context context, JSONArray record) {
        prefs(context).edit().putString(PURCHASES, record.toString()).commit();
    }
}
