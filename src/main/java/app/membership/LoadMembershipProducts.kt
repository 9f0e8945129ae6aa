/*
 * Asks the billing client for details of two fixed in-app products and stores the request and the
 * result in the activity's view model. It then publishes the second returned entry's formatted
 * price and hides the title text, and the caller suspends until the query finishes.
 */
package app.membership

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import kotlinx.coroutines.async

suspend fun loadMembershipProducts(activity: SignMembershipActivity) {
    // ✅ 1. 상품 ID 목록 준비
    val productIds = listOf(
        "daycrush_christmas_lifetime_membership",
        "daycrush_christmas_discount_lifetime_membership"
    )
    val queryParams: List<QueryProductDetailsParams.Product> = productIds.map { productId ->
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
    }


    with(activity) {
        activity.viewModel.run {
            // ✅ 2. 상품 정보 조회 요청 구성
            this.productParams = queryParams
            val productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(activity.viewModel.productParams)
                .build()

            // ✅ 3. 비동기로 상품 정보 조회
            val productDetailsResult = lifecycleScope.async {
                billingClient.queryProductDetails(productDetailsParams)
            }.await()

            // ✅ 4. 결과값 저장 및 LiveData 갱신
            activity.viewModel.run {
                // Throws if the result holds no list, and index 1 below needs at least two
                // entries.
                productDetailsList = productDetailsResult.productDetailsList!!

                // If the offer or its price is missing, this becomes the text "null".
                priceLiveData.value =
                    productDetailsList[1].oneTimePurchaseOfferDetails?.formattedPrice.toString()
            }
            binding.titleText.visibility = View.INVISIBLE
        }
    }
}
