package app.scheduler

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import android.view.LayoutInflater
import android.widget.TextView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import app.startup.InitializationListener

class ConsentAndAdListener(private val activity: SchedulerActivity) : ConsentForm.OnConsentFormDismissedListener,
    NativeAd.OnNativeAdLoadedListener {


    // Called when the consent form is dismissed (or denied)
    override fun onConsentFormDismissed(formError: FormError?) {
        // A form error skips the canRequestAds check and still initializes.
        if (formError != null) {
            // Handle form error
            if (!activity.adsInitialized.getAndSet(true)) {
                // The flag is already set here, so a null context means initialization is not
                // attempted again.
                activity.applicationContext?.let {
                    MobileAds.initialize(it, InitializationListener(1))
                    activity.fetchUserData()
                }

            }
            return
        }

        // Check if the consent is granted before initializing ads
        if (activity.googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
            if (!activity.adsInitialized.getAndSet(true)) {
                // Initialize Google Mobile Ads SDK only once
                activity.applicationContext?.let {
                    MobileAds.initialize(it, InitializationListener(1))
                    activity.fetchUserData()
                }
            }
        }
    }

    // Called when a native ad is loaded
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val adView = inflater.inflate(R.layout.native_ad_layout, null) as NativeAdView

        // Set each asset view in the layout and populate it with the ad content
        val headlineView = adView.findViewById<TextView>(R.id.quizQuestion)
        headlineView.text = nativeAd.headline
        adView.headlineView = headlineView
        // The ad view goes into the container before the native ad is bound to it.
        activity.binding.adView.addView(adView)
        adView.setNativeAd(nativeAd)

        // Clean up the native ad when the activity is destroyed
        if (activity.isDestroyed) {
            nativeAd.destroy()
        }
    }
}
