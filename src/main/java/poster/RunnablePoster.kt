package poster

/** Posts work to run later on some thread; answers whether it was queued. */
interface RunnablePoster {
    fun post2(runnable: Runnable): Boolean
}
