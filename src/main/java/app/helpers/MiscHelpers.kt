package app.helpers

import ads.AdFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.c1_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.f1_2
import app.chart.ChartData
import com.google.firebase.firestore.CollectionReference
import com.brivotra.android.milestone.model.ActionPlan
import imageloader.ImageLoader
import org.json.JSONObject
import viewmodel.CreationExtras
import imagerequest.ImageRequestBuilder
import util.ResourceUtils
import java.util.UUID

fun ActionPlan.multiplyEstHours(factor: Int): Int = est_time_hh.toInt() * factor

/**
 * Int arithmetic wraps silently on overflow. For a list hash of 10, seed 1 and prime 31, the
 * result is 341.
 */
fun <T> List<T>.hashCombine(seed: Int, prime: Int): Int = (this.hashCode() + seed) * prime

fun createProvider(store: f1_2, factory: c1_2, extras: CreationExtras, @Suppress("unused") cls: Class<*>, @Suppress("unused") key: String): AdFactory = AdFactory(store, factory, extras)

fun View.createViewBundle(@Suppress("unused") tag: String): Bundle = Bundle()

// A null document id becomes the literal "null".
fun subCollection(docId: String?, collection: CollectionReference, path: String): CollectionReference =
    collection.document(docId.toString()).collection(path)

/**
 * Yields null when d() is null or its text is not an integer.
 */
fun f0_2.toIntOrNull(): Int? = d()?.toString()?.toIntOrNull()

/**
 * Index counts from the end, so 1 returns the last element. With size 5, index 1 reads this[4].
 * Index 0 or above size throws.
 */
fun <T> ArrayList<T>.getFromEnd(index: Int): T = this[size - index]

fun Number.classNameWith(suffix: String): String = this.javaClass.name + suffix

fun concatWith(value: Any?, prefix: String): String = StringBuilder(prefix).append(value).toString()

/**
 * The prefix is ignored, and every call gives a new random UUID.
 */
fun generateUuid(@Suppress("UNUSED_PARAMETER") prefix: String): String = UUID.randomUUID().toString()

fun concatWithLong(prefix: String, value: Long): String = StringBuilder(prefix).append(value).toString()

fun concatAll(first: String, second: String, third: String, fourth: String): String =
    StringBuilder(first).append(second).append(third).append(fourth).toString()

/**
 * Returns the builder's whole contents, not just the appended part.
 */
fun StringBuilder.appendListAndChar(list: List<*>, char: Char): String {
    append(list); append(char); return toString()
}

/**
 * If keyA equals keyB, put replaces the value, so second wins.
 */
fun createJsonPair(first: Int, second: Int, keyA: String, keyB: String): JSONObject = JSONObject().also {
    it.put(keyA, first); it.put(keyB, second)
}

fun Int.postInt(target: f0_2) = target.i(this)

/**
 * value is stored under key1 and value1 under key2. If the keys are equal, value1 wins.
 */
fun putTwoInts(value: Int, map: HashMap<String, Int>, key1: String, value1: Int, key2: String) {
    map[key1] = value; map[key2] = value1
}

// Only null passes; any value fails as a bad cast.
fun <T> T?.checkIsNull() {
    if (this != null) throw ClassCastException()
}

fun putIntegerAndInt(map: HashMap<String, Any?>, key1: String, value1: Int?, value2: Int, key2: String) {
    map[key1] = value1; map[key2] = value2
}

// Only null passes; any value fails as a bad cast.
fun ChartData?.checkNullReference() {
    if (this != null) throw ClassCastException()
}

fun ImageRequestBuilder.applyImageLoader(imageView: ImageView, loader: ImageLoader) {
    target(imageView)
    loader.enqueue(build())
}

/**
 * The receiver string is ignored. Only the view's resources decide the result.
 */
fun String.isLayoutRtl(view: ImageView): Boolean = ResourceUtils.isRtl(view.resources)

fun ActionPlan.addEstMinutes(minutes: Int): Int = est_time_mm.toInt() + minutes

fun Any?.failCast(): Nothing = throw ClassCastException()

// Maps a 1-based JSON token code to its name.
fun tokenTypeName(token: Int): String = when (token) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}
