package throwables

import java.io.PrintWriter
import java.io.StringWriter

/** Turns a caught throwable into text for the logs. */
object ThrowableFormatter {

    /** The throwable's stack trace as printed by printStackTrace, causes included. */
    @JvmStatic
    fun format(throwable: Throwable): String {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
