package app.channel

/** Holds the channel a connection request is for. */
class JobHolder(@JvmField val channel: ManagedChannel)
