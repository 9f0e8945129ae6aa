package app.membership

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.brivotra.android.milestone.model.UserInfo

/**
 * State of the membership screen (SignMembershipActivity). MembershipInitCoroutine loads the user
 * and the subscription plans, loadMembershipProducts the lifetime products, the plan buttons pick
 * membershipType, and MembershipClickHandler buys what is picked.
 */
class SignMembershipViewModel : ViewModel() {

    /** The signed-in user's User/{uid} document. */
    val userInfo = MutableLiveData<UserInfo?>()

    /** True when a purchase of this user is on record in AndroidPurchaseCollection. */
    val isMember = MutableLiveData<Boolean>()

    val isFreeTrial = MutableLiveData<Boolean>()

    /** The picked plan: "monthly", "yearly" or "lifetime". */
    val membershipType = MutableLiveData<String>()

    /** billingInfo.status of the user, and the date part of billingInfo.expireDate. */
    val membershipStatus = MutableLiveData<String>()
    val expireDateText = MutableLiveData<String>()

    /** The subscription plans asked for, and their details (monthly, yearly, yearly discount). */
    var productQueries: List<QueryProductDetailsParams.Product> = emptyList()
    var productDetails: List<ProductDetails> = emptyList()

    /** The lifetime products asked for, and their details (regular, discount). */
    var productParams: List<QueryProductDetailsParams.Product> = emptyList()
    var productDetailsList: List<ProductDetails> = emptyList()

    /** Formatted prices shown on the plan buttons. */
    val priceLiveData = MutableLiveData<String>()
    val discountPriceLiveData = MutableLiveData<String>()
    val monthlyPriceText = MutableLiveData<String?>()
    val monthlyOfferText = MutableLiveData<String?>()
    val yearlyOffer = MutableLiveData<String?>()
    val yearlyPlanOffer = MutableLiveData<String?>()
    val yearlyPriceText = MutableLiveData<String?>()

    /** What is left of the 24-hour offer that starts at billingInfo.firstEnterTime. */
    val daysLiveData = MutableLiveData<Int>()
    val hoursLiveData = MutableLiveData<Int>()
    val minutesLiveData = MutableLiveData<Int>()
    val secondsLiveData = MutableLiveData<Int>()

    /** While true, picking a plan leaves the plan labels as they are. */
    val keepButtonState = MutableLiveData<Boolean>()

    /** The product of each plan button, and the one picked. */
    val monthlyProduct = MutableLiveData<ProductDetails?>()
    val yearlyProduct = MutableLiveData<ProductDetails?>()
    val lifetimeProduct = MutableLiveData<ProductDetails?>()
    val selectedProduct = MutableLiveData<ProductDetails?>()
}
