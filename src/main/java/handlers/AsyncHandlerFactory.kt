package handlers

import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

/** Builds handlers whose messages are not held back by sync barriers (asynchronous handlers). */
object AsyncHandlerFactory {

    @JvmStatic
    @RequiresApi(28)
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}
