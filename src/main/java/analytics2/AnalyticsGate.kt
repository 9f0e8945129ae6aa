package analytics2

/** Process-wide switches of the analytics code: [debugEnabled] turns its debug output on. */
object AnalyticsGate {
    @JvmField
    @Volatile
    var debugEnabled: Boolean = false
}
