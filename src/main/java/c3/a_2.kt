package c3

import androidx.work.NetworkType

/**
 * The controllers of the simple constraints, by [kind]: 0 charging, 1 battery not low, 2 network
 * connected, 3 network unmetered, 4 storage not low. The tracker reports a Boolean for 0, 1 and 4
 * (true when the condition holds) and a [NetworkState] for 2 and 3; no state yet counts as
 * not met.
 */
class a_2(tracker: d3.e_2, @JvmField val kind: Int) : d_2(tracker) {
    constructor(tracker: d3.a_2) : this(tracker, 1)

    override fun b(workSpec: f3.p_2): Boolean {
        val constraints = workSpec.constraints
        return when (kind) {
            0 -> constraints.requiresCharging()
            1 -> constraints.requiresBatteryNotLow()
            2 -> constraints.requiredNetworkType == NetworkType.CONNECTED
            3 -> constraints.requiredNetworkType == NetworkType.UNMETERED
            else -> constraints.requiresStorageNotLow()
        }
    }

    override fun c(value: Any?): Boolean =
        when (kind) {
            2 -> (value as? NetworkState)?.connected != true
            3 -> (value as? NetworkState).let { it == null || !it.connected || it.metered }
            else -> value != true
        }
}

/** The network as the network tracker reports it. */
class NetworkState(
    @JvmField val connected: Boolean,
    @JvmField val validated: Boolean,
    @JvmField val metered: Boolean,
    @JvmField val notRoaming: Boolean,
)
