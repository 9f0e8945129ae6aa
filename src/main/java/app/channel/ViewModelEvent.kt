package app.channel

/** Work handed to the channel's thread. */
fun interface ViewModelEvent {
    fun execute()
}
