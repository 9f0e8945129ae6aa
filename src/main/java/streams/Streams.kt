package streams

import java.io.Closeable
import java.io.IOException

/** Stream helpers. */
object Streams {

    /**
     * Closes [closeable] (nothing for null). A failure to close is dropped, so a close in a finally
     * block never hides the exception that ended the work.
     */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
