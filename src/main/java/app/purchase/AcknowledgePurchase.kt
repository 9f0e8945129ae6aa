/*
 * Saves a purchase record to Firestore, acknowledges the purchase with Play Billing, and on
 * success marks the signed-in user's billingInfo as active with the given order id.
 */
package app.purchase

import app.callbacks2.DispatchLambda
import app.signin.DispatchSuccessListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.google.firebase.firestore.SetOptions

suspend fun StepCounterActivity.acknowledgePurchase(
    product: String?,
    purchase: AcknowledgePurchaseParams,
    orderId: String?,
) {
    // This is a merged write keyed by product.toString(), so a null product lands in a document
    // named "null". It runs before the acknowledgement and whatever its outcome.
    fireStore.collection("AndroidPurchaseCollection").document(product.toString()).set(
        mapOf(
            Pair("uid", auth.currentUser?.uid.toString()),
            Pair("acknowledgementState", "ACKNOWLEDGEMENT_STATE_ACKNOWLEDGED"),
            Pair("autoRenewing", true),
        ),
        SetOptions.merge()
    )
    val purchaseAcknowledged = billingClient.acknowledgePurchase(purchase)
    // 0 is the billing OK response code; any other code skips the user update.
    if (purchaseAcknowledged.responseCode == 0) {
        fireStore.collection("User").document(auth.currentUser?.uid.toString()).update(
            "billingInfo.autoRenewing", true,
            "billingInfo.status", "Active",
            "billingInfo.orderId", orderId
        ).addOnSuccessListener(DispatchSuccessListener(DispatchLambda(this, 24), 11))
    }
}
