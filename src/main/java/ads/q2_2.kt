package ads

/** The on-device tracking data of an ad session; [a] gives it as params (sent as "odt"). */
class q2_2(@JvmField val data: EventParams) {
    fun a(): EventParams = data
}
