package app.ads

import android.content.Context
import com.brivotra.android.milestone.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/** Notes each app-open ad request, then lets the Mobile Ads stand-in answer it (no fill). */
@Implements(AppOpenAd::class)
class AdRequests {
    @ForType(AppOpenAd::class)
    interface Served {
        @Static @Direct
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAd.AppOpenAdLoadCallback)
    }

    companion object {
        val made = mutableListOf<Pair<String, AppOpenAd.AppOpenAdLoadCallback>>()

        @JvmStatic @Implementation
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAd.AppOpenAdLoadCallback) {
            made += adUnitId to callback
            reflector(Served::class.java).load(context, adUnitId, request, callback)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AdRequests::class])
class AppOpenManagerTest {
    @Test
    fun comingBackToTheAppAsksForAnAppOpenAdAndKeepsTheScreenWhenNoneFills() {
        AdRequests.made.clear()
        AppHost.boot()
        val screen = AppHost.launch()
        // The fresh launch started the SDKs; the new manager asked for an ad at once (the app is in front).
        val atStart = AdRequests.made.size
        assertEquals("app-open ad requests at start", 1, atStart)
        val manager = (AdRequests.made.single().second as AppOpenLoadCallback).appOpenManager
        assertSame(AppHost.app, manager.application)

        val back = AppHost.homeAndBack()

        // Coming back to the app, the same manager asked once more, for the app's ad unit.
        val (unit, callback) = AdRequests.made.drop(atStart).single()
        assertEquals(AppHost.app.getString(R.string.app_open), unit)
        assertSame(manager, (callback as AppOpenLoadCallback).appOpenManager)
        // The activity callbacks track the screen; the unfilled request left no ad and showed none.
        assertSame(screen, back)
        assertSame(screen, manager.currentActivity)
        assertNull(manager.appOpenAd)
        assertFalse(manager.isFullScreenShowing)
        AppHost.leave()
    }
}
