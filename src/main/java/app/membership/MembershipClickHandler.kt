/*
 * Handles the membership screen's actions through one function object whose integer kind picks
 * what happens: 0 logs and closes, 1 starts a purchase, 2 and 3 open web pages, 4 shows the
 * purchase-complete sheet, and any other value opens sign-up. Kind 1 sends anonymous users to a
 * sign-up bottom sheet whose continue button reuses this class with kind 5. Otherwise it builds
 * BillingFlowParams from the activity's view model and launches the billing flow.
 * acknowledgePurchase runs kind 4 once the user's billingInfo write succeeds. All state comes from
 * the activity: analytics, auth, fireStore, billingClient, viewModel and its intent extras.
 */
package app.membership

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import app.binding.adapter.DataHolder
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingFlowParams
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import extensions.setClickListener
import app.helpers.MiscHelpers
import ui.widget.BottomSheetHolder
import android.content.Context

/**
 * As a (Any?) -> Unit, an instance can be passed straight to setClickListener or called directly.
 * Kind is fixed per instance, so each button gets its own handler.
 */
class MembershipClickHandler(
    private val activity: SignMembershipActivity,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Only kinds 0 and 1 use p1, and both cast it to View, so they throw ClassCastException when
     * called with anything else; the other kinds ignore it.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The tapped view goes into the bundle logged with the close event, and the
                // activity finishes only after logging.
                val bundle = MiscHelpers.createViewBundle(p1 as View, "it")
                activity.analytics.logEvent("subscription_close_button_click", bundle)
                activity.finish()
            }

            1 -> {
                val bundle = MiscHelpers.createViewBundle(p1 as View, "it")
                // The caller's "type" extra picks the analytics event name; an unknown or missing
                // type gives an empty name.
                val eventName = when (activity.intent.getStringExtra("type")) {
                    "defaultTime" -> "defaulttime_subscribe_click"
                    "mainPageSubTaskAdd" -> "mainpage_subtask_subscription"
                    "actionPlanEditSubTaskAdd" -> "editpage_subtask_subscription"
                    "onboarding" -> "onboardingpayment_subscribe_click"
                    "setting" -> "settingpage_subscription_click"
                    else -> ""
                }
                activity.analytics.logEvent(eventName, bundle)

                val currentUser = activity.auth.currentUser
                // A null currentUser counts as not anonymous, so a signed-out user goes straight
                // to the billing flow below.
                val isAnonymous = currentUser != null && currentUser.isAnonymous

                if (isAnonymous) {
                    // Show bottom sheet; every view of the layout is required
                    val dialogView = activity.layoutInflater.inflate(R.layout.layout_signup_dialog, null, false)
                    // Each of the six lookups fails fast with the resource name if the layout
                    // lacks that id; only the cancel and continue buttons are kept, and the other
                    // four lookups just check that the view is present.
                    val btnCancel = dialogView.findViewById<AppCompatButton>(R.id.membershipToSignCancelBtn)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.membershipToSignCancelBtn))
                        )
                    dialogView.findViewById<TextView>(R.id.txt_title)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.txt_title))
                        )
                    dialogView.findViewById<ImageView>(R.id.iv_banners)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.iv_banners))
                        )
                    dialogView.findViewById<LottieAnimationView>(R.id.animation_premium_banner)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.animation_premium_banner))
                        )
                    dialogView.findViewById<TextView>(R.id.tv_continue_with_pro)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.tv_continue_with_pro))
                        )
                    val btnContinueWithPro = dialogView.findViewById<AppCompatButton>(R.id.membershipToSignLogInBtn)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.membershipToSignLogInBtn))
                        )

                    val bottomSheetDialog = BottomSheetHolder(activity, R.style.BottomSheetDialog)
                    // The cast requires the inflated layout's root to be a ConstraintLayout.
                    bottomSheetDialog.setContentView(dialogView as ConstraintLayout)

                    btnCancel.setClickListener {
                        bottomSheetDialog.dismiss()
                    }

                    // Kind 5 falls into the else branch and opens SignUpActivity; the sheet is not
                    // dismissed here.
                    btnContinueWithPro.setClickListener(MembershipClickHandler(activity, 5))

                    bottomSheetDialog.show()
                    // Returning here skips the purchase, so an anonymous user never reaches
                    // launchBillingFlow.
                    return
                }

                val viewModel = activity.viewModel

                // "lifetime" uses a one-time product looked up by id in productDetailsList;
                // "yearly" and every other value use subscription details taken by index from
                // productDetails.
                if (viewModel.membershipType.value == "lifetime") {
                    // --- Lifetime Purchase Flow ---
                    val productdetails = viewModel.productDetailsList.find {
                        it.productId == "daycrush_christmas_lifetime_membership"
                    }

                    // The !! requires the lifetime product to be present in productDetailsList; if
                    // find returned null, this throws before billing starts.
                    val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productdetails!!)
                        .build()

                    val params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productParams))
                        .setIsOfferPersonalized(true)
                        .build()

                    // launchBillingFlow only reports whether the flow could start; the purchase
                    // outcome goes to the billing client's purchases-updated listener, not to this
                    // result.
                    val billingResult2 =
                        activity.billingClient.launchBillingFlow(activity, params)
                    Log.e("billingResult3", billingResult2.toString())

                } else {
                    // --- Subscription Plan Flow ---
                    val productdetails = if (viewModel.membershipType.value == "yearly") {
                        // The code treats index 2 as the yearly subscription and index 0 as the
                        // monthly one, so productDetails must keep that order and hold at least
                        // three entries.
                        viewModel.productDetails[2]
                    } else {
                        viewModel.productDetails[0]
                    }

                    // Yearly always takes the yearly discount offer. Monthly takes the monthly
                    // discount offer when isFreeTrial is true or the first entry is over a day
                    // old, and the seven-day free-trial offer otherwise. Example: monthly,
                    // isFreeTrial false, first entered an hour ago gives the free-trial offer.
                    val offerToken = if (viewModel.membershipType.value == "yearly") {
                        productdetails.subscriptionOfferDetails
                            ?.find { it.offerId == "daycrush-yearly-discount-membership" }
                            ?.offerToken
                    } else {
                        if (viewModel.isFreeTrial.value == true) {
                            productdetails.subscriptionOfferDetails
                                ?.find { it.offerId == "daycrush-monthly-christmas-discount-membership" }
                                ?.offerToken
                        } else {
                            // firstEnterTime is null when userInfo or billingInfo is not loaded,
                            // and isOlderThanOneDay receives that null as it is.
                            val firstEnterTime = viewModel.userInfo.value?.billingInfo?.firstEnterTime
                            val isOlder = activity.isOlderThanOneDay(firstEnterTime)
                            if (isOlder) {
                                productdetails.subscriptionOfferDetails
                                    ?.find { it.offerId == "daycrush-monthly-christmas-discount-membership" }
                                    ?.offerToken
                            } else {
                                productdetails.subscriptionOfferDetails
                                    ?.find { it.offerId == "daycrush-monthly-7days-free-trials-discount-membership" }
                                    ?.offerToken
                            }
                        }
                    }

                    // Subscriptions are launched with the chosen offer token, unlike the lifetime
                    // path above, which sets none.
                    val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productdetails)
                        .setOfferToken("$offerToken")
                        .build()

                    val params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productParams))
                        .setIsOfferPersonalized(true)
                        .build()

                    val billingResult2 =
                        activity.billingClient.launchBillingFlow(activity, params)
                    Log.e("billingResult3", billingResult2.toString())
                }
            }

            2 -> {
                val termsUrl = "https://www.app-vendor.example/termsofuse"
                // ACTION_VIEW with an https URI lets the system pick a browser; startActivity
                // throws ActivityNotFoundException if no app can handle it.
                val intent = Intent(Intent.ACTION_VIEW, termsUrl.toUri())
                activity.startActivity(intent)
            }

            3 -> {
                val policyUrl = "https://www.app-vendor.example/policy"
                val intent = Intent(Intent.ACTION_VIEW, policyUrl.toUri())
                activity.startActivity(intent)
            }

            4 -> {
                val viewModel = activity.viewModel

                // Free Trial Middleware
                val sharedPreferences = activity.getSharedPreferences("isPaidStatus", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                // Only a monthly purchase made while isFreeTrial is false marks the user's free
                // trial as used. The Firestore update is not awaited, so the sheet shows whether
                // or not it succeeds.
                if (viewModel.membershipType.value == "monthly" && viewModel.isFreeTrial.value == false) {
                    activity.fireStore.collection("User").document("${activity.auth.currentUser?.uid}")
                        .update("billingInfo.isFreeTrialUsed", true)
                }
                // commit writes isExpired=false synchronously, before the completion sheet is
                // built.
                editor.putBoolean("isExpired", false)
                editor.commit()

                // Premium Purchased Activation Open
                val dialogBinding = DataHolder.inflate(activity.layoutInflater)
                val dialog = BottomSheetHolder(activity, R.style.PurchaseCompleteDialog)

                // DataHolder kind 4: the purchase-complete layout's root and its close button.
                dialog.setContentView(dialogBinding.first as ConstraintLayout)
                // Being non-cancelable blocks back presses and outside taps, so the close button
                // is the way out; dismissal, and any cancel, finishes the activity.
                dialog.setCancelable(false)
                dialog.setOnDismissListener { activity.finish() }
                dialog.setOnCancelListener { activity.finish() }

                (dialogBinding.second as AppCompatButton).setClickListener { dialog.dismiss() }

                dialog.show()
            }

            else -> {
                val intent = Intent(activity, SignUpActivity::class.java)
                // SignUpActivity gets type "membership" only when this screen was opened with that
                // type; every other origin, including a missing extra, becomes "signOnboarding".
                intent.putExtra("type", if (activity.intent.getStringExtra("type") == "membership") "membership" else "signOnboarding")
                activity.startActivity(intent)
            }
        }
    }
}
