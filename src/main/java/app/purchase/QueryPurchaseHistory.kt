/*
 * Fetches subscription purchase history, takes the first record's token and reads the matching
 * AndroidPurchaseCollection document, then hands the result and the token to a success listener.
 */
package app.purchase

import app.dispatch2.DispatchLambda
import app.signin.DispatchSuccessListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import com.brivotra.android.milestone.model.firebase.MiscUtils

suspend fun StepCounterActivity.queryPurchaseHistory(productType: QueryPurchaseHistoryParams.Builder) {
    val purchaseHistoryResult = billingClient.queryPurchaseHistory(productType.build())
    try {
        // An empty record list makes get(0) throw, and the catch logs it. A null list gives a null
        // token and a document id of "null".
        val token = purchaseHistoryResult.purchaseHistoryRecordList?.get(0)?.purchaseToken
        fireStore.collection("AndroidPurchaseCollection").document(token.toString()).get()
            .addOnSuccessListener(
                DispatchSuccessListener(
                    DispatchLambda(13, token, this),
                    10
                )
            )
    } catch (ex: Exception) {
        MiscUtils.logExceptionMessage("baseActivityError", ex)
    }
}
