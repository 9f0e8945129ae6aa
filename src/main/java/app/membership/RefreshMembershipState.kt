/*
 * Runs a 24-hour window that starts at the user's first entry time, which is recorded if absent.
 * The header stays shown while the countdown runs. Because the countdown is awaited, hiding the
 * header and footer and publishing the discounted monthly price happen only after it ends.
 */
package app.membership

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Timestamp
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun refreshMembershipState(activity: SignMembershipActivity) {
    with(activity) {
        viewModel.run {
            // ✅ 1. firstEnterTime이 없다면 현재 시간으로 설정하고 Firestore에도 업데이트
            if (userInfo.value?.billingInfo?.firstEnterTime == null) {
                // The value is set locally first so the countdown below can use it, and the
                // Firestore update under User/<uid> is not awaited.
                userInfo.value?.billingInfo?.firstEnterTime = Timestamp.now()

                fireStore.collection("User")
                    .document(auth.currentUser?.uid.toString())
                    .update(
                        "billingInfo.firstEnterTime",
                        userInfo.value?.billingInfo?.firstEnterTime
                    )
            }

            // ✅ 2. 헤더 표시 및 타이머 계산 로직
            binding.headerLayout.visibility = View.VISIBLE

            val firstEnterTime = userInfo.value?.billingInfo?.firstEnterTime!!
            val oneDayTime = firstEnterTime.seconds + TimeUnit.HOURS.toSeconds(24)
            val end = Timestamp(Instant.ofEpochSecond(oneDayTime))
            val now = Timestamp.now()
            // For example, a first entry at epoch second 1000 and now at 50000 give an end of
            // 87400 and 37400 seconds left. A negative result makes the countdown return at once.
            val seconds = end.seconds - now.seconds


            val deferred = lifecycleScope.launch(Dispatchers.Main) {
                countdownTimer(seconds, activity)
            }
            // Suspends until every tick has run, so the header stays visible for the whole
            // countdown.
            deferred.join()

            // ✅ 3. UI 요소 숨기기 및 가격 표시
            binding.footerSubText.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE



            // ✅ 4. 구독 0번째 상품의 할인 가격을 UI에 반영
            discountPriceLiveData.value =
                productDetails[0].subscriptionOfferDetails
                    ?.firstOrNull { it.offerId == "daycrush-monthly-christmas-discount-membership" }
                    ?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    .toString()
        }
    }
}
