package billing

import android.os.ResultReceiver
import com.android.billingclient.api.ProxyBillingActivityV2

/**
 * The receiver that the billing library's proxy activity hands the alternative-billing dialog's
 * response code to. The library keeps it in a private field (zzc), read here by reflection; null
 * when the activity holds none.
 */
val ProxyBillingActivityV2.d: ResultReceiver?
    get() = ProxyBillingActivityV2::class.java.getDeclaredField("zzc").let {
        it.isAccessible = true
        it.get(this) as ResultReceiver?
    }
