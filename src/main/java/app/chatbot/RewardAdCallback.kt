package app.chatbot

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * The reward of the chat's rewarded ad: the message that the used-up quota held back is sent.
 * The arguments are those RewardAdClickListener got from showRewardDialog.
 */
class RewardAdCallback(
    private val index: Int,
    private val mode: String,
    private val message: String,
    private val prompt: String,
    private val contentPrompt: String,
    private val fragment: ChatBotFragment,
    private val needApi: Boolean
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        fragment.sendMessage(mode, message, prompt, contentPrompt, needApi, index)
    }
}
