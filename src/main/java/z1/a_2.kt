package z1

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Which version of the AdServices APIs the device has (the privacy-sandbox topics code checks it
 * before it picks its topics manager); [a] is the one instance.
 */
class a_2 private constructor() {

    /** The AdServices extension version on Android 11 (R) and later; 0 before. */
    fun a(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(AD_SERVICES) else 0

    companion object {
        /** The SdkExtensions key of the AdServices extension. */
        private const val AD_SERVICES = 1_000_000

        @JvmField
        val a = a_2()
    }
}
