package http

/** A Retrofit call whose result type is left open (the app's coroutine and future adapters). */
typealias Call2 = retrofit2.Call<Any?>

/** Retrofit's callback for a call whose result type is left open. */
typealias HttpCallback = retrofit2.Callback<Any?>

/** Retrofit's response of a call whose result type is left open. */
typealias HttpResponse = retrofit2.Response<Any?>
