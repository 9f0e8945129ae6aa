/*
 * Builds a BarcodeMatrix from barcode contents: each subclass produces a row of bars, and this
 * class scales that row across a fixed-size matrix. Its companion holds static helpers that Java
 * code can call directly. They cover leveled, chunked logging, trace-state checks that cache a
 * reflected method, lenient %s formatting, header-value parsing and blocking channel sends. They
 * also cover a work-queue limit check backed by a Room query, access-token and image-staging
 * requests, theme-attribute lookups, and matching a date against a recurrence rule. Mutable state
 * lives only in the companion's @JvmField fields: setDebugMode and setLoggingLevel write
 * logThreshold, which printLog, logRecord and logWithTag read.
 */
package app.support

import ads.BackgroundTask
import analytics2.AnalyticsCore
import analytics2.AnalyticsGate
import android.annotation.SuppressLint
import android.content.Context
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.Trace
import android.util.Log
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import app.barcode2.BarcodeWriter
import app.barcode2.EncodeHintType
import analytics2.LogSettings
import billing.PlacementError
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.GraphRequest
import com.facebook.b0_2
import com.facebook.f0_2
import com.facebook.h_2
import com.facebook.internal.l0_2
import com.facebook.internal.p0_2
import com.facebook.o_2
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import com.brivotra.android.milestone.model.firebase.MiscUtils
import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.DayOfWeek
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.max
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking
import matrix.BarcodeMatrix
import org.json.JSONArray
import org.json.JSONObject
import wrapper.StringHolder

/**
 * Subclasses supply encodeToBits and may override defaultMargin; encode does the shared scaling
 * and painting, so a subclass only decides which modules are dark.
 */
abstract class AbstractBarcodeWriter : BarcodeWriter {
    /**
     * The matrix is at least 200 by 200: width is the larger of 200 and bars plus quiet zone, and
     * height is always 200. The integer multiple spreads each bar over equal columns, and the
     * leftover width is split as left padding. For 95 bars with margin 10, fullWidth is 105,
     * multiple is 200 / 105 = 1 and leftPadding is (200 - 95) / 2 = 52. For 40 bars, fullWidth is
     * 50, multiple is 4 and padding is (200 - 160) / 2 = 20.
     */
    override fun encode(
        contents: String,
        format: Int,
        hints: EnumMap<*, *>
    ): BarcodeMatrix {
        // Empty contents are rejected before any encoding, so encodeToBits never receives an empty
        // string from here.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        val codeWidth: Int = defaultMargin()
        var quietZone = codeWidth
        // A MARGIN hint overrides the default quiet zone. Its value is read through
        // toString().toInt(), so an Integer or a numeric String both work, and any other text
        // throws NumberFormatException.
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            quietZone = hints[EncodeHintType.MARGIN]!!.toString().toInt()
        }
        val inputWidth = 200
        val inputHeight = 200
        val code = encodeToBits(contents)
        val codeLength = code.size
        // fullWidth counts the quiet zone once in total, not once per side; the centering below
        // splits any slack between both sides.
        val fullWidth = codeLength + quietZone
        val outputWidth = max(inputWidth, fullWidth)
        val outputHeight = max(inputHeight, 1)
        // Integer division, but since outputWidth is never smaller than fullWidth, multiple is at
        // least 1 for any non-empty bar row.
        val multiple = outputWidth / fullWidth
        val leftPadding = (outputWidth - codeLength * multiple) / 2
        val output = BarcodeMatrix(outputWidth, outputHeight)

        // Painting walks the bars left to right and advances by multiple whether or not a bar is
        // dark, so light modules stay as gaps of the same width; each dark bar fills the full
        // height from row 0.
        var outputX = leftPadding
        for (inputX in code.indices) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, multiple, outputHeight)
            }
            outputX += multiple
        }
        return output
    }

    /**
     * Quiet-zone width in modules, used when the hints have no MARGIN entry; subclasses may
     * override it.
     */
    open fun defaultMargin(): Int {
        return 10
    }

    /**
     * Must return one entry per module, true for a dark bar; its size becomes codeLength in
     * encode.
     */
    abstract fun encodeToBits(contents: String): BooleanArray

    companion object {
        /**
         * Reflective handle cached by isTraceEnabled the first time it falls back to reflection;
         * once it is set, later calls skip Trace.isEnabled and go straight to invoke.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null
        /**
         * Value of TRACE_TAG_APP, read by reflection together with isTagEnabledMethod and passed
         * as its argument; it stays 0 until that fallback runs.
         */
        @JvmField
        var traceTag : Long = 0
        /**
         * Last value passed to setDebugMode; it decides whether that method asks for debug_on or
         * debug_off logging.
         */
        @JvmField
        var debugEnabled: Boolean = false

        /**
         * Minimum android.util.Log priority that printLog emits. It starts at ERROR, so only ERROR
         * and ASSERT messages print until setLoggingLevel lowers it.
         */
        @JvmField
        var logThreshold: Int = Log.ERROR

        /**
         * Writes [pattern] into [target] starting at [pos], alternating colors beginning with
         * [startColor]. Returns the number of entries written.
         */
        @JvmStatic
        fun appendPattern(target: BooleanArray, pos: Int, pattern: IntArray, startColor: Boolean): Int {
            // Each entry of pattern is a run length, and the color flips after every run. For
            // pattern [2, 1, 3] at pos 0 with startColor true, target gets true, true, false,
            // true, true, true and 6 is returned. target needs room for pos plus the sum of
            // pattern, or the write throws ArrayIndexOutOfBoundsException; a zero-length run
            // writes nothing but still flips the color.
            var color = startColor
            var index = pos
            var numAdded = 0
            for (len in pattern) {
                for (j in 0 until len) {
                    target[index] = color
                    index++
                }
                numAdded += len
                color = !color
            }
            return numAdded
        }

        /**
         * Extension on String, exposed as a static for Java callers, that wraps the receiver in a
         * new StringHolder.
         */
        @JvmStatic
        fun String.toStringHolder(): StringHolder {
            return StringHolder(this)
        }

        /**
         * Maps a level name to logThreshold: internal gives VERBOSE, debug_on gives INFO,
         * debug_off gives ERROR, and any other name falls back to ERROR. The closing DEBUG line is
         * filtered by the new threshold. After debug_on the threshold is INFO (4) and DEBUG is 3,
         * so that line is not printed; only internal (VERBOSE, 2) lets it through.
         */
        @JvmStatic
        fun setLoggingLevel(loggingLevel: String, force: Boolean) {
            // do not allow to change the log level if
            // it has been already persisted
            if (!force) {
                // A null LogSettings.instance is treated as nothing persisted, so the requested
                // level is applied.
                val prefs: LogSettings? = LogSettings.instance
                if (prefs != null) {
                    if (prefs.persistedLogLevel != null) {
                        printLog("TapjoyLog", "setLoggingLevel -- log setting already persisted", Log.DEBUG)
                        return
                    }
                }
            }
            // set the logging level
            if (loggingLevel == "internal") {
                logThreshold = Log.VERBOSE
                // Besides lowering the threshold, internal posts a BackgroundTask built with 5 to
                // the main looper's queue; it runs later on the main thread, not inside this call.
                Handler(Looper.getMainLooper()).post(BackgroundTask(5))
            } else if (loggingLevel == "debug_on") {
                logThreshold = Log.INFO
            } else if (loggingLevel == "debug_off") {
                logThreshold = Log.ERROR
            } else {
                // This note is checked against the previous threshold, because logThreshold is
                // only reset on the next line.
                printLog("TapjoyLog", "unrecognized loggingLevel: $loggingLevel", Log.DEBUG)
                logThreshold = Log.ERROR
            }
            printLog("TapjoyLog", "logThreshold=$logThreshold", Log.DEBUG)
        }
        /**
         * Print a log message with a string tag and integer level.
         */
        @JvmStatic
        fun printLog(tag: String, message: String, level: Int) {
            // Output always goes through Log.println with the tag prefixed. A message prints only
            // when level is at or above logThreshold, so with the default ERROR threshold a WARN
            // (5) call is dropped.
            val tapTag = "TapjoyLog:$tag"

            if (logThreshold <= level) {
                // Due to log buffer limits, a long message will be truncated.
                // To solve that, separate out a long message into chunks.
                if (message.length > 4096) {
                    // Chunks are 4096 characters, and the last one is cut at message.length. A
                    // 10000-character message gives counter 0, 1 and 2 and pieces [0, 4096),
                    // [4096, 8192) and [8192, 10000), each logged as its own line under the same
                    // tag.
                    var counter = 0
                    while (counter <= message.length / 4096) {
                        val subStart = counter * 4096
                        counter++
                        val substrEnd = counter * 4096
                        val subStop = if (substrEnd > message.length) message.length else substrEnd
                        Log.println(level, tapTag, message.substring(subStart, subStop))
                    }
                } else {
                    Log.println(level, tapTag, message)
                }
            }
        }
        /**
         * Print a log message with a string tag and String Object.
         */
        @JvmStatic
        fun logWithTag(tag: String, what: String) {
            // The text is wrapped in a PlacementError built with 1 and 2, so whether it prints is
            // decided by logRecord's type check and the current threshold.
            val `object`: PlacementError = PlacementError(1, what, 2)
            logRecord(tag, `object`)
        }

        @JvmStatic
        fun logRecord(tag: String, logRecord: PlacementError) {
            // A record prints when the threshold is VERBOSE or when its type is anything other
            // than 1, so type-1 records stay quiet at every other threshold. Printing always uses
            // ERROR priority and the record's toString().
            if (logThreshold == Log.VERBOSE || logRecord.type != 1) {
                printLog(tag, logRecord.toString(), Log.ERROR)
            }
        }

        /**
         * Returns whatever AccessTokenManager.f.o().c holds; null means no token.
         */
        @JvmStatic
        fun currentAccessToken(): AccessToken? {
            return AccessTokenManager.f.o().c
        }

        /**
         * Reads the same path as currentAccessToken. The result is true only when a token is
         * present and the current Date is not after its b value, so a token whose b equals now
         * still counts.
         */
        @JvmStatic
        fun isLoggedIn(): Boolean {
            val accessToken: AccessToken? = AccessTokenManager.f.o().c
            return accessToken != null && !Date().after(accessToken.b)
        }

        /**
         * Prefers Trace.isEnabled while no reflective handle is cached. If that call is missing on
         * the running platform, NoSuchMethodError or NoClassDefFoundError sends it to reflection.
         * Reflection looks up TRACE_TAG_APP and isTagEnabled once and keeps them in the companion
         * fields for every later call.
         */
        @SuppressLint("NewApi")
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
                // fall back to reflection below
            } catch (e: NoClassDefFoundError) {
                // fall back to reflection below
            }
            // A failure inside isTagEnabled arrives wrapped in InvocationTargetException. Its
            // cause is rethrown as is when it is a RuntimeException and wrapped otherwise, so only
            // lookup or access failures end in the verbose log and false.
            return try {
                if (isTagEnabledMethod == null) {
                    traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod(
                        "isTagEnabled",
                        java.lang.Long.TYPE
                    )
                }
                isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
            } catch (e: Exception) {
                if (e is InvocationTargetException) {
                    val cause: Throwable? = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v(
                    "Trace",
                    "Unable to call isTagEnabled via reflection",
                    e
                )
                false
            }
        }

        /**
         * Returns true for null or a zero-length string; whitespace-only text such as " " is not
         * empty here.
         */
        @JvmStatic
        fun isNullOrEmpty(arg: String?): Boolean{
            return arg == null || arg.isEmpty()
        }

        /**
         * Returns a string containing the tostring() representation of each [args], using the
         * [template] string as a template.
         *
         *
         * If [template] contains a `%s` placeholder for some argument, the placeholder is
         * replaced with the string representation of that argument. If there are more arguments than
         * there are placeholders, the unmatched arguments will be appended to the end of the formatted
         * message in square braces.
         *
         * A null [template] is treated as the string "null".
         */
        @JvmStatic
        fun formatMessage(template: String?, vararg args: Any?): String {
            // Each argument is converted to text before substitution. null becomes "null", and a
            // toString() that throws is replaced by <class@hash threw ExceptionClass> after a
            // WARNING is logged, so a bad argument never makes the formatting fail.
            val templateText = template.toString()
            val arguments = ArrayList(args.toList())
            for (index in arguments.indices) {
                val argument = arguments[index]
                arguments[index] = if (argument == null) {
                    "null"
                } else {
                    try {
                        argument.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            argument.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(argument))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(templateText.length + 16 * arguments.size)
            // Substitution walks the template once: each %s in order takes the next argument, and
            // templateStart moves past it. formatMessage("a=%s b=%s", 1) gives "a=1 b=%s", because
            // the second placeholder has no argument left.
            var templateStart = 0
            var i = 0
            while (i < arguments.size) {
                val placeholderStart = templateText.indexOf("%s", startIndex = templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(templateText, templateStart, placeholderStart)
                builder.append(arguments[i])
                templateStart = placeholderStart + 2
                i++
            }
            // The rest of the template after the last used placeholder is copied unchanged,
            // including any %s that had no argument.
            builder.append(templateText, templateStart, templateText.length)


            // if we run out of placeholders, append the extra args in square braces
            if (i < arguments.size) {
                builder.append(" [")
                builder.append(arguments[i++])
                while (i < arguments.size) {
                    builder.append(", ")
                    builder.append(arguments[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }
        /**
         * Create and return a Graph.Request that can be used to upload images to the staging resource.
         * The returned Graph.Request will not be executed automatically.
         *
         * @param token the access token to use, or null
         * @param imageUri The file:// or content:// Uri to the image on the device.
         * @param callback the request callback; can be null.
         * @return A Graph.Request, ready to execute.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun newImageStagingRequest(
            token: AccessToken?,
            imageUri: Uri,
            callback: p0_2?
        ): b0_2 {
            // Both accepted schemes build the same POST request to me/staging_resources with one
            // Bundle entry under "file"; only the wrapped resource differs. The scheme check
            // ignores case, so FILE also counts as a file Uri.
            val path = imageUri.path
            return if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
                val file = File(path)
                // Opening the file read-only throws FileNotFoundException when it is missing, as
                // @Throws declares; the descriptor is handed to the resource wrapper and is not
                // closed here.
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val resource = GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(
                    descriptor
                )
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                b0_2(
                    token,
                    "me/staging_resources",
                    parameters,
                    f0_2.POST,
                    callback
                )
            } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
                // A content Uri is wrapped as is; nothing is opened or read for it in this method.
                val resource = GraphRequest.ParcelableResourceWithMimeType<Uri>(
                    imageUri
                )
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                b0_2(
                    token,
                    "me/staging_resources",
                    parameters,
                    f0_2.POST,
                    callback
                )
            } else {
                // Any other scheme, and also a file Uri whose path is null, ends here and throws
                // o_2 with this message.
                throw o_2(
                    "The image Uri must be either a file:// or content:// Uri")
            }
        }

        /**
         * header = token *(OWS ";" OWS [ parameter ])
         */
        @JvmStatic
        fun parseHeaderParams(raw: String?): List<HeaderValue>{
            // Null input gives an empty list. Values are separated by commas and each value's
            // parameters by semicolons, so "a, b;c" yields a with no parameters and b with one
            // parameter c whose value is empty.
            if (raw == null) return emptyList()

            // Both lists are lazy, so nothing is allocated when there is nothing to hold; in those
            // cases the read-only emptyList() is returned instead.
            val headers = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValue>() }
            var start = 0
            // Each pass reads one comma-separated value starting at start and leaves position on
            // its ending comma or past the end.
            while (start <= raw.lastIndex) {
                val params = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValueParam>() }
                var valueEnd: Int? = null
                var position = start

                // valueEnd records the first ';', so the value text is raw[start, valueEnd) and
                // anything after it belongs to parameters. A value without ';' ends at the comma
                // or at the end of input.
                scan@ while (position <= raw.lastIndex) {
                    when (raw[position]) {
                        ',' -> break@scan

                        ';' -> {
                            if (valueEnd == null) valueEnd = position
                            position++

                            var nameEnd = position
                            // nameEnd scans the parameter name until '=', ';', ',' or the end. A
                            // name with no '=' is stored with an empty value.
                            while (true) {
                                if (nameEnd > raw.lastIndex) {
                                    addHeaderParam(params, raw, position, nameEnd, "")
                                    break
                                }
                                val ch = raw[nameEnd]
                                if (ch == '=') {
                                    // parse param value
                                    val valueStart = nameEnd + 1
                                    var end: Int
                                    var value: String
                                    // An '=' at the very end gives an empty value, and end equals
                                    // raw.length, which ends the outer scan.
                                    if (raw.length == valueStart) {
                                        end = valueStart
                                        value = ""
                                    } else if (raw[valueStart] != '"') {
                                        // parse token value
                                        end = valueStart
                                        // An unquoted value runs until the next ';' or ',' and is
                                        // trimmed; end stops on that separator so the outer scan
                                        // handles it next.
                                        while (end <= raw.lastIndex && raw[end] != ';' && raw[end] != ',') {
                                            end++
                                        }
                                        value = substringTrimmed(valueStart, end, raw)
                                    } else {
                                        // parse quoted value
                                        var index = nameEnd + 2 // skip '=' and '"'
                                        val builder = StringBuilder()
                                        end = -1
                                        value = ""
                                        // A quoted value closes only at a '"' followed by optional
                                        // spaces and then ';' or the end of input. For text/html;
                                        // charset="utf-8"; q=1 the quote at index 25 is followed
                                        // by ';', so end is 26 and the value is utf-8. The scan
                                        // then reads q=1, giving text/html with charset=utf-8 and
                                        // q=1.
                                        while (index <= raw.lastIndex) {
                                            val current = raw[index]
                                            if (current == '"') {
                                                var afterQuote = index + 1
                                                // skip LWS
                                                while (afterQuote < raw.length && raw[afterQuote] == ' ') {
                                                    afterQuote++
                                                }
                                                if (afterQuote == raw.length || raw[afterQuote] == ';') {
                                                    end = index + 1
                                                    value = builder.toString()
                                                    break
                                                }
                                            }
                                            // A backslash with enough input after it copies the
                                            // next character verbatim and skips both, so an
                                            // escaped quote becomes part of the value instead of
                                            // closing it.
                                            if (current == '\\' && index < raw.lastIndex - 2) {
                                                builder.append(raw[index + 1])
                                                index += 2
                                                continue
                                            }
                                            builder.append(current)
                                            index++
                                        }
                                        if (end == -1) {
                                            // no closing quote: keep the opening one in the value
                                            end = index
                                            value = "\"" + builder.toString()
                                        }
                                    }
                                    // The parameter name is raw[position, nameEnd), trimmed. The
                                    // scan resumes at end, which sits on the separator after the
                                    // value or at the end of input.
                                    addHeaderParam(params, raw, position, nameEnd, value)
                                    position = end
                                    continue@scan
                                }
                                if (ch == ';' || ch == ',') {
                                    addHeaderParam(params, raw, position, nameEnd, "")
                                    break
                                }
                                nameEnd++
                            }
                            // For a name with no '=', position moves to the ';' or ',' that
                            // stopped it, or past the end, and the scan dispatches on that
                            // character next.
                            position = nameEnd
                        }

                        else -> position++
                    }
                }

                // The value is the trimmed text up to the first ';' or, when there is none, up to
                // where the scan stopped; a value with no parameters gets emptyList().
                headers.value.add(
                    HeaderValue(
                        substringTrimmed(start, valueEnd ?: position, raw),
                        if (params.isInitialized()) params.value else emptyList()
                    )
                )
                // skip the ',' that ends this header value
                if (position <= raw.lastIndex) position++
                start = position
            }
            // headers is filled as soon as raw has at least one character, so an empty string is
            // the only non-null input that yields the empty list.
            return if (headers.isInitialized()) headers.value else emptyList()
        }

        /**
         * Parameters whose trimmed name is empty are dropped, so "a;;b" keeps only b; this is also
         * where the lazy params list is first created.
         */
        @JvmStatic
        fun addHeaderParam(
            params: Lazy<ArrayList<HeaderValueParam>>,
            raw: String,
            start: Int,
            end: Int,
            value: String
        ) {
            val name = substringTrimmed(start, end, raw)
            if (name.isEmpty()) return
            params.value.add(HeaderValueParam(name, value))
        }

        /**
         * trySend is tried first, so a channel with room takes the element without blocking;
         * otherwise runBlocking holds the calling thread until send completes. A failure of send,
         * such as a closed channel, is swallowed by runCatching, and the element is dropped.
         */
        @JvmStatic
        fun <E> sendBlocking(channel: SendChannel<E>, element: E) {
            if (channel.trySend(element).isSuccess) return
            runBlocking {
                runCatching { channel.send(element) }
            }
        }

        /**
         * Counts the work items with content URI triggers in continuation and, through parents, in
         * every continuation it depends on, then adds the number already stored in the work
         * database. The database is queried only when the new work has at least one such trigger.
         */
        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: androidx.work.b_2,
            continuation: WorkContinuationImpl
        ) {
            // The list works as a stack: removeLast pops the newest continuation and pushes its
            // parents, giving a depth-first walk over the graph.
            val continuations = arrayListOf(continuation)
            var count = 0
            var contentUriTriggerWorkerCount = 0
            while (continuations.isNotEmpty()) {
                val current = continuations.removeLast()
                contentUriTriggerWorkerCount += current.work.count {
                    it.workSpec.constraints.contentUriTriggers.isNotEmpty()
                }
                current.parents?.let { continuations.addAll(it) }
            }

            // short-circuit if no content uri trigger workers in the queue
            if (contentUriTriggerWorkerCount == 0) return
            // Counts the stored rows whose content_uri_triggers column is non-empty and whose
            // state is outside the listed codes; the query has no bind arguments, hence 0.
            val query = RoomSQLiteQuery.acquire(
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
                0
            )
            val database: RoomDatabase = workDatabase
            // Room requires this check before a blocking query; it throws when called inside a
            // suspending transaction.
            database.assertNotSuspendingTransaction()
            val cursor = androidx.room.util.query(database, query, false)
            try {
                // A cursor with no first row leaves count at 0. The finally closes the cursor and
                // releases the query back to Room even when reading fails.
                if (cursor.moveToFirst()) count = cursor.getInt(0)

            } finally {
                cursor.close()
                query.release()
            }

            val contentUriTriggersWorkersLimit = configuration.i
            // Reaching the limit exactly is allowed. With a limit of 8 and 6 already enqueued,
            // adding 2 passes (8) and adding 3 throws (9).
            if (count + contentUriTriggerWorkerCount > contentUriTriggersWorkersLimit) {
                throw IllegalArgumentException(
                    "Too many workers with contentUriTriggers are enqueued:\n" +
                            "contentUriTrigger workers limit: " + contentUriTriggersWorkersLimit +
                            ";\n" +
                            "already enqueued count: " + count + ";\n" +
                            "current enqueue operation count: " + contentUriTriggerWorkerCount +
                            ".\n" +
                            "To address this issue you can: \n" +
                            "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                            "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                            "Please beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to " +
                            "content uris are missed."
                )
            }
        }

        /**
         * Generate an AccessToken from a JSONObject.
         *
         * @param jsonObject A JSONObject that contains a serialized AccessToken.
         * @return An AccessToken.
         * @throws o_2 if the serialization format is unknown
         */
        @JvmStatic
        fun accessTokenFromJson(jsonObject: JSONObject): AccessToken {
            // Any version up to 1, including 0 or negative values, is accepted; higher versions
            // are rejected before any other field is read.
            val version = jsonObject.getInt("version")
            if (version > 1) {
                throw o_2("Unknown AccessToken serialization format.")
            }
            val token = jsonObject.getString("token")
            // The stored times are epoch milliseconds, as Date(Long) expects; each get call throws
            // JSONException when its key is missing, so these fields are required.
            val expiresAt = Date(jsonObject.getLong("expires_at"))
            val permissionsArray = jsonObject.getJSONArray("permissions")
            val declinedPermissionsArray = jsonObject.getJSONArray("declined_permissions")
            // Three fields are optional. A missing expired_permissions becomes an empty list, a
            // missing data_access_expiration_time gives Date(0), and a missing graph_domain stays
            // null.
            val expiredPermissionsArray: JSONArray? = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh = Date(jsonObject.getLong("last_refresh"))
            val source = h_2.valueOf(jsonObject.getString("source"))
            val applicationId = jsonObject.getString("application_id")
            val userId = jsonObject.getString("user_id")
            val dataAccessExpirationTime = Date(
                jsonObject.optLong("data_access_expiration_time", 0)
            )
            val graphDomain: String? = jsonObject.optString("graph_domain", null)
            val permissions = l0_2.G(permissionsArray)
            val declinedPermissions = l0_2.G(
                declinedPermissionsArray
            )
            val expiredPermissions = if (expiredPermissionsArray == null) {
                ArrayList<String>()
            } else {
                l0_2.G(
                    expiredPermissionsArray
                )
            }
            return AccessToken(
                token, applicationId, userId, permissions, declinedPermissions,
                expiredPermissions, source, expiresAt, lastRefresh,
                dataAccessExpirationTime, graphDomain
            )
        }

        /**
         * start is inclusive and end exclusive, and both must lie within raw or substring throws;
         * the slice is then stripped of leading and trailing whitespace.
         */
        @JvmStatic
        fun substringTrimmed(start: Int, end: Int, raw: String): String = raw.substring(start, end).trim()

        /**
         * Resolves attrRes against this context's theme, following references to the final value,
         * and returns null when the theme has no value for it.
         */
        @JvmStatic
        fun Context.resolveThemeAttribute(attrRes: Int): TypedValue? {
            val value = TypedValue()
            val theme = getTheme()
            return if (theme.resolveAttribute(attrRes, value, true)) value else null
        }

        /**
         * Falls back to default when the attribute is missing or its resolved type is not a
         * boolean; otherwise any non-zero data means true.
         */
        @JvmStatic
        fun Context.resolveBooleanAttribute(
            default: Boolean,
            @AttrRes attributeResId: Int
        ): Boolean = resolveThemeAttribute(attributeResId)
            ?.takeIf { it.type == TypedValue.TYPE_INT_BOOLEAN }
            ?.let { resolved ->
                resolved.data != 0
            }
            ?: default

        /**
         * Same lookup as resolveThemeAttribute, but a missing value throws
         * IllegalArgumentException naming callerClassName and the attribute's resource name.
         */
        @JvmStatic
        fun Context.requireThemeAttribute(attrRes: Int, callerClassName: String): TypedValue
            = resolveThemeAttribute(attrRes)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        callerClassName,
                        resources.getResourceName(attrRes)
                    )
                )

        /**
         * Stores the flag. When it differs from AnalyticsGate.debugEnabled, it also updates that
         * flag, logs the change at INFO and, on enabling, may refresh the consent state. The
         * logging level is then set on every call, but with force false, so a level persisted in
         * LogSettings keeps priority.
         */
        @JvmStatic
        fun setDebugMode(enabled: Boolean) {
            debugEnabled = enabled
            // AnalyticsCore.instance is read on every call, even when the gate flag is unchanged.
            val analyticsCore = AnalyticsCore.instance
            if (AnalyticsGate.debugEnabled != enabled) {
                AnalyticsGate.debugEnabled = enabled
                if (enabled) {
                    if (enabled) {
                        Log.println(Log.INFO, "Tapjoy", "The debug mode has been enabled")
                    }
                } else {
                    Log.println(Log.INFO, "Tapjoy", "The debug mode has been disabled")
                }
                // A refresh happens only when enabling, the core has started, a session exists and
                // the connection is inactive; disabling never refreshes.
                if (enabled && analyticsCore.started) {
                    val consentState = analyticsCore.consentState
                    if (consentState.session != null && !consentState.connection.isActive()) {
                        consentState.refresh(true)
                    }
                }
            }

            if (debugEnabled) setLoggingLevel("debug_on", false)
            else setLoggingLevel("debug_off", false)

        }

        /**
         * Returns whether [selectedDate] is an occurrence of the event that starts on [stDate] and
         * ends on [edDate] and repeats by [rptRule].
         */
        @JvmStatic
        fun matchesRecurrenceRule(
            stDate: String,
            edDate: String,
            rptRule: Map<String, *>,
            selectedDate: LocalDate
        ): Boolean {
            // Rule values are read as text. A missing, null or blank interval becomes "1", and
            // until, count, byMonth, byMonthDay and byDay become "" when absent. freq is taken as
            // is, so a missing freq reads as "null" and falls to the else branch.
            val freq = rptRule["freq"].toString()
            val interval = if (!rptRule["interval"].toString().isBlank() && rptRule["interval"].toString() != "null") {
                rptRule["interval"].toString()
            } else {
                "1"
            }
            val until = if (rptRule.containsKey("until")) rptRule["until"].toString() else ""
            val count = if (rptRule.containsKey("count")) rptRule["count"].toString() else ""
            val byMonth = if (rptRule.containsKey("byMonth")) rptRule["byMonth"].toString() else ""
            val byMonthDay = if (rptRule.containsKey("byMonthDay")) rptRule["byMonthDay"].toString() else ""
            var byDay = if (rptRule.containsKey("byDay")) rptRule["byDay"].toString() else ""

            // Every parse and toInt in the branches below runs inside this try. Malformed dates or
            // numbers, an interval of 0 (division by zero in %), or an index outside a list all
            // end as a logged false.
            try {
                val startDate = LocalDate.parse(stDate)
                // A date before the start never matches, whatever the rule.
                if (startDate > selectedDate) return false
                // dayName is an English short name such as Mon or Tue, and the byDay checks below
                // look for it as a substring, so byDay entries must contain that form.
                val dayName = selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                val dayOfMonth = selectedDate.dayOfMonth.toString()
                when (freq) {
                    "weekly" -> {
                        val cal = Calendar.getInstance()
                        cal.set(selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth)
                        // Weeks are counted between the start week and the selected week, which
                        // begin on the first day of the week of an ICU Calendar in the default
                        // locale. A selected week three weeks after the start week matches
                        // interval 1 or 3 but not 2.
                        val cWeekNum = cal.get(Calendar.WEEK_OF_YEAR)
                        // The same Calendar is reused. After the selected week is read, it is
                        // moved to the start date, so firstDayOfWeek and later end-week reads come
                        // from this one instance.
                        cal.set(startDate.year, startDate.monthValue - 1, startDate.dayOfMonth)
                        val weekStart = WeekFields.of(DayOfWeek.SUNDAY.plus(cal.firstDayOfWeek - 1L), 1).dayOfWeek()
                        val startWeekNumber = cWeekNum -
                                ChronoUnit.WEEKS.between(startDate.with(weekStart, 1L), selectedDate.with(weekStart, 1L)).toInt()
                        // stDate equal to edDate marks a single-day event. Multi-day events are
                        // handled after this block and match only within their own start and end.
                        if (stDate == edDate) {
                            if (!until.isBlank()) {
                                return LocalDate.parse(until) >= selectedDate &&
                                        (cWeekNum - startWeekNumber) % interval.toInt() == 0 &&
                                        byDay.contains(dayName)
                            }
                            if (!count.isBlank()) {
                                if (count.toInt() != 1) {
                                    val delFactor = if (byDay.contains(",")) byDay.split(",").size else 1
                                    // The end date advances by whole weeks: count divided by the
                                    // number of byDay entries, times interval. Count 6 with byDay
                                    // Mon,Wed,Fri and interval 2 gives 6 / 3 * 2 = 4 weeks after
                                    // the start.
                                    val untilDate = startDate.plusWeeks((count.toInt() / delFactor * interval.toInt()).toLong())
                                    cal.set(untilDate.year, untilDate.monthValue - 1, untilDate.dayOfMonth)
                                    val endWeekNumber = cal.get(Calendar.WEEK_OF_YEAR)
                                    // With one byDay entry, the count bound is not used; only the
                                    // week interval and the day name decide.
                                    if (delFactor == 1) {
                                        return (cWeekNum - startWeekNumber) % interval.toInt() == 0 &&
                                                byDay.contains(dayName)
                                    }
                                    val shortDows = byDay.split(",").map { it.trim() }.toMutableList()
                                    // lastDayNumber is the start day's index in byDay plus count %
                                    // entries - 1. For byDay Mon,Wed,Fri starting on Wed (index
                                    // 1), count 5 gives 1 + 1 = 2, Fri, and count 6 gives 1 - 1 =
                                    // 0, Mon. A start day missing from byDay makes indexOf -1 and
                                    // can push this below 0, which returns false.
                                    val lastDayNumber = shortDows.indexOf(
                                        startDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                                    ) + (count.toInt() % delFactor - 1)
                                    if (lastDayNumber < 0) return false
                                    val nextDay = if (lastDayNumber > shortDows.lastIndex) {
                                        shortDows[lastDayNumber - shortDows.lastIndex]
                                    } else {
                                        shortDows[lastDayNumber]
                                    }
                                    // In the end week, a selected day equal to nextDay is accepted
                                    // by using selectedDate itself as the bound; every other date
                                    // is bounded by untilDate.
                                    val correctedDate =
                                        if (endWeekNumber == cWeekNum && dayName == nextDay) selectedDate else untilDate
                                    return correctedDate >= selectedDate &&
                                            (cWeekNum - startWeekNumber) % interval.toInt() == 0 &&
                                            byDay.contains(dayName)
                                }
                                // count 1 means the only occurrence is the start date, which must
                                // also be a listed day.
                                return selectedDate == startDate && byDay.contains(dayName)
                            }
                            return (cWeekNum - startWeekNumber) % interval.toInt() == 0 && byDay.contains(dayName)
                        }
                        // A multi-day weekly event needs the selected date between stDate and
                        // edDate; outside that span the method returns false.
                        if (selectedDate <= LocalDate.parse(edDate) && selectedDate >= startDate) {
                            if (!until.isBlank()) {
                                return LocalDate.parse(until) >= selectedDate &&
                                        (cWeekNum - startWeekNumber) % interval.toInt() == 0 &&
                                        byDay.contains(dayName)
                            }
                            if (!count.isBlank()) {
                                // Here count 1 requires only the start date, without the byDay
                                // check of the single-day branch.
                                if (count.toInt() == 1) {
                                    return selectedDate == startDate
                                }
                                val delFactor = if (byDay.contains(",")) byDay.split(",").size else 1
                                val untilDate = startDate.plusWeeks((count.toInt() / delFactor * interval.toInt()).toLong())
                                cal.set(untilDate.year, untilDate.monthValue - 1, untilDate.dayOfMonth)
                                val endWeekNumber = cal.get(Calendar.WEEK_OF_YEAR)
                                if (delFactor == 1) {
                                    return (cWeekNum - startWeekNumber) % interval.toInt() == 0 &&
                                            byDay.contains(dayName)
                                }
                                val shortDows = byDay.split(",").map { it.trim() }.toMutableList()
                                val firstDayNumber = shortDows.indexOf(
                                    startDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                                )
                                val lastDayNumber = count.toInt() % delFactor - 1 + firstDayNumber
                                if (lastDayNumber < 0) return false
                                val nextDay = if (lastDayNumber > shortDows.lastIndex) {
                                    shortDows[lastDayNumber - shortDows.lastIndex]
                                } else {
                                    shortDows[lastDayNumber]
                                }
                                val correctedDate =
                                    if (endWeekNumber == cWeekNum && dayName == nextDay) selectedDate else untilDate
                                if (correctedDate < selectedDate || (cWeekNum - startWeekNumber) % interval.toInt() != 0) {
                                    return false
                                }
                                return byDay.contains(dayName)
                            }
                            // Without until or count, only the week interval and the listed day
                            // decide within the span.
                            if ((cWeekNum - startWeekNumber) % interval.toInt() != 0) {
                                return false
                            }
                            return byDay.contains(dayName)
                        }
                        return false
                    }
                    "yearly" -> {
                        // WEEK_OF_MONTH for the selected date is compared with the trailing digit
                        // of byDay; under the default locale's week rules, its value depends on
                        // the first day of the week.
                        val cal = Calendar.getInstance()
                        cal.set(selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth)
                        val cWeekNumber = cal.get(Calendar.WEEK_OF_MONTH)
                        // For until rules, minus signs are removed so that last() reads the trailing
                        // week digit.
                        if (byDay.contains("-") && !until.isBlank()) byDay = byDay.replace("-", "")
                        // a single-day event and an event spanning several days are matched the same way
                        if (!until.isBlank()) {
                            // With until, a match needs the date bound, a whole number of
                            // intervals in years, and the month number found in byMonth. It then
                            // needs either dayOfMonth listed in byMonthDay, or a byDay such as
                            // Tue2 whose trailing digit equals the week of month and whose
                            // remaining text equals dayName.
                            if (LocalDate.parse(until) >= selectedDate &&
                                (selectedDate.year - startDate.year) % interval.toInt() == 0 &&
                                byMonth.contains(selectedDate.monthValue.toString())
                            ) {
                                if (byMonthDay.split(",").firstOrNull { it == dayOfMonth } != null ||
                                    byDay.last().toString().toInt() == cWeekNumber &&
                                    dayName == byDay.replace(byDay.last().toString(), "")
                                ) {
                                    return true
                                }
                            }
                            return false
                        }
                        if (!count.isBlank()) {
                            if (count.toInt() != 1) {
                                // The last yearly occurrence is (count - 1) intervals after the
                                // start, so count 3 with interval 2 ends four years later. Up to
                                // that bound, the checks below decide the match.
                                val untilDate = startDate.plusYears(((count.toInt() - 1) * interval.toInt()).toLong())
                                if (selectedDate > untilDate) return false
                            } else {
                                return selectedDate == startDate
                            }
                        }
                        // Without until, a match needs a whole number of intervals in
                        // years. It also needs one of three things: the listed month days, a byDay
                        // day-and-week entry, or the start's own month and day.
                        return if (byDay.isBlank() && !byMonthDay.isBlank()) {
                            (selectedDate.year - startDate.year) % interval.toInt() == 0 &&
                                    byMonth.contains(selectedDate.monthValue.toString()) &&
                                    byMonthDay.contains(dayOfMonth)
                        } else if (!byDay.isBlank() && byMonthDay.isBlank()) {
                            // A minus in byDay shifts the week test: the trailing digit plus 5
                            // must equal WEEK_OF_MONTH, so digit 1 needs week 6. The day name is
                            // compared after removing minus signs and every copy of that digit.
                            if (byDay.contains("-")) {
                                (selectedDate.year - startDate.year) % interval.toInt() == 0 &&
                                        byDay.replace("-", "").last().toString().toInt() + 5 == cWeekNumber &&
                                        dayName == byDay.replace("-", "").replace(byDay.last().toString(), "")
                            } else {
                                (selectedDate.year - startDate.year) % interval.toInt() == 0 &&
                                        byDay.last().toString().toInt() == cWeekNumber &&
                                        dayName == byDay.replace(byDay.last().toString(), "")
                            }
                        } else {
                            (selectedDate.year - startDate.year) % interval.toInt() == 0 &&
                                    startDate.monthValue == selectedDate.monthValue &&
                                    startDate.dayOfMonth == selectedDate.dayOfMonth
                        }
                    }
                    "daily" -> {
                        // Both dates are parsed in the default time zone, and the millisecond gap
                        // divided by 86,400,000 and rounded gives whole days. Interval 3 then matches 0, 3 and
                        // 6 days after the start.
                        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                        // SimpleDateFormat parses in the default time zone, and rounding absorbs a
                        // daylight-saving hour; a 23-hour gap is about 0.96 days and rounds to 1.
                        val startMSecs: Long = sdf.parse(stDate).time
                        val betweenDays = Math.round((sdf.parse(selectedDate.toString()).time - startMSecs) / 86400000.0).toInt()
                        if (stDate == edDate) {
                            // For a single-day event, until applies only when count is blank, and
                            // count only when until is blank; with both set, neither bound is
                            // checked and only the interval decides.
                            if (!until.isBlank() && count.isBlank()) {
                                return LocalDate.parse(until) >= selectedDate && betweenDays % interval.toInt() == 0
                            }
                            if (!count.isBlank() && until.isBlank()) {
                                if (count.toInt() != 1) {
                                    // The last daily occurrence is (count - 1) intervals after the
                                    // start. Count 4 with interval 2 ends 6 days later and matches
                                    // days 0, 2, 4 and 6.
                                    val untilDate = startDate.plusDays(((count.toInt() - 1) * interval.toInt()).toLong())
                                    return selectedDate <= untilDate && betweenDays % interval.toInt() == 0
                                }
                                return selectedDate == startDate
                            }
                            return betweenDays % interval.toInt() == 0
                        }
                        // A multi-day daily event with until must also fall inside its original
                        // start-to-end span.
                        if (!until.isBlank()) {
                            if (LocalDate.parse(until) >= selectedDate && betweenDays % interval.toInt() == 0) {
                                if (selectedDate <= LocalDate.parse(edDate) && selectedDate >= startDate) {
                                    return true
                                }
                            }
                            return false
                        }
                        if (!count.isBlank()) {
                            if (count.toInt() != 1) {
                                val untilDate = startDate.plusDays(((count.toInt() - 1) * interval.toInt()).toLong())
                                return selectedDate <= untilDate && betweenDays % interval.toInt() == 0
                            }
                            return selectedDate == startDate
                        }
                        // Without until or count, the span is moved by betweenDays, and the
                        // selected date must sit inside the moved span.
                        if (betweenDays % interval.toInt() == 0) {
                            if (selectedDate <= LocalDate.parse(edDate).plusDays(betweenDays.toLong()) &&
                                selectedDate >= startDate.plusDays(betweenDays.toLong())
                            ) {
                                return true
                            }
                        }
                        return false
                    }
                    "monthly" -> {
                        // cMonthNumber and startMonthNumber are Calendar.MONTH values from 0 to
                        // 11, so differences built only from them ignore the year. A November
                        // start (10) and a selected February (1) give 1 - 10 = -9, and -9 % 3 is 0
                        // in Kotlin, so interval 3 matches.
                        val cal = Calendar.getInstance()
                        cal.set(selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth)
                        val cWeekNum = cal.get(Calendar.WEEK_OF_MONTH)
                        val cMonthNumber = cal.get(Calendar.MONTH)
                        cal.set(startDate.year, startDate.monthValue - 1, startDate.dayOfMonth)
                        val startMonthNumber = cal.get(Calendar.MONTH)
                        // Read after cal moves to the start date, so this is the start's week of
                        // month; it is used only to find the start's entry in byDay.
                        val startWeekNumber = cal.get(Calendar.WEEK_OF_MONTH)
                        // Unlike the yearly case, minus signs are simply dropped here, so a byDay
                        // with a minus is read as the same digit without it.
                        if (byDay.contains("-")) byDay = byDay.replace("-", "")
                        if (stDate == edDate) {
                            if (!until.isBlank()) {
                                // With until, the test depends on which list is set. Only
                                // byMonthDay set checks the day of month, only byDay set checks
                                // the week-and-name entry, and any other combination checks just
                                // the bound and the month interval.
                                return if (byDay.isBlank() && !byMonthDay.isBlank()) {
                                    LocalDate.parse(until) >= selectedDate &&
                                            (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                            byMonthDay.contains(dayOfMonth)
                                } else if (!byDay.isBlank() && byMonthDay.isBlank()) {
                                    LocalDate.parse(until) >= selectedDate &&
                                            (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                            byDay.last().toString().toInt() == cWeekNum &&
                                            dayName == byDay.replace(byDay.last().toString(), "")
                                } else {
                                    LocalDate.parse(until) >= selectedDate &&
                                            (cMonthNumber - startMonthNumber) % interval.toInt() == 0
                                }
                            }
                            if (!count.isBlank()) {
                                if (count.toInt() != 1) {
                                    if (byDay.isBlank()) {
                                        val delFactor = if (byMonthDay.contains(",")) byMonthDay.split(",").size else 1
                                        // The end month advances by count divided by the number of
                                        // byMonthDay entries, times interval; count 6, byMonthDay
                                        // 1,15 and interval 1 give 6 / 2 * 1 = 3 months after the
                                        // start.
                                        val untilDate = startDate.plusMonths((count.toInt() / delFactor * interval.toInt()).toLong())
                                        cal.set(untilDate.year, untilDate.monthValue - 1, untilDate.dayOfMonth)
                                        val endMonthNumber = cal.get(Calendar.MONTH)
                                        if (delFactor == 1) {
                                            // With a single month day, the bound is (count - 1)
                                            // intervals: start Jan 15, count 3 and interval 2 end
                                            // on May 15. The selected day of month must then equal
                                            // byMonthDay exactly.
                                            return startDate.plusMonths(((count.toInt() - 1) * interval.toInt()).toLong()) >= selectedDate &&
                                                    (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                                    byMonthDay == dayOfMonth
                                        }
                                        val bMonthDay = byMonthDay.split(",").map { it.trim() }.toMutableList()
                                        val startDay = startDate.dayOfMonth.toString()
                                        // When the start's day of month is not listed, the index
                                        // starts from the first entry instead of failing.
                                        val indexOfStartDayOfMonth =
                                            if (bMonthDay.firstOrNull { it == startDay } != null) bMonthDay.indexOf(startDay) else 0
                                        val lastDayNumber = count.toInt() % delFactor - 1 + indexOfStartDayOfMonth
                                        if (lastDayNumber < 0) return false
                                        val nextDay = when {
                                            lastDayNumber > bMonthDay.lastIndex -> bMonthDay[lastDayNumber - bMonthDay.lastIndex]
                                            lastDayNumber < 0 -> bMonthDay[0]
                                            else -> bMonthDay[lastDayNumber]
                                        }
                                        val correctedDate =
                                            if (endMonthNumber == cMonthNumber && nextDay == dayOfMonth) selectedDate else untilDate
                                        return correctedDate >= selectedDate &&
                                                (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                                byMonthDay.split(",").firstOrNull { it == dayOfMonth } != null
                                    }
                                    val delFactor = if (byDay.contains(",")) byDay.split(",").size else 1
                                    val untilDate = startDate.plusMonths((count.toInt() / delFactor * interval.toInt()).toLong())
                                    cal.set(untilDate.year, untilDate.monthValue - 1, untilDate.dayOfMonth)
                                    val endMonthNumber = cal.get(Calendar.MONTH)
                                    if (delFactor == 1) {
                                        return untilDate >= selectedDate &&
                                                (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                                byDay.last().toString().toInt() == cWeekNum &&
                                                dayName == byDay.replace(byDay.last().toString(), "")
                                    }
                                    byMonthDay.split(",").map { it.trim() }.toMutableList()
                                    val shortDows = byDay.split(",").map { it.trim() }.toMutableList()
                                    val startDayName = startDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                                    // Start entries are looked up as week number followed by day
                                    // name, such as 2Tue for a second-Tuesday start, and a missing
                                    // entry defaults to index 0. nextDay is compared with the
                                    // selected date built the same way.
                                    val firstDayNumber = if (shortDows.contains(startWeekNumber.toString() + startDayName)) {
                                        shortDows.indexOf(startWeekNumber.toString() + startDayName)
                                    } else {
                                        0
                                    }
                                    val lastDayNumber = count.toInt() % delFactor - 1 + firstDayNumber
                                    val nextDay = when {
                                        lastDayNumber > shortDows.lastIndex -> shortDows[lastDayNumber - shortDows.lastIndex]
                                        lastDayNumber < 0 -> shortDows[0]
                                        else -> shortDows[lastDayNumber]
                                    }
                                    val correctedDate = if (endMonthNumber == cMonthNumber &&
                                        nextDay == cWeekNum.toString() + dayName
                                    ) selectedDate else untilDate
                                    // The final test reads byDay as a whole string: its last
                                    // character must be a digit equal to the week of month, and
                                    // the text without that digit must equal dayName.
                                    return correctedDate >= selectedDate &&
                                            (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                            Character.isDigit(byDay.last()) &&
                                            byDay.last().toString().toInt() == cWeekNum &&
                                            dayName == byDay.replace(byDay.last().toString(), "")
                                }
                                return selectedDate == startDate
                            }
                            // Without until or count, a rule with only byMonthDay matches when the
                            // day of month equals one of the comma-split entries.
                            if (byDay.isBlank() && !byMonthDay.isBlank()) {
                                return (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                        byMonthDay.split(",").firstOrNull { it == dayOfMonth } != null
                            }
                            if (!byDay.isBlank() && byMonthDay.isBlank()) {
                                return (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                        Character.isDigit(byDay.last()) &&
                                        byDay.last().toString().toInt() == cWeekNum &&
                                        dayName == byDay.replace(byDay.last().toString(), "")
                            }
                            if (byDay.isBlank() && byMonthDay.isBlank()) {
                                // With neither list set, the start is shifted by the month
                                // difference and must land on the selected month and day. Start
                                // Jan 31 shifted by 1 month becomes Feb 28 in a non-leap year, so
                                // a selected Feb 28 matches.
                                val monthsBetween = cMonthNumber - startMonthNumber
                                if (monthsBetween % interval.toInt() == 0) {
                                    if (startDate.plusMonths(monthsBetween.toLong()).monthValue == selectedDate.monthValue &&
                                        startDate.plusMonths(monthsBetween.toLong()).dayOfMonth == selectedDate.dayOfMonth
                                    ) {
                                        return true
                                    }
                                }
                                return false
                            }
                            // With both lists set, only the byDay week-and-name test is applied;
                            // byMonthDay is not consulted.
                            return (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                    Character.isDigit(byDay.last()) &&
                                    byDay.last().toString().toInt() == cWeekNum &&
                                    dayName == byDay.replace(byDay.last().toString(), "")
                        }
                        if (!until.isBlank()) {
                            if (byDay.isBlank() && !byMonthDay.isBlank()) {
                                return LocalDate.parse(until) >= selectedDate &&
                                        (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                        byMonthDay.contains(dayOfMonth)
                            }
                            if (!byDay.isBlank() && byMonthDay.isBlank()) {
                                return LocalDate.parse(until) >= selectedDate &&
                                        (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                        byDay.last().toString().toInt() == cWeekNum &&
                                        dayName == byDay.replace(byDay.last().toString(), "")
                            }
                            if (LocalDate.parse(until) >= selectedDate) {
                                // Here the month difference crosses years: Nov 2023 to Feb 2024
                                // gives 1 * 12 + 1 - 10 = 3. The start-to-end span shifted by 3
                                // months must then contain the selected date.
                                val monthsBetween = (selectedDate.year - startDate.year) * 12 + cMonthNumber - startMonthNumber
                                if (monthsBetween % interval.toInt() == 0) {
                                    if (selectedDate <= LocalDate.parse(edDate).plusMonths(monthsBetween.toLong()) &&
                                        selectedDate >= startDate.plusMonths(monthsBetween.toLong())
                                    ) {
                                        return true
                                    }
                                }
                            }
                            return false
                        }
                        // Count handling for multi-day events uses the same end-month arithmetic
                        // as the single-day branch above.
                        if (!count.isBlank()) {
                            if (count.toInt() != 1) {
                                if (byDay.isBlank()) {
                                    val delFactor = if (byMonthDay.contains(",")) byMonthDay.split(",").size else 1
                                    val untilDate = startDate.plusMonths((count.toInt() / delFactor * interval.toInt()).toLong())
                                    cal.set(untilDate.year, untilDate.monthValue - 1, untilDate.dayOfMonth)
                                    val endMonthNumber = cal.get(Calendar.MONTH)
                                    if (delFactor == 1) {
                                        return startDate.plusMonths(((count.toInt() - 1) * interval.toInt()).toLong()) >= selectedDate &&
                                                (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                                byMonthDay == dayOfMonth
                                    }
                                    val bMonthDay = byMonthDay.split(",").map { it.trim() }.toMutableList()
                                    val startDay = startDate.dayOfMonth.toString()
                                    val indexOfStartDayOfMonth =
                                        if (bMonthDay.firstOrNull { it == startDay } != null) bMonthDay.indexOf(startDay) else 0
                                    val lastDayNumber = count.toInt() % delFactor - 1 + indexOfStartDayOfMonth
                                    val nextDay = when {
                                        lastDayNumber > bMonthDay.lastIndex -> bMonthDay[lastDayNumber - bMonthDay.lastIndex]
                                        lastDayNumber < 0 -> bMonthDay[0]
                                        else -> bMonthDay[lastDayNumber]
                                    }
                                    val correctedDate =
                                        if (endMonthNumber == cMonthNumber && nextDay == dayOfMonth) selectedDate else untilDate
                                    return correctedDate >= selectedDate &&
                                            (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                            byMonthDay.split(",").firstOrNull { it == dayOfMonth } != null
                                }
                                val delFactor = if (byDay.contains(",")) byDay.split(",").size else 1
                                val untilDate = startDate.plusMonths((count.toInt() / delFactor * interval.toInt()).toLong())
                                cal.set(untilDate.year, untilDate.monthValue - 1, untilDate.dayOfMonth)
                                val endMonthNumber = cal.get(Calendar.MONTH)
                                if (delFactor == 1) {
                                    return untilDate >= selectedDate &&
                                            (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                            byDay.last().toString().toInt() == cWeekNum &&
                                            dayName == byDay.replace(byDay.last().toString(), "")
                                }
                                byMonthDay.split(",").map { it.trim() }.toMutableList()
                                val shortDows = byDay.split(",").map { it.trim() }.toMutableList()
                                val startDayName = startDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                                val firstDayNumber = if (shortDows.contains(startWeekNumber.toString() + startDayName)) {
                                    shortDows.indexOf(startWeekNumber.toString() + startDayName)
                                } else {
                                    0
                                }
                                val lastDayNumber = count.toInt() % delFactor - 1 + firstDayNumber
                                val nextDay = when {
                                    lastDayNumber > shortDows.lastIndex -> shortDows[lastDayNumber - shortDows.lastIndex]
                                    lastDayNumber < 0 -> shortDows[0]
                                    else -> shortDows[lastDayNumber]
                                }
                                val correctedDate = if (endMonthNumber == cMonthNumber &&
                                    nextDay == cWeekNum.toString() + dayName
                                ) selectedDate else untilDate
                                return correctedDate >= selectedDate &&
                                        (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                        byDay.last().toString().toInt() == cWeekNum &&
                                        dayName == byDay.replace(byDay.last().toString(), "")
                            }
                            return selectedDate == startDate
                        }
                        if (byDay.isBlank() && !byMonthDay.isBlank()) {
                            return (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                    byMonthDay.split(",").firstOrNull { it == dayOfMonth } != null
                        }
                        if (!byDay.isBlank() && byMonthDay.isBlank()) {
                            return (cMonthNumber - startMonthNumber) % interval.toInt() == 0 &&
                                    byDay.last().toString().toInt() == cWeekNum &&
                                    dayName == byDay.replace(byDay.last().toString(), "")
                        }
                        if (byDay.isBlank() && byMonthDay.isBlank()) {
                            // With neither list set, the span is shifted by the full month
                            // difference, and the selected date must fall inside it. Span Jan 10
                            // to Jan 12 with a selected Mar 11 gives 2 months and a shifted span
                            // of Mar 10 to Mar 12, so it matches.
                            val monthsBetween = ((selectedDate.year - startDate.year) * 12 + cMonthNumber - startMonthNumber).toLong()
                            return selectedDate <= LocalDate.parse(edDate).plusMonths(monthsBetween) &&
                                    selectedDate >= startDate.plusMonths(monthsBetween)
                        }
                        // Only the case with both byDay and byMonthDay set reaches here. It needs
                        // the month interval, the week-and-name entry, and the selected date
                        // inside the span shifted by monthsBetween.
                        val monthsBetween = (selectedDate.year - startDate.year) * 12 + cMonthNumber - startMonthNumber
                        if (monthsBetween % interval.toInt() == 0 &&
                            byDay.last().toString().toInt() == cWeekNum &&
                            dayName == byDay.replace(byDay.last().toString(), "")
                        ) {
                            if (selectedDate <= LocalDate.parse(edDate).plusMonths(monthsBetween.toLong()) &&
                                selectedDate >= startDate.plusMonths(monthsBetween.toLong())
                            ) {
                                return true
                            }
                        }
                        return false
                    }
                    else -> {
                        // Any freq other than weekly, yearly, daily or monthly never matches,
                        // including "null" from a missing key.
                        return false
                    }
                }
            } catch (e: Exception) {
                // Errors are reported under the rptToBoolError key before returning false, so a
                // bad rule reads as no match instead of an exception.
                MiscUtils.logExceptionMessage("rptToBoolError", e)
                return false
            }
        }
    }
}
