/*
 * Marks work that needs a metered network, and blocks it until the tracker reports a network that
 * is connected and metered.
 */
package c3

import androidx.work.NetworkType

/** The controller of the "network metered" constraint. */
class e_2(tracker: d3.e_2) : d_2(tracker) {
    override fun b(workSpec: f3.p_2): Boolean = workSpec.constraints.requiredNetworkType == NetworkType.METERED

    override fun c(value: Any?): Boolean {
        val state = value as? NetworkState
        return state == null || !state.connected || !state.metered
    }
}
