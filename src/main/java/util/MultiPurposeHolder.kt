package util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import app.barcode2.BarcodeWriter
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.material.navigation.d_2
import ean.Ean13CodeWriter
import stream.ChatBotUtils
import handlers.AsyncHandlerFactory
import matrix.BarcodeMatrix
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuBuilderCallback
import navigation.SchedulerNavigationListener
import streams.Streams
import streams.TextEncoding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.InvocationTargetException
import java.util.EnumMap
import java.util.UUID

/**
 * Holds a single target object and works on it as a UUID file writer,
 * an AdColony signal failure reporter, a UPC-A barcode writer or a
 * navigation menu callback, depending on what the target is.
 */
class MultiPurposeHolder(val target: Any?) : MenuBuilderCallback,
    BarcodeWriter {

    // Type 4 holds a barcode writer; any other type holds a main-looper Handler.
    constructor(type: Int) : this(
        when (type) {
            4 -> Ean13CodeWriter(0)
            else -> createAsyncMainHandler()
        }
    )

    @Throws(IOException::class)
    fun writeUuidFile() {
        // The target must be a File or null here; any other target fails this cast.
        val cacheFile = target as File?
        try {
            val uuid = UUID.randomUUID().toString()
            val out = FileOutputStream(cacheFile)
            try {
                val writer = OutputStreamWriter(out, TextEncoding.charset)
                writer.write(uuid)
                // Flush before closing, because the writer buffers encoded bytes and closing only
                // the stream would lose them.
                writer.flush()
            } finally {
                // The stream is closed even when writing fails, before the catch below deletes the
                // file.
                Streams.close(out)
            }
        } catch (e: IOException) {
            // On failure, delete the partly written file and rethrow.
            cacheFile?.delete()
            // Only IOException deletes the file; the same exception is rethrown so the caller
            // still sees the failure.
            throw e
        }
    }

    /**
     * Reports an error in generating a signal.
     */
    fun reportSignalFailure() {
        val adError: AdError = AdColonyMediationAdapter.createSdkError(
            100,
            "Failed to get signals from AdColony."
        )
        Log.e(AdColonyMediationAdapter.TAG, adError.message)
        (target as SignalCallbacks).onFailure(adError)
    }

    override fun onMenuModeChanged(menu: MenuBuilder) {
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // The target must be a d_2 here, or this cast throws.
        val fragmentNavigationView = target as d_2
        val listener = fragmentNavigationView.g
        // With no listener the selection is ignored; false is returned either way.
        if (listener != null) {
            val navigationListener = listener as SchedulerNavigationListener
            val activity = navigationListener.activity
            activity.navigateTo(item.itemId)
        }
        return false
    }

    override fun encode(
        contents: String,
        format: Int,
        hints: EnumMap<*, *>?
    ): BarcodeMatrix {
        // Only format 15 (UPC-A) is accepted; the contents are padded with a leading zero.
        return if (format == 15) {
            // Twelve UPC-A digits become thirteen, e.g. "012345678905" becomes "0012345678905".
            val paddedEan = "0${contents}"
            (target as Ean13CodeWriter).encode(paddedEan, 8, hints)
        } else {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + ChatBotUtils.formatName(format))
        }
    }

    private companion object {
        private fun createAsyncMainHandler(): Handler {
            val looper = Looper.getMainLooper()
            // From SDK 28 the factory builds the handler; below that, reflection reaches the
            // hidden Handler(Looper, Callback, boolean) constructor.
            return if (Build.VERSION.SDK_INT >= 28) {
                AsyncHandlerFactory.create(looper)
            } else {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    // No callback, and true asks for an asynchronous handler.
                    constructor.newInstance(looper, null, true)
                } catch (e: IllegalAccessException) {
                    // Log the reflective exception and fall back to the standard constructor.
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e
                    )
                    // The fallback is a plain synchronous handler on the main looper.
                    Handler(looper)
                } catch (e: InstantiationException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e
                    )
                    Handler(looper)
                } catch (e: NoSuchMethodException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e
                    )
                    Handler(looper)
                } catch (e: InvocationTargetException) {
                    // Unwrap the constructor's own failure so runtime exceptions and errors
                    // propagate unchanged; checked causes are wrapped.
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        // The target constructor threw a runtime exception, re-throw it.
                        throw cause
                    }
                    if (cause is Error) {
                        // The target constructor threw an error, re-throw it.
                        throw cause
                    }
                    // Wrap any other cause.
                    throw RuntimeException(cause)
                }
            }
        }
    }
}
