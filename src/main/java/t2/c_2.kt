package t2

/**
 * Keeps something in step with an adapter's data: [app.chatbot.AdapterObserver] (kind 1) calls
 * [b] with force = true on every data change, and [b] hands that to [update].
 */
class c_2(private val update: (force: Boolean) -> Unit) {
    fun b(force: Boolean) {
        update(force)
    }
}
