package ads

/**
 * Work held back until the ad controller is ready: [a] is the queue (guarded by itself), and [a]()
 * runs and removes everything queued.
 */
object p_2 {
    @JvmField
    val a: MutableList<Runnable> = ArrayList()

    @JvmStatic
    fun a() {
        val pending = synchronized(a) { ArrayList(a).also { a.clear() } }
        for (task in pending) {
            task.run()
        }
    }
}
