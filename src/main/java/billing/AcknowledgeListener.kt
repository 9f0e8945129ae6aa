package billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener

/**
 * Acknowledge listener in the app's own form: the billing client's answer is handed on to
 * [onAcknowledged].
 */
interface AcknowledgeListener : AcknowledgePurchaseResponseListener {

    fun onAcknowledged(result: ResponseResult)

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        onAcknowledged(billingResult)
    }
}
