package billing

/**
 * The result the billing client hands to an acknowledge listener; it is the billing library's own
 * BillingResult.
 */
typealias ResponseResult = com.android.billingclient.api.BillingResult
