package com.facebook.appevents

import java.io.Serializable

/**
 * One app event as it is queued for the event logger: [f] is the event's name, which the
 * deprecated-event filter matches against the names it drops.
 */
class e_2(@JvmField val f: String) : Serializable
