package callbacks

/** Retrofit's callback of a call whose result type is left open. */
typealias ResponseCallback = http.HttpCallback
