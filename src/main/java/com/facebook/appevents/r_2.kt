package com.facebook.appevents

import com.facebook.internal.j

/**
 * The app events of one [b_2] that wait to be sent: [c] holds them in the order logged. At most
 * [MAX_EVENTS] are kept; later events are counted as skipped instead.
 */
class r_2(
    /** The attribution identifiers of the device the events come from (null when unknown). */
    @JvmField val attributionIdentifiers: j?,
    /** The anonymous id of this app install, sent with the events. */
    @JvmField val anonymousAppDeviceGUID: String,
) {
    @JvmField
    val c: MutableList<e_2> = ArrayList()

    /** How many events were dropped because [c] was full. */
    @JvmField
    var skippedEvents = 0

    @Synchronized
    fun a(event: e_2) {
        if (c.size >= MAX_EVENTS) {
            skippedEvents++
        } else {
            c.add(event)
        }
    }

    companion object {
        const val MAX_EVENTS = 1000
    }
}
