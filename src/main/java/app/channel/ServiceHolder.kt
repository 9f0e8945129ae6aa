package app.channel

/** Holds the channel a service-config update is for. */
class ServiceHolder(@JvmField val channel: Any)
