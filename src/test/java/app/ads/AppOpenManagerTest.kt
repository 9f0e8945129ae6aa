package app.ads

import android.content.Context
import com.brivotra.android.milestone.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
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

/** Notes each app-open ad request, then lets the Mobile Ads stand-in answer it. */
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
    fun theAppOpenAdLoadedAtStartIsShownWhenTheUserComesBack() {
        AdRequests.made.clear()
        AppHost.boot()
        val screen = AppHost.launch()
        // The fresh launch started the SDKs; the new manager asked for an ad at once (the app is in
        // front), and it filled; none is shown over the start.
        assertEquals("app-open ad requests at start", 1, AdRequests.made.size)
        val manager = (AdRequests.made.single().second as AppOpenLoadCallback).appOpenManager
        assertSame(AppHost.app, manager.application)
        val atStart = manager.appOpenAd
        assertNotNull(atStart)
        assertFalse(manager.isFullScreenShowing)

        val back = AppHost.homeAndBack()

        // Coming back, the held ad was shown over the screen and closed: the manager dropped it and
        // asked once more, for the app's ad unit, and holds the new one for the next return.
        val (unit, callback) = AdRequests.made.drop(1).single()
        assertEquals(AppHost.app.getString(R.string.app_open), unit)
        assertSame(manager, (callback as AppOpenLoadCallback).appOpenManager)
        assertNotNull(manager.appOpenAd)
        assertNotSame(atStart, manager.appOpenAd)
        assertFalse(manager.isFullScreenShowing)
        // The activity callbacks track the screen, which the closed ad left in front.
        assertSame(screen, back)
        assertSame(screen, manager.currentActivity)
        AppHost.leave()
    }
}
