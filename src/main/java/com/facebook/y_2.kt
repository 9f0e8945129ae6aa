package com.facebook

import android.util.Log

/**
 * Completion callback of the SDK's own Graph requests; [kind] names the request: 1 the
 * cloud-bridge settings fetch, 2 the app-index upload. It logs how the request ended: with the
 * request's error when it failed, otherwise with the response.
 */
class y_2(@JvmField val kind: Int) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        val request = if (kind == 1) "Cloudbridge settings" else "App index"
        val error = response.c
        if (error != null) {
            Log.w("FacebookSDK", "$request request failed: $error")
        } else {
            Log.d("FacebookSDK", "$request request completed: $response")
        }
    }
}
