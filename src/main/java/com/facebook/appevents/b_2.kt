package com.facebook.appevents

import java.io.Serializable

/**
 * The key app events are grouped under: the access token they were logged with (null when no user
 * is signed in) and the Facebook application id. Equal pairs share one event state. Pairs are
 * kept on the device with their waiting events (h_2.y), so they are serializable.
 */
data class b_2(
    @JvmField val accessTokenString: String?,
    @JvmField val applicationId: String,
) : Serializable
