/*
 * Stateless helpers for reading an ActionPlan's estimate fields, building strings, JSON and maps,
 * finding Firestore sub-collections, sending image requests, and null checks that throw
 * ClassCastException on any other value. Several functions only forward to another helper here:
 * estimatedTime and estimateHoursToMinutes to multiplyEstHours, setSubCollection to subCollection,
 * parseIntOrNull to toIntOrNull, setLiveValue to postInt, load to applyImageLoader, and toSeconds
 * to addEstMinutes. Changing the target helper changes every function that forwards to it.
 */
package app.helpers

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.f0_2
import androidx.lifecycle.ViewModelStore
import app.chart.ChartData
import com.google.firebase.firestore.CollectionReference
import com.brivotra.android.milestone.model.ActionPlan
import imageloader.ImageLoader
import org.json.JSONObject
import androidx.lifecycle.viewmodel.CreationExtras
import imagerequest.ImageRequestBuilder
import util.ResourceUtils
import java.util.UUID

object MiscHelpers {

/**
 * Converts est_time_hh with toInt and multiplies it by factor, so 3 with factor 60 gives 180. A
 * product too large for Int wraps without an error.
 */
fun multiplyEstHours(plan: ActionPlan, factor: Int): Int = plan.est_time_hh.toInt() * factor

fun estimatedTime(plan: ActionPlan, factor: Int): Int = multiplyEstHours(plan, factor)

fun estimateHoursToMinutes(plan: ActionPlan, factor: Int): Int = multiplyEstHours(plan, factor)

/**
 * Adds seed to the list's hashCode and then multiplies by prime, wrapping on overflow. For
 * example, hashCode 10, seed 1 and prime 31 give 341, and equal lists give equal results.
 */
fun <T> List<T>.hashCombine(seed: Int, prime: Int): Int = (this.hashCode() + seed) * prime

/**
 * cls and key are ignored, so the provider depends only on store, factory and extras.
 */
fun createProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras, @Suppress("unused") cls: Class<*>, @Suppress("unused") key: String): ViewModelProvider = ViewModelProvider(store, factory, extras)

/**
 * view and tag are ignored, and each call returns a new empty Bundle.
 */
fun createViewBundle(@Suppress("unused") view: View, @Suppress("unused") tag: String): Bundle = Bundle()

// A null document id becomes the literal "null".
fun subCollection(context: String?, user: CollectionReference, path: String): CollectionReference =
    user.document(context.toString()).collection(path)

fun setSubCollection(docId: String?, collection: CollectionReference, path: String): CollectionReference =
    subCollection(docId, collection, path)

/**
 * Takes d(), converts it with toString and then toIntOrNull. A null from d() or text that is not
 * an integer gives null, so "42" gives 42 and "4.2" gives null.
 */
fun toIntOrNull(value: f0_2<*>): Int? = value.d()?.toString()?.toIntOrNull()

fun parseIntOrNull(value: f0_2<*>): Int? = toIntOrNull(value)

/**
 * index counts back from the end, with 1 meaning the last element. An index of 0 or one above size
 * throws IndexOutOfBoundsException.
 */
fun <T> getFromEnd(list: ArrayList<T>, index: Int): T = list[list.size - index]

/**
 * Uses the boxed runtime class, so 5.classNameWith("x") gives "java.lang.Integerx".
 */
fun Number.classNameWith(suffix: String): String = this.javaClass.name + suffix

fun concatWith(value: Any?, prefix: String): String = StringBuilder(prefix).append(value).toString()

/**
 * prefix is ignored, and the result is a new random UUID string.
 */
fun generateUuid(@Suppress("UNUSED_PARAMETER") prefix: String): String = UUID.randomUUID().toString()

fun concatWithLong(prefix: String, value: Long): String = StringBuilder(prefix).append(value).toString()

fun concatAll(first: String, second: String, third: String, fourth: String): String =
    StringBuilder(first).append(second).append(third).append(fourth).toString()

/**
 * Changes this builder, then returns its whole contents, so earlier text is included. The list is
 * written through its toString, for example [1, 2].
 */
fun StringBuilder.appendListAndChar(list: List<*>, char: Char): String {
    append(list); append(char); return toString()
}

/**
 * If keyA equals keyB, second replaces first under that key.
 */
fun createJsonPair(first: Int, second: Int, keyA: String, keyB: String): JSONObject = JSONObject().also {
    it.put(keyA, first); it.put(keyB, second)
}

fun postInt(value: Int, target: f0_2<in Int>) = target.i(value)

fun setLiveValue(value: Int, target: f0_2<in Int>) = postInt(value, target)

/**
 * value is stored under key1 and value1 under key2. If the two keys are equal, value1 wins.
 */
fun putTwoInts(value: Int, map: HashMap<String, Int>, key1: String, value1: Int, key2: String) {
    map[key1] = value; map[key2] = value1
}

// Only null passes; any value fails as a bad cast.
fun <T> checkIsNull(value: T?) {
    if (value != null) throw ClassCastException()
}

/**
 * A null value1 is stored as an entry with a null value, so key1 is still present in the map.
 */
fun putIntegerAndInt(map: HashMap<String, Any?>, key1: String, value1: Int?, value2: Int, key2: String) {
    map[key1] = value1; map[key2] = value2
}

// Only null passes; any value fails as a bad cast.
fun ChartData?.checkNullReference() {
    if (this != null) throw ClassCastException()
}

/**
 * The target is set before build, so the enqueued request carries imageView.
 */
fun applyImageLoader(request: ImageRequestBuilder, imageView: ImageView, loader: ImageLoader) {
    request.target(imageView)
    loader.enqueue(request.build())
}

fun load(request: ImageRequestBuilder, imageView: ImageView, loader: ImageLoader) =
    applyImageLoader(request, imageView, loader)

/**
 * The receiver string is ignored, and only the view's resources decide the result.
 */
fun String.isLayoutRtl(view: ImageView): Boolean = ResourceUtils.isRtl(view.resources)

/**
 * Adds minutes to est_time_mm as converted by toInt, with no rollover into hours, so 45 plus 30
 * gives 75.
 */
fun addEstMinutes(plan: ActionPlan, minutes: Int): Int = plan.est_time_mm.toInt() + minutes

fun toSeconds(plan: ActionPlan, minutes: Int): Int = addEstMinutes(plan, minutes)

// The callers go on to throw, so a listener or tag element reaching here is only touched.
@JvmStatic
fun consume(@Suppress("UNUSED_PARAMETER") value: Any?) {
}

/**
 * Returns value unchanged, and no cast is performed.
 */
fun castElement(value: Any?): Any? = value

// Whether the resources are in Korean.
fun isKorean(resources: Resources): Boolean = resources.configuration.locales[0].language == "ko"

// The single child of a scroll view: the content that scrolls.
fun getContentView(scrollView: ViewGroup): View = scrollView.getChildAt(0)

/**
 * Returns the same builder it changed, so calls can chain. A null first or second appends "null".
 */
fun appendAll(builder: StringBuilder, first: Any?, firstSuffix: String, second: Any?, secondSuffix: String): StringBuilder =
    builder.append(first).append(firstSuffix).append(second).append(secondSuffix)

/**
 * Never returns normally, and the receiver is not used.
 */
fun Any?.failCast(): Nothing = throw ClassCastException()

// Maps a 1-based JSON token code to its name.
fun tokenTypeName(token: Int): String = when (token) {
    // Any code outside 1 to 10 reaches the else branch and gets the four-letter string "null", not
    // a null reference.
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
}

/**
 * Extension form of [MiscHelpers.toIntOrNull].
 */
fun f0_2<*>.toIntOrNull(): Int? = MiscHelpers.toIntOrNull(this)
