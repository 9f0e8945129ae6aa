package t5

import android.util.Log
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads [source] into [destination] on a background thread and then tells [onDone] of the
 * file. A failed download tells nothing and leaves no partial file behind.
 */
class k_2(private val source: String, private val destination: File, private val onDone: j) {

    fun execute() {
        Thread {
            val part = File(destination.path + ".part")
            try {
                val connection = URL(source).openConnection() as HttpURLConnection
                try {
                    connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                if (part.renameTo(destination)) onDone.c(destination)
            } catch (e: Exception) {
                Log.w("FileDownload", "Download of $source failed", e)
                part.delete()
            }
        }.start()
    }
}
