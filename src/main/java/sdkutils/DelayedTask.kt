package sdkutils

import com.facebook.appevents.i
import com.facebook.t_2
import android.content.Context

/** Settings of the app-event logging: the stored install referrer and the flush behaviour. */
object DelayedTask {

    private const val PREFERENCES = "com.facebook.sdk.appEventPreferences"

    /**
     * The install referrer kept once the Play install-referrer service answered with one from
     * Facebook (see the referrer listener in TaggedHolder), or null when none was kept.
     */
    @JvmStatic
    fun getInstallReferrer(): String? =
        t_2.a().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("install_referrer", null)

    /** When waiting app events are flushed: nothing sets another behaviour, so always [i.AUTO]. */
    @JvmStatic
    fun flushBehavior(): i = i.AUTO
}
