/*
 * Click handler that shows the fragment's rewarded ad with a RewardAdCallback carrying the reward
 * amount, message, user, chat key, session id and counsel flag, then attaches a full-screen
 * content callback. If no ad is loaded, the safe calls skip both steps.
 */
package app.chatbot

import android.view.View
import app.ads.FullScreenCallback

class RewardAdClickListener(
    private val rewardAmount: Int,
    private val messageText: String,
    private val userId: String,
    private val chatKey: String,
    private val sessionId: String,
    private val fragment: ChatBotFragment,
    private val isCounsel: Boolean
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.rewardedAd?.show(
            fragment.requireActivity(),
            RewardAdCallback(
                rewardAmount, messageText, userId, chatKey, sessionId, fragment, isCounsel
            )
        )
        fragment.rewardedAd?.fullScreenContentCallback = FullScreenCallback(fragment, 1)
    }
}
