package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Purchase-update listener in the app's own form: the billing client's callback is handed on to
 * [d] with the result and the purchases (null when the client sends none).
 */
interface o_2 : PurchasesUpdatedListener {

    fun d(billingResult: BillingResult, list: MutableList<*>?)

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        d(billingResult, purchases)
    }
}
