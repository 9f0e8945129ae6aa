/*
 * Helpers that build log or key strings by appending numbers, hex values, exception messages or
 * objects to a prefix or a caller's StringBuilder, and pass some of them to logging sinks. Other
 * helpers schedule alarms at a Calendar's instant, make RelativeLayout params with one rule, fill
 * int maps with colors or values, set text spans, read locales from a Configuration, and read JSON
 * arrays with an empty default. The functions keep no shared state. Only scheduleExactAlarm calls
 * another helper, falling back to scheduleAlarm.
 */
package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.res.Configuration
import android.graphics.Color
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.widget.RelativeLayout
import com.applovin.impl.mediation.g_2
import com.applovin.impl.oc_2
import com.applovin.impl.sdk.n_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.impl.sj
import com.applovin.mediation.MaxAdListener
import com.bytedance.sdk.component.adexpress.dynamic.PV.Qst
import com.bytedance.sdk.openadsdk.vW.CkR.Stw
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import org.json.JSONArray
import org.json.JSONObject

object AppUtils {

/**
 * The listener's toString is appended to whatever the builder already holds, and the builder's
 * whole content is logged, so the caller's builder stays changed.
 */
fun logListener(b: StringBuilder, listener: MaxAdListener, sink: n_2, tag: String) {
    b.append(listener)
    sink.a(tag, b.toString())
}

fun matchesName(qst: Qst, name: String): Boolean =
    TextUtils.equals(qst.ggN().CkR(), name)

/**
 * The index follows msg with no separator, so "slot " and 3 give "slot 3".
 */
fun logWithIndex(index: Int, msg: String, tag: String) {
    oc_2.d(tag, msg + index)
}

/**
 * Uses the Calendar's epoch milliseconds, so the alarm time does not depend on the device time
 * zone. It fires at that exact moment, even in Doze. The declared permission reads as granted even
 * after the user turns exact alarms off in settings, so then the alarm is set inexact instead.
 */
fun scheduleExactAlarm(cal: Calendar, alarmManager: AlarmManager, type: Int, pendingIntent: PendingIntent) {
    // canScheduleExactAlarms exists only from API 31, so the version check must come first; older
    // devices always go straight to the exact call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) scheduleAlarm(cal, alarmManager, type, pendingIntent)
    else alarmManager.setExactAndAllowWhileIdle(type, cal.time.time, pendingIntent)
}

fun currentTimeMillis(): Long = Date().time

/**
 * The one-argument addRule sets a rule that needs no anchor view.
 */
fun LayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams =
    RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }

/**
 * The duration is converted to milliseconds first, so 5 with SECONDS passes 5000.
 */
fun createTimeout(tag: String, duration: Long, unit: TimeUnit): sj =
    sj.a(tag, unit.toMillis(duration))

fun Stw(tag: String): Stw =
    Stw().apply { CkR(tag) }

/**
 * endOffset comes first in the parameters: "abcdef" with start 1 and endOffset 2 gives "bcd", and
 * start past length minus endOffset throws.
 */
fun substringBetween(endOffset: Int, start: Int, str: String): String =
    str.substring(start, str.length - endOffset)

fun prependInt(value: Int, str: String): String =
    "$value$str"

/**
 * The value sits between prefix and middle: "a", 5, "b", "c" give "a5bc".
 */
fun concatWithInt(value: Int, prefix: String, middle: String, suffix: String): String =
    "$prefix$value$middle$suffix"

/**
 * Integer.toHexString gives lowercase hex without padding and treats negatives as unsigned, so 255
 * gives "ff" and -1 gives "ffffffff".
 */
fun appendHex(hash: Int, stringBuilder: StringBuilder): String {
    stringBuilder.append(Integer.toHexString(hash))
    return stringBuilder.toString()
}

fun concatWithLong(value: Long, prefix: String, suffix: String): String =
    "$prefix$value$suffix"

fun appendAdapterInfo(adapter: g_2, builder: StringBuilder, separator: String, bundle: Bundle): String {
    builder.append(g_2.c(adapter))
    builder.append(separator)
    builder.append(bundle)
    return builder.toString()
}

/**
 * A null message is appended as the text "null".
 */
fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

@JvmStatic
fun concatWithInt(msg: String, value: Int): String =
    "$msg$value"

fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendLongAndChar(builder: StringBuilder, value: Long, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendThrowableMessage(e: Throwable, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

/**
 * Arrays.copyOf keeps the first size args, padding with nulls when size is larger; message only
 * labels the not-null check.
 */
fun formatWithArgs(args: Array<Any?>, size: Int, format: String, message: String): String {
    val result = java.lang.String.format(format, *Arrays.copyOf(args, size))
    Intrinsics.checkNotNullExpressionValue(result, message)
    return result
}

/**
 * The builder is returned rather than a string so callers can keep appending: "k_", "a", "b", 2,
 * "!" give "k_ab2!".
 */
fun buildKey(value: Int, prefix: String, first: String, second: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(first).append(second).append(value).append(suffix)

fun Locale(configuration: Configuration, index: Int, message: String): Locale {
    val locale = configuration.locales.get(index)
    Intrinsics.checkNotNullExpressionValue(locale, message)
    return locale
}

fun getJsonArraySafely(key: String, jsonObject: JSONObject): JSONArray =
    JsonUtils.getJSONArray(jsonObject, key, JSONArray())

/**
 * Color.rgb packs an opaque ARGB int, so 255, 0, 0 stores 0xFFFF0000, replacing any earlier value
 * for the key.
 */
fun put(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
    map[key] = Color.rgb(red, green, blue)
}

fun StyleSpan(i: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    // The one-argument StyleSpan resolves to the Android span constructor, not this five-argument
    // function, so i is the typeface style.
    builder.setSpan(StyleSpan(i), start, end, flags)
}

fun logWarning(index: Int, msg: String, tag: String) {
    Log.w(tag, msg + index)
}

/**
 * When key1 equals key2, value2 overwrites value1.
 */
fun putTwoInts(value1: Int, map: HashMap<String, Int>, key1: String, value2: Int, key2: String) {
    map[key1] = value1
    map[key2] = value2
}

fun scheduleAlarm(cal: Calendar, alarmManager: AlarmManager, type: Int, pendingIntent: PendingIntent) {
    // The alarm may be delayed by the system but can still fire in Doze.
    alarmManager.setAndAllowWhileIdle(type, cal.time.time, pendingIntent)
}

fun logConcat(prefix: String, suffix: String, logger: n_2, tag: String) {
    logger.a(tag, prefix + suffix)
}

fun logConcatDebug(prefix: String, suffix: String, tag: String) {
    oc_2.d(tag, prefix + suffix)
}
}
