package app.membership

import app.adapter.MultiAdapter
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import purchases.queryProducts

suspend fun queryPurchaseDetails(
    activity: SignMembershipActivity,
    multiAdapter: MultiAdapter,
) = queryProducts(activity.billingClient, multiAdapter)
