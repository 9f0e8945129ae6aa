package ads

/** Whether the ad SDK was turned off until the next launch ([e] turns it off, [d] tells). */
object g_2 {
    @Volatile
    private var disabled = false

    @JvmStatic
    fun e() {
        disabled = true
    }

    @JvmStatic
    fun d(): Boolean = disabled
}
