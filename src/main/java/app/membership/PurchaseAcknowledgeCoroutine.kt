/*
 * Acknowledges a completed purchase with the billing library, then records it: the purchase
 * document keyed by token is marked acknowledged, and the user's billingInfo is rewritten. Only
 * after that write succeeds does it run MembershipClickHandler kind 4 to show the completion
 * sheet. A non-OK response does nothing.
 */
package app.membership

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import billing.BillingResult
import com.android.billingclient.api.Purchase
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import kotlinx.coroutines.CompletableDeferred
import java.time.LocalDateTime

suspend fun acknowledgePurchase(
    activity: SignMembershipActivity,
    queryParams: AcknowledgePurchaseParams,
    purchase: Purchase
) {
    val billingClient = activity.billingClient
    // Wait for the acknowledge callback
    val deferred = CompletableDeferred<BillingResult>()
    // CompletableDeferred turns the listener callback into a suspension; await resumes once the
    // callback completes it.
    billingClient.acknowledgePurchase(queryParams) { deferred.complete(it) }
    val purchaseQueryResult = deferred.await()

    if (purchaseQueryResult.responseCode == BillingClient.BillingResponseCode.OK) {

        activity.fireStore.collection("AndroidPurchaseCollection").document(
            purchase.purchaseToken
        )
            .update(
                "acknowledgementState",
                "ACKNOWLEDGEMENT_STATE_ACKNOWLEDGED"
            )

        // update with a map sets the whole billingInfo field, so subfields not listed here are
        // replaced. expireDate is now plus one month for monthly, or plus one year for yearly, as
        // an ISO LocalDateTime string, and "-" for any other type.
        val dbInstance = activity.fireStore.collection("User")
            .document("${activity.auth.currentUser?.uid}")
            .update(
                "billingInfo",
                mapOf(
                    "orderId" to "${purchase.orderId}",
                    "type" to "${activity.viewModel.membershipType.value}",
                    "autoRenewing" to purchase.isAutoRenewing,
                    "expireDate" to when (activity.viewModel.membershipType.value) {
                        "monthly" -> LocalDateTime.now().plusMonths(1).toString()
                        "yearly" -> LocalDateTime.now().plusYears(1).toString()
                        else -> "-"
                    },
                    "status" to "Active"
                )
            )

        dbInstance.addOnSuccessListener {
            MembershipClickHandler(activity, 4)(it)
        }

    }
}
