package com.facebook.appevents

/**
 * The key app events are grouped under: the access token they were logged with (null when no user
 * is signed in) and the Facebook application id. Equal pairs share one event state.
 */
data class b_2(
    @JvmField val accessTokenString: String?,
    @JvmField val applicationId: String,
)
