package com.facebook.appevents

/** Why the waiting app events are flushed. */
enum class n_2 {
    /** The 15-second timer after an event was logged ran out. */
    TIMER,

    /** More events wait than the queue keeps before flushing. */
    EVENT_THRESHOLD,
}
