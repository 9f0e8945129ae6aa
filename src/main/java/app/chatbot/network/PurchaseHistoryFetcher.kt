package app.chatbot.network

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryPurchaseHistoryParams
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Looks up the purchase history of in-app products: [pending] holds the product ids still to look
 * up, and [queryPurchaseHistory] (DispatchTask kind 27) asks the billing client for them, keeps
 * the records found in [history] and then runs the given task.
 */
class PurchaseHistoryFetcher(private val billingClient: BillingClient) {
    @JvmField
    val pending: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    @JvmField
    val history: MutableMap<String, PurchaseHistoryRecord> = ConcurrentHashMap()

    fun queryPurchaseHistory(productIds: List<String>, then: Runnable) {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchaseHistoryAsync(params) { result, records ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && records != null) {
                for (record in records) {
                    for (product in record.products) {
                        if (product in productIds) {
                            history[product] = record
                            pending.remove(product)
                        }
                    }
                }
            }
            then.run()
        }
    }
}
