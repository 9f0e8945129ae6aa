package billing

import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Pairs a BillingResult with purchase history records that may be null.
 */
data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)
