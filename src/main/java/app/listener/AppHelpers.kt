/*
 * Groups small helpers used across an Android app. An AppHelpers instance wraps one target whose
 * type is chosen by kind, and getContext, getWebView and getExtraParams cast target to match;
 * getExtraParams reuses getContext to reach the audio service. The companion object holds separate
 * static utilities: a lifecycle wait, a JSON file cache under an "instrument" directory,
 * instrument report posting, stack-frame checks, serial-descriptor builders, media-range parsing,
 * a date toast, Material shape elevation helpers and a few thin wrappers. readCachedJson,
 * writeCachedFile and deleteCachedFile all resolve their files through getInstrumentDir, so they
 * share only what is on disk.
 */
package app.listener

import com.brivotra.android.milestone.R
import android.content.Context
import android.database.Cursor
import android.media.AudioManager
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.work.impl.WorkDatabase
import app.support.AbstractBarcodeWriter
import analytics2.AdMetricsTracker
import com.facebook.internal.l0_2
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.tapjoy.TJWebViewActivity
import d1.g0_2
import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType
import io.ktor.util.StringValues
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * kind picks the cast applied to target: 0 means TJWebViewActivity, 1 means VideoPlayer, and any
 * other value means CategoryViewHolder. A target that does not match its kind makes these methods
 * throw ClassCastException.
 */
class AppHelpers(@JvmField val target: Any, @JvmField val kind: Int) {
    /**
     * For kind 0 the activity itself is the Context.
     */
    fun getContext(): Context? {
        return when (kind) {
            0 -> {
                target as TJWebViewActivity
            }
            1 -> {
                target as VideoPlayer
                // Falls back to the context of target.j only when target.f is null, so the result
                // is null only when both are missing.
                target.f ?: target.j?.context
            }
            else -> {
                target as CategoryViewHolder
                target.b
            }
        }
    }

    fun getWebView(): WebView? {
        return when (kind) {
            0 -> {
                target as TJWebViewActivity
                target.h
            }
            1 -> {
                target as VideoPlayer
                target.j
            }
            else -> {
                target as CategoryViewHolder
            }
        }
    }

    /**
     * Always null, so kinds other than 1 report no extra params.
     */
    fun getDefaultParams(): MutableMap<String, Any>? {
        return null
    }

    /**
     * Only kind 1 builds a map. It has two entries: currentVolume, a two-decimal string, and
     * isMuted, taken from target.r.
     */
    open fun getExtraParams(): MutableMap<String, Any>? {
        return when (kind) {
            1 -> {
                target as VideoPlayer
                // The media stream's current volume over its maximum; 0 with no context.
                val audio = getContext()?.getSystemService(AudioManager::class.java)
                val ratio = if (audio == null) 0f
                else audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Locale.ENGLISH keeps a '.' decimal separator whatever the device locale is. For
                // example, stream volume 7 of maximum 15 gives 0.4666…, which formats as "0.47".
                val volume = String.format(Locale.ENGLISH, "%.2f", ratio)
                val isMuted = target.r
                AbstractBarcodeWriter.printLog("TJAdUnit", "getVolumeArgs: volume=$volume; isMuted=$isMuted", 3)
                val params = HashMap<String, Any>()
                params["currentVolume"] = volume
                params["isMuted"] = isMuted
                params
            }
            else -> getDefaultParams()
        }
    }

    companion object {
        @JvmField
        var shared: SharedState? = null

        /**
         * Suspends until the lifecycle reaches at least STARTED.
         */
        @JvmStatic
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            // 이미 STARTED 이상이면 즉시 반환
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            var registered: LifecycleObserver? = null
            try {
                // The continuation is handed to the z3.c_2 observer, and that observer is what
                // resumes this call. registered is set inside the block before suspension, so the
                // finally block can always see it.
                suspendCancellableCoroutine<Unit> { cont ->
                    val observer = z3.c_2(cont)
                    registered = observer
                    lifecycle.addObserver(observer)
                }
            } finally {
                // Runs on normal resumption, on cancellation and on failure alike, so the observer
                // never stays attached to the lifecycle after the wait ends.
                registered?.let { lifecycle.removeObserver(it) }
            }
        }

        @JvmStatic
        fun readCachedJson(filename: String?): JSONObject? {
            val dir = getInstrumentDir()
            if (dir == null || filename == null) return null
            val cachedSettingsFile = File(dir, filename)
            return try {
                val stream = FileInputStream(cachedSettingsFile)
                JSONObject(l0_2.M(stream))
            } catch (ex: Exception) {
                deleteCachedFile(filename)
                null
            }
        }

        /**
         * Write failures are swallowed, so a caller cannot tell whether the file was saved. The
         * previous file content is replaced, not appended to.
         */
        @JvmStatic
        fun writeCachedFile(filename: String?, contents: String?) {
            val dir = getInstrumentDir()
            if (dir == null || filename == null || contents == null) return
            val cachedSettingsFile = File(dir, filename)
            try {
                val stream = FileOutputStream(cachedSettingsFile)
                stream.use { it.write(contents.toByteArray()) }
            } catch (_: Exception) {
            }
        }

        @JvmStatic
        fun deleteCachedFile(filename: String?) {
            val dir = getInstrumentDir()
            if (dir == null || filename == null) return

            val cachedFile = File(dir, filename)
            cachedFile.delete()
        }

        @JvmStatic
        fun getInstrumentDir(): File? {
            val context = com.facebook.t_2.a()
            val dir = File(context.cacheDir, "instrument")
            var valid = true

            if (!dir.exists()) {
                valid = dir.mkdirs()
            }
            return if (valid) dir else null
        }

        @JvmStatic
        fun postInstrumentReports(key: String?, reports: JSONArray, callback: com.facebook.x_2?) {
            if (reports.length() == 0) return
            val params = JSONObject()
            try {
                // The whole array is sent as one JSON string under key, not as a nested array.
                params.put(key, reports.toString())
                val persistedParams = l0_2.p()
                if (persistedParams != null) {
                    val keys = persistedParams.keys()
                    while (keys.hasNext()) {
                        val safeKey = keys.next()
                        // Persisted params are copied after the reports entry, so a persisted
                        // entry named like key would replace the reports.
                        params.put(safeKey, persistedParams[safeKey])
                    }
                }
            } catch (e: JSONException) {
                // Any JSON error abandons the post entirely, and callback is never passed on.
                return
            }
            val request =
                AdMetricsTracker.newPostRequest(
                    null,
                    java.lang.String.format("%s/instruments", com.facebook.t_2.b()),
                    params,
                    callback
                )
            request.d()
        }

        @JvmStatic
        fun isCalledFromFacebook(thread: Thread): Boolean {
            val frames = thread.stackTrace ?: return false
            for (frame in frames) {
                if (isFacebookFrame(frame)) {
                    // Any com.facebook or com.meta frame outside the codeless and suggested-events
                    // packages decides true at once.
                    if (!frame.className.startsWith("com.facebook.appevents.codeless") &&
                        !frame.className.startsWith("com.facebook.appevents.suggestedevents")
                    ) {
                        return true
                    }
                    // Click and touch handlers of codeless / suggested events are skipped
                    if (frame.methodName.startsWith("onClick")) {
                        continue
                    }
                    if (frame.methodName.startsWith("onItemClick")) {
                        continue
                    }
                    if (frame.methodName.startsWith("onTouch")) {
                        continue
                    }
                    // Example: codeless.X.onClick is skipped, while codeless.X.process returns
                    // true.
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isFacebookFrame(frame: StackTraceElement): Boolean {
            return frame.className.startsWith("com.facebook") || frame.className.startsWith("com.meta")
        }

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            vararg typeParameters: mh.g_2,
            builderAction: (mh.a_2) -> Unit
        ): mh.h_2 {
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            val sealedClassSerialDescriptorBuilder = mh.a_2(serialName)
            builderAction(sealedClassSerialDescriptorBuilder)
            return mh.h_2(
                serialName,
                mh.n_2.e,
                sealedClassSerialDescriptorBuilder.c.size,
                typeParameters.toList(),
                sealedClassSerialDescriptorBuilder
            )
        }

        @JvmStatic
        fun buildSerialDescriptorOfKind(
            serialName: String,
            kind: mh.n_2,
            vararg typeParameters: mh.g_2,
            builder: (mh.a_2) -> Unit
        ): mh.h_2 {
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            require((kind != mh.n_2.e)) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
            val serialDescriptorBuilder = mh.a_2(serialName)
            builder.invoke(serialDescriptorBuilder)
            return mh.h_2(
                serialName,
                kind,
                serialDescriptorBuilder.c.size,
                typeParameters.toList(),
                serialDescriptorBuilder
            )
        }

        @JvmStatic
        fun parseMediaRange(value: String): ContentType {
            if (value.isBlank()) return ContentType.Any

            val headerValuePlainAndParams = AbstractBarcodeWriter.parseHeaderParams(value).first()
            val headerValuePlain = headerValuePlainAndParams.value
            val slashIndex = headerValuePlain.indexOf('/')
            if (slashIndex == -1) {
                // A bare "*" is treated like a blank value and gives ContentType.Any.
                if (headerValuePlain.trim().toString() == "*") {
                    return ContentType.Any
                }
                throw BadContentTypeFormatException(value)
            }

            val contentType = headerValuePlain.substring(0, slashIndex).trim().toString()
            // "/html" is rejected here because the part before the slash is empty after trimming.
            if (contentType.isEmpty()) throw BadContentTypeFormatException(value)

            val contentSubtype = headerValuePlain.substring(slashIndex + 1).trim().toString()

            if (contentType.contains(' ') || contentSubtype.contains(' ')) {
                // Inner spaces are refused. For example, "te xt/html" throws even though its edges
                // are trimmed.
                throw BadContentTypeFormatException(value)
            }

            if (contentSubtype.isEmpty() || contentSubtype.contains('/')) {
                // "text/" fails on the empty subtype, and "a/b/c" fails because the subtype "b/c"
                // still holds a slash.
                throw BadContentTypeFormatException(value)
            }

            return ContentType(contentType, contentSubtype, headerValuePlainAndParams.params)
        }

        @JvmStatic
        fun showDateToast(context: Context, date: LocalDateTime, locale: Locale) {
            // 날짜 추출
            val year = date.year
            // Korean uses the month number, such as "3", while every other locale uses the full
            // month name, such as "March".
            val month = if (locale.language == "ko") {
                date.monthValue.toString()
            } else {
                date.month.getDisplayName(TextStyle.FULL, locale)
            }
            val dayOfMonth = date.dayOfMonth
            val dayOfWeek = date.dayOfWeek.getDisplayName(TextStyle.FULL, locale)
            // Zero-pads single digits, so 7 becomes "07".
            val hour = if (date.hour < 10) "0${date.hour}" else "${date.hour}"
            val min = if (date.minute < 10) "0${date.minute}" else "${date.minute}"

            val baseString = context.getString(R.string.expiration_date)

            val assertedString = baseString
                .replace("year", year.toString())
                .replace("month", month)
                .replace("dayOfMonth", dayOfMonth.toString())
                .replace("dayOfWeek", dayOfWeek)
                .replace("hour", hour)
                .replace("min", min)

            // 토스트 메시지 표시
            Toast.makeText(
                context, assertedString, Toast.LENGTH_SHORT
            ).show()
        }

        @JvmStatic
        fun setBackgroundElevation(
            view: View,
            elevation: Float
        ) {
            val drawable = view.background
            // Backgrounds that are not MaterialShapeDrawable are left untouched.
            if (drawable is MaterialShapeDrawable) {
                drawable.setElevation(elevation)
            }
        }

        @JvmStatic
        fun areEqual(a: Any?, b: Any?): Boolean {
            // Two nulls match through ===, while a single null never does, so equals is only
            // called on a non-null a.
            return a === b || a != null && a == b
        }

        @JvmStatic
        fun encodeNullable(
            encoder: Encoder,
            serializer: SerializationStrategy<Any?>,
            value: Any?
        ) {
            // When the descriptor is nullable the serializer gets the value as is, null
            // included; otherwise null goes through encoder.encodeNull().
            if (serializer.descriptor.isNullable) {
                encoder.encodeSerializableValue(serializer, value)
                return
            }
            if (value == null) {
                encoder.encodeNull()
            } else {
                encoder.encodeSerializableValue(serializer, value)
            }
        }

        @JvmStatic
        fun runQuery(db: WorkDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
            // Uses Room's query with no cancellation signal, so the query cannot be cancelled from
            // outside. The caller owns the returned Cursor.
            return db.query(sqLiteQuery, null)
        }

        @JvmStatic
        fun forEachEntry(map: StringValues, body: (key: String, value: List<String>) -> Unit) {
            for ((key, values) in map.entries()) {
                body(key, values)
            }
        }

        @JvmStatic
        fun createByType(type: Int): CornerTreatment {
            return when (type) {
                // Every type other than 1 (cut) falls back to a rounded corner.
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        @JvmStatic
        fun createDataStore(
            corruptionHandler: k4.c_2?,
            migrations: List<*>,
            scope: kotlinx.coroutines.CoroutineScope,
            produceFile: () -> File
        ): g1.d_2 {
            // produceFile is wrapped by fd.a_2 along with the value 2.
            val fileProducer = fd.a_2(produceFile, 2)

            // A null corruptionHandler is replaced by AdMetricsTracker(14).
            val handler: d1.b_2 = corruptionHandler ?: AdMetricsTracker(14)

            // All migrations are passed as one d1.d_2 entry, not one entry each.
            val migrationsList = listOf(d1.d_2(migrations, null))

            return g1.d_2(g0_2(fileProducer, migrationsList, handler, scope))
        }

        @JvmStatic
        fun refreshShadowOffset(view: View) {
            val drawable = view.background
            // Backgrounds that are not MaterialShapeDrawable are ignored, just as in
            // setBackgroundElevation.
            if (drawable is MaterialShapeDrawable) setupDrawableForShadowOffset(view, drawable)
        }

        @JvmStatic
        fun clampSize(size: Int, min: Int): Int {
            require(min <= 1073741823) {
                AbstractBarcodeWriter.formatMessage(
                    "min (%s) must be less than or equal to max (%s)",
                    min,
                    1073741823
                )
            }
            return minOf(maxOf(size, min), 1073741823)
        }

        @JvmStatic
        fun setupDrawableForShadowOffset(
            view: View,
            drawable: MaterialShapeDrawable
        ) {
            // Offsets are only recomputed when the drawable's elevation overlay is enabled.
            if (drawable.isElevationOverlayEnabled) {
                // Sum the elevation of all ancestor views
                var offsetTotal = 0f
                var parentView = view.parent
                // The climb stops at the first parent that is not a View, such as the view root.
                // Example: a parent at 4 and a grandparent at 2 give an offset of 6.
                while (parentView is View) {
                    offsetTotal += ViewCompat.getElevation(parentView)
                    parentView = parentView.parent
                }
                // The drawable refreshes only when the total actually changed.
                drawable.setParentAbsoluteElevation(offsetTotal)
            }
        }

    }
}
