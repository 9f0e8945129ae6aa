/*
 * Stateless helpers gathered in one object. They cover integer hash mixing, string and builder
 * assembly, indexing into lists and strings, locale lookup and lowercasing, setting and comparing
 * view text and images from resources, forwarding exceptions and messages to callback objects, and
 * naming a numeric value-type code. No method keeps anything between calls, but builders passed in
 * are changed in place.
 */
package com.brivotra.android.milestone.model.firebase

import android.content.res.Configuration
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.inmobi.ads.controllers.a_2
import com.inmobi.media.b2_2
import com.inmobi.media.e5_2
import com.inmobi.media.p5_2
import com.brivotra.android.milestone.model.SelveLinStressTriggerItem

import java.util.Locale

import org.json.JSONException

object MiscUtils {
    /**
     * Int.hashCode() is the value itself, so this is (value + seed) * multiplier and wraps
     * silently on overflow; for example value 5, seed 3 and multiplier 31 give 248.
     */
    fun combineIntHash(value: Int, seed: Int, multiplier: Int): Int {
        return (value.hashCode() + seed) * multiplier
    }
    /**
     * Long.hashCode() xors the high 32 bits into the low ones, so a small non-negative long hashes
     * to itself; 7L with seed 3 and multiplier 31 gives 310.
     */
    fun combineLongHash(seed: Int, multiplier: Int, value: Long): Int {
        return (value.hashCode() + seed) * multiplier
    }
    fun remainingLength(offset: Int, totalLength: String, startIndex: String): Int {
        return totalLength.length - offset
    }
    /**
     * Counts from the end, with 1 meaning the last element: offset 1 on [a, b, c] returns c, while
     * offset 0 or anything above the size throws IndexOutOfBoundsException.
     */
    fun getFromEnd(offset: Int, list: List<*>): Any? {
        return list[list.size - offset]
    }
    /**
     * The slice starts at offset and ends before startIndex + length; offset 2, startIndex 3 and
     * length 4 on "abcdefghij" give "cdefg".
     */
    fun substringRange(startIndex: Int, length: Int, offset: Int, input: String): String {
        return input.subSequence(offset, startIndex + length).toString()
    }
    fun joinNumbersWithText(
        lastAccessTimeStamp: Int,
        firstNextTriggerIndex: Int,
        initialText: String,
        midText: String,
        finalText: String
    ): String {
        return StringBuilder(initialText).append(lastAccessTimeStamp).append(midText).append(
            firstNextTriggerIndex
        ).append(finalText).toString()
    }
    fun getLocaleLanguage(conf: Configuration, targetLocaleIndex: Int): String {
        return conf.locales[targetLocaleIndex].language
    }
    fun exceptionMessagePlus(
        typeStr: String,
        positionStr: String,
        contextStr: String,
        exceptionInfo: Exception
    ): String {
        return exceptionInfo.message + contextStr
    }
    /**
     * The caller's builder keeps the appended number and char, and the returned string is a
     * snapshot of its whole content.
     */
    fun appendIntAndChar(sb: StringBuilder, number: Int, separatorChar: Char): String {
        sb.append(number)
        sb.append(separatorChar)
        return sb.toString()
    }
    fun appendStringAndChar(builder: StringBuilder, text: String, delimiter: Char): String {
        builder.append(text)
        builder.append(delimiter)
        return builder.toString()
    }
    fun toLowerCaseInLocale(
        sourceLocale: Locale,
        localeMessage: String,
        varName: String,
        language: Locale,
        decoded: String
    ): String {
        return varName.lowercase(language)
    }
    /**
     * The String constructor makes initialCapacity the builder's starting content, not its
     * capacity.
     */
    fun newStringBuilder(str1: String, str2: String, initialCapacity: String): StringBuilder {
        return StringBuilder(initialCapacity)
    }
    fun setImageFromResource(destination: ImageView, drawableId: Int) {
        destination.setImageDrawable(ContextCompat.getDrawable(destination.context, drawableId))
    }
    fun setTextFromResource(target: TextView, stringResId: Int) {
        target.text = target.context.getString(stringResId)
    }
    /**
     * Appends the quotient by x, the separator, then the remainder by y; for an integer figure of
     * 125 with x and y both 60 and ":" it appends "2:5".
     */
    fun appendFigureDivMod(data: SelveLinStressTriggerItem, x: Int, sb: StringBuilder, separator: String, y: Int) {
        sb.append(data.figure / x)
        sb.append(separator)
        sb.append(data.figure % y)
    }
    fun reportErrorToListener(exception: java.lang.Exception, errorHandler: p5_2) {
        errorHandler.a(b2_2(exception))
    }
    fun reportAdStatus(inlineId: String, callback: e5_2, message: String) {
        val placement = a_2.k()
        callback.b(placement, message)
    }
    fun logExceptionMessage(tag: String, exception: java.lang.Exception) {
        Log.e(tag, exception.message.toString())
    }
    fun checkExceptionMessage(
        lastAccessTimeStamp: String,
        firstNextTriggerIndex: String,
        processId: String,
        error: Exception
    ) {
        error.message + processId
    }
    fun reportJsonError(jsonException: JSONException, errorCallback: p5_2) {
        errorCallback.a(b2_2(jsonException))
    }
    /**
     * getString never returns null, so a null targetText always gives false.
     */
    fun isImageTextResource(viewHolder: android.widget.ImageView, targetText: String?, resourceId: Int): Boolean {
        return targetText == viewHolder.context.getString(resourceId)
    }
    fun isButtonTextResource(button: androidx.appcompat.widget.AppCompatButton, id: Int, text: String): Boolean {
        return text == button.context.getString(id)
    }
    fun concatThreeStrings(str1: String, str2: String, str3: String): java.lang.StringBuilder {
        return StringBuilder(str1).append(str2).append(str3)
    }
    fun reportAdError(adId: String, callback: e5_2, message: String) {
        val requestId = a_2.k()
        callback.c(requestId, message)
    }
    /**
     * Codes 1 to 12 map to value-type names, such as 6 to "STRING_VALUE"; any other code,
     * including 0, returns the text "null" rather than a null reference.
     */
    fun valueTypeName(mode: Int): String {
        return when (mode) {
            1 -> "NULL_VALUE"
            2 -> "BOOLEAN_VALUE"
            3 -> "INTEGER_VALUE"
            4 -> "DOUBLE_VALUE"
            5 -> "TIMESTAMP_VALUE"
            6 -> "STRING_VALUE"
            7 -> "BYTES_VALUE"
            8 -> "REFERENCE_VALUE"
            9 -> "GEO_POINT_VALUE"
            10 -> "ARRAY_VALUE"
            11 -> "MAP_VALUE"
            12 -> "VALUETYPE_NOT_SET"
            else -> "null"
        }
    }
}
