/*
 * Decides, each time the app process comes to the foreground, whether to show the held app open ad
 * or load a new one. Activity callbacks record the started activity, onStart from the process
 * lifecycle shows or loads, and AppOpenLoadCallback and FullScreenCallback write back the loaded
 * ad, its load time and the showing flag. A dismissal clears the ad and triggers the next load.
 */
package app.ads

import alarm.AppUtils
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.brivotra.android.milestone.MainApplication
import com.brivotra.android.milestone.R

class AppOpenManager(val application: MainApplication) :
    Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    var appOpenAd: AppOpenAd? = null
    var currentActivity: Activity? = null

    var isFullScreenShowing = false
    var loadTime: Long = 0

    /**
     * Each construction registers again, so two managers would both react to every foreground
     * event.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // When an ad is already showing or none is fresh, the else branch loads; loadAd itself
        // returns early while a fresh ad is held.
        if (!isFullScreenShowing && isAdAvailable()) {
            appOpenAd?.fullScreenContentCallback = FullScreenCallback(this, 0)
            // No ad is shown over MainActivity, and then nothing is loaded on this start either.
            if (currentActivity?.localClassName != "MainActivity") {
                appOpenAd?.show(currentActivity!!)
            }
        } else {
            loadAd()
        }
    }

    fun loadAd() {
        if (isAdAvailable()) return
        val loadCallback = AppOpenLoadCallback(this)
        AppOpenAd.load(
            application,
            application.getString(R.string.app_open),
            AdRequest.Builder().build(),
            loadCallback
        )
    }

    /**
     * Example: an ad loaded at time 0 counts until 14,399,999 ms; from 14,400,000 (four hours) on
     * it is expired and loadAd fetches another.
     */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && (AppUtils.currentTimeMillis() - loadTime) < 4 * 3600000L
    }

    override fun onActivityStarted(activity: Activity) {
        // Skipped while an ad is full screen, so the ad's own activity does not replace the app's.
        if (!isFullScreenShowing) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears on any destroy, even of an activity other than the recorded one.
        currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
}
