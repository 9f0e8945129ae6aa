package billing

import com.android.billingclient.api.BillingClientStateListener

/**
 * Connection listener whose implementers answer the setup result themselves; a lost connection
 * goes to [onBillingDisconnected].
 */
interface BillingStateListener : BillingClientStateListener {

    fun onBillingDisconnected()

    override fun onBillingServiceDisconnected() {
        onBillingDisconnected()
    }
}
