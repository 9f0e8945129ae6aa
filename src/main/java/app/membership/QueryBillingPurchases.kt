/*
 * Hands the given product query to the activity's billing client and returns the result unchanged,
 * suspending until it arrives.
 */
package app.membership

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity

suspend fun queryBillingPurchases(activity: SignMembershipActivity, queryParams: QueryProductDetailsParams): ProductDetailsResult {
    return activity.billingClient.queryProductDetails(queryParams)
}
