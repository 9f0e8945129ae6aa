package billing

import com.android.billingclient.api.BillingClientStateListener

/**
 * Connection listener in the app's own form: a lost connection goes to [onBillingDisconnected],
 * the end of the setup to [onBillingResult].
 */
interface BillingListener : BillingClientStateListener {

    fun onBillingDisconnected()

    fun onBillingResult(billingResult: BillingResult)

    override fun onBillingServiceDisconnected() {
        onBillingDisconnected()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        onBillingResult(billingResult)
    }
}
