package b4

import android.content.Context
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import java.io.File

/** Gives the animation network cache its directory in the cache of [b]. */
class d_2(@JvmField val b: Context) : LottieNetworkCacheProvider {
    override fun getCacheDir(): File = File(b.cacheDir, "lottie_network_cache")
}
