package channels

import queues.ElementQueue

/** Owns the element queue of a channel, which is closed and drained when the channel fails. */
class ChannelOwner(val channel: ElementQueue)
