/*
 * Suspends on the billing library's queryProductDetails extension using the activity's
 * billingClient and returns its result unchanged.
 */
package app.membership

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity

suspend fun queryPurchaseDetails(
    activity: SignMembershipActivity,
    params: QueryProductDetailsParams,
) = activity.billingClient.queryProductDetails(params)
