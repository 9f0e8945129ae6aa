package billing

import com.android.billingclient.api.ProductDetails

/**
 * Pairs a BillingResult with a product details list that may be null.
 */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)
