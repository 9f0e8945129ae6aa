package billing

import com.google.android.gms.ads.rewarded.RewardItem

/**
 * What an ad placement reports: an error or log record ([type], [message], [code]; type 1 marks
 * internal detail that is only logged at the most verbose level), or, built from a reward's name
 * and amount, the reward a user earned, handed on as a [RewardItem].
 */
class PlacementError private constructor(
    @JvmField val type: Int,
    @JvmField val message: String?,
    @JvmField val code: Int,
    private val rewardName: String,
    private val rewardAmount: Int,
) : RewardItem {

    constructor(type: Int, message: String?, code: Int) : this(type, message, code, "", 0)

    constructor(rewardName: String?, rewardAmount: Int) : this(0, null, 0, rewardName ?: "", rewardAmount)

    override fun getAmount(): Int = rewardAmount

    override fun getType(): String = rewardName

    override fun toString(): String = "PlacementError(type=$type, code=$code): $message"
}
