package c3

import androidx.work.NetworkType

/** The controller of the "network not roaming" constraint. */
class f_2(tracker: d3.e_2) : d_2(tracker) {
    override fun b(workSpec: f3.p_2): Boolean = workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    override fun c(value: Any?): Boolean {
        val state = value as? NetworkState
        return state == null || !state.connected || !state.notRoaming
    }
}
