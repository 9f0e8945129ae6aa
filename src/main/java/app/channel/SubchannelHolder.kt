package app.channel

/** Holds the subchannel a close task works on. */
class SubchannelHolder(@JvmField val subchannel: Any)
