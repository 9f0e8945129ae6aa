package app.state

/** Follows the run of a [StateSource]. */
interface StateListener {
    fun onStart(source: StateSource)
    fun onEnd(source: StateSource)
    fun onCancel(source: StateSource)
    fun onPause()
    fun onResume()
}
