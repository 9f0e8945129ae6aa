// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx 7.1.1): see PlayStore.java.
// Each suspends until the stand-in client answers.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val answer = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { result, list -> answer.complete(ProductDetailsResult(result, list)) }
    return answer.await()
}

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult {
    val answer = CompletableDeferred<PurchaseHistoryResult>()
    queryPurchaseHistoryAsync(params) { result, list -> answer.complete(PurchaseHistoryResult(result, list)) }
    return answer.await()
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val answer = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { answer.complete(it) }
    return answer.await()
}
