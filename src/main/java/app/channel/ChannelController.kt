package app.channel

/** Applies a channel's new service config: [onUpdate] runs on each update. */
class ChannelController(private val onUpdate: () -> Unit) {
    fun handleUpdate() = onUpdate()
}
