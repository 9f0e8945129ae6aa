/*
 * Handles the outcome of loading a rewarded interstitial ad: a failure is only logged, while a
 * loaded ad is stored in the fragment's rewardedAd field.
 */
package app.chatbot

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedAdCallback(private val fragment: ChatBotFragment) :
	RewardedInterstitialAdLoadCallback() {

	override fun onAdFailedToLoad(adError: LoadAdError) {
		Log.e("보상형 전면광고 response", adError.responseInfo.toString())
		Log.e("보상형 전면광고 fail", adError.message)
	}

	override fun onAdLoaded(ad: RewardedInterstitialAd) {
		Log.e("보상형 전면광고 loaded", "Ad was loaded.")
		fragment.rewardedAd = ad
	}
}
