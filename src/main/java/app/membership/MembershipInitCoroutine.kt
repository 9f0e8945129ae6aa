/*
 * Loads the signed-in user's profile and subscription prices, then decides which offer texts and
 * which header and footer views the membership screen shows. run does this in one pass over the
 * activity's viewModel and binding. It refreshes userInfo from Firestore, records a first entry
 * time for non-members, and queries three subscription products. It then picks offer prices by
 * base plan id, re-derives isMember from purchase records, and shows or hides views by membership
 * and by whether firstEnterTime is older than one day. Steps before step 7 read the isMember value
 * already held in the viewModel; step 7 then replaces it.
 */
package app.membership

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.Timestamp
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Holds only the activity; every value run reads or writes lives in that activity's viewModel,
 * binding, fireStore and auth.
 */
class MembershipInitCoroutine(
    private val activity: SignMembershipActivity
) {

    /**
     * Suspends on two Firestore reads, the product query and a fixed delay, and sets LiveData
     * through .value, which LiveData allows only on the main thread.
     */
    suspend fun run() {

        val viewModel = activity.viewModel
        val binding = activity.binding

        // ============================================================
        // 1) userInfo Refresh
        // ============================================================
        viewModel.userInfo.value = activity.fireStore
            .collection("User")
            .document(activity.auth.currentUser?.uid.toString())
            .get()
            .await()
            .toObject(UserInfo::class.java)

        // ============================================================
        // 2) Membership 여부 / firstEnterTime 업데이트
        // ============================================================
        if (viewModel.isMember.value == true) {
            binding.footerSubText.visibility = View.GONE
        } else {
            // 최초 등록인 경우 firstEnterTime 기록
            val userInfo = viewModel.userInfo.value
            // Here "expired" just means no firstEnterTime is stored yet, and a null userInfo or
            // billingInfo also counts.
            val isExpired =
                (userInfo?.billingInfo?.firstEnterTime == null)

            if (isExpired) {
                // The new timestamp goes only to Firestore; viewModel.userInfo keeps the object
                // read in step 1, so later isOlderThanOneDay calls in run receive that object's
                // firstEnterTime.
                activity.fireStore
                    .collection("User")
                    .document(activity.auth.currentUser?.uid.toString())
                    .update("billingInfo.firstEnterTime", Timestamp.now())
            }
        }

        // ============================================================
        // 3) productQueries 초기화
        // ============================================================
        viewModel.productQueries = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("daycrush_monthly_membership")
                .setProductType("subs")
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("daycrush_yearly_membership")
                .setProductType("subs")
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("daycrush_yearly_discount_membership")
                .setProductType("subs")
                .build()
        )

        // One params object carries all three products, so a single billing query returns details
        // for each of them.
        val delegate = QueryProductDetailsParams.newBuilder()
        delegate.setProductList(viewModel.productQueries)
        val resultOffer = delegate.build()

        // ============================================================
        // 4) 구매 상품 정보 조회 (ProductDetailsResult)
        // ============================================================
        val billingResult: ProductDetailsResult = activity.lifecycleScope.async {
            // async followed at once by await runs the query in the activity's lifecycle scope and
            // suspends run until its result is ready.
            queryBillingPurchases(activity, resultOffer)
        }.await()

        // Later steps pick entries by position: entry 0 for the monthly offers and entry 2 for the
        // yearly discount offer.
        viewModel.productDetails = billingResult.productDetailsList!!

        // ============================================================
        // 5) Yearly Offer 메시지 설정
        // ============================================================
        val yearlyOfferList = viewModel.productDetails[2].subscriptionOfferDetails
        // find returns the first offer with a matching base plan id, or null; a null anywhere in
        // the chain leaves yearlyOffer null.
        val yearlyOfferBasePlanId =
            yearlyOfferList?.find { it.basePlanId == "daycrush-yearly-discount-membership" }
        val yearlyOffer =
            yearlyOfferBasePlanId?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

        // ============================================================
        // 6) 프리미엄 여부 체크
        // ============================================================
        if (viewModel.isMember.value == true) {
            binding.footerSubText.visibility = View.GONE

            // Members get the price of the first pricing phase of this monthly base plan.
            val offerList = viewModel.productDetails[0].subscriptionOfferDetails
            val basePlanId =
                offerList?.find { it.basePlanId == "daycrush-monthly-christmas-discount-membership" }
            val offer =
                basePlanId?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

            // postValue applies the value in a later main-thread pass, so monthlyOfferText.value
            // may still hold the old text right after this line; step 10 reads it only after a
            // delay.
            viewModel.monthlyOfferText.postValue(offer.toString())

        } else {
            // 비프리미엄 상태
            val isExpired =
                activity.isOlderThanOneDay(
                    viewModel.userInfo.value?.billingInfo?.firstEnterTime
                )

            // A non-member whose first entry is more than a day old gets the same monthly base
            // plan as a member; otherwise the free-trial base plan is used.
            if (isExpired) {
                // 기본 Christmas 할인
                binding.footerSubText.visibility = View.GONE

                val offerList = viewModel.productDetails[0].subscriptionOfferDetails
                val basePlanId =
                    offerList?.find { it.basePlanId == "daycrush-monthly-christmas-discount-membership" }
                val offer =
                    basePlanId?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

                viewModel.monthlyOfferText.postValue(offer.toString())

            } else {
                // 무료체험 + 할인
                val offerList = viewModel.productDetails[0].subscriptionOfferDetails
                val basePlanId =
                    offerList?.find { it.basePlanId == "daycrush-monthly-7days-free-trials-discount-membership" }
                val offer =
                    basePlanId?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

                viewModel.monthlyOfferText.postValue(offer.toString())
            }
        }

        viewModel.yearlyOffer.postValue(yearlyOffer)
        viewModel.yearlyPlanOffer.postValue(yearlyOffer)

        // 통화 기호가 붙은 가격 부분 변환
        val regex = Regex("([\\p{Sc}])(\\d{1,3}(,\\d{3})*)")
        // The regex matches a currency symbol and an amount with comma thousands groups; in
        // "$59,000" group 1 is "$" and group 2 is "59,000", while in "$59.99" only "$59" matches,
        // and each match is replaced by the text MonthlyPriceFormatter returns for it.
        viewModel.yearlyPriceText.postValue(
            yearlyOffer.toString().replace(regex, MonthlyPriceFormatter())
        )

        // ============================================================
        // 7) 구매 여부 확인
        // ============================================================
        val purchaseCollection =
            activity.fireStore
                .collection("AndroidPurchaseCollection")
                .whereEqualTo("uid", activity.auth.currentUser?.uid.toString())
                .get()
                .await()

        // Any purchase record for this uid makes the user a member; with none, membership falls
        // back to isFreeTrialUsed, and a null userInfo or billingInfo gives false.
        viewModel.isMember.value =
            if (purchaseCollection.isEmpty) {
                // freeTrialUsed 여부 확인
                viewModel.userInfo.value?.billingInfo?.isFreeTrialUsed == true
            } else {
                true
            }

        // ============================================================
        // 8) 구독 상태 정보 반영 (status + expireDate)
        // ============================================================
        viewModel.userInfo.value?.billingInfo?.let { billing ->
            viewModel.membershipStatus.value = billing.status
            // Only the text before the first "T" is kept, so an ISO-style date-time becomes its
            // date part; a value with no "T" is kept whole.
            viewModel.expireDateText.value =
                if (billing.expireDate != "-") {
                    val raw = billing.expireDate
                    raw.split("T")[0]
                } else "-"
        }

        // ============================================================
        // 9) 프리미엄 이용자 UI 정리
        // ============================================================
        if (viewModel.isMember.value == true) {
            // Members get neither the header nor the trial footer text.
            binding.headerLayout.visibility = View.GONE
            binding.footerSubText.visibility = View.GONE

        } else {
            // 비프리미엄 이용자 + firstEnterTime 기준 판단
            val isExpired =
                activity.isOlderThanOneDay(
                    viewModel.userInfo.value?.billingInfo?.firstEnterTime
                )

            if (isExpired) {
                binding.headerLayout.visibility = View.GONE
                binding.footerSubText.visibility = View.GONE

            } else {
                // refreshMembershipState runs in its own coroutine, so run carries on without
                // waiting for it.
                activity.lifecycleScope.launch {
                    refreshMembershipState(activity)
                }
            }
        }

        // ============================================================
        // 10) UI Refresh 딜레이 후 price UI 업데이트
        // ============================================================
        delay(500)

        // The delay above gives the earlier postValue calls time to land before the monthly offer
        // text is copied here.
        viewModel.monthlyPriceText.value = viewModel.monthlyOfferText.value
        binding.footerLayout.visibility = View.INVISIBLE

        val isExpired =
            activity.isOlderThanOneDay(
                viewModel.userInfo.value?.billingInfo?.firstEnterTime
            )

        // The same firstEnterTime is checked again; within the first day the footer shows the
        // seven-day trial billing text, and the date view is swapped for the week view.
        if (isExpired) {
            binding.footerSubText.visibility = View.GONE
        } else {
            binding.footerSubText.text =
                activity.getString(R.string.membership_trial_billing_after_seven_days)

            binding.dateText.visibility = View.GONE
            binding.weekText.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            binding.detailLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.INVISIBLE
        }
    }
}
