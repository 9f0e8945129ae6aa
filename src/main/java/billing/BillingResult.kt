package billing

/**
 * The app's code names the Play Billing result under this package; it is the billing library's
 * own BillingResult.
 */
typealias BillingResult = com.android.billingclient.api.BillingResult
