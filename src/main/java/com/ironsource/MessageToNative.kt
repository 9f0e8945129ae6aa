/*
 * Parses a JSON message with an ad id, a command and optional params into an immutable value.
 */
package com.ironsource

import org.json.JSONException
import org.json.JSONObject

data class MessageToNative(val adId: String, val command: String, val params: JSONObject?) {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(jsonStr: String): MessageToNative {
            val jsonObject = JSONObject(jsonStr)
            // getString throws JSONException when adId or command is missing; optJSONObject gives
            // null for absent or non-object params.
            val adId = jsonObject.getString("adId")
            val command = jsonObject.getString("command")
            val params = jsonObject.optJSONObject("params")
            return MessageToNative(adId, command, params)
        }
    }
}
