/*
 * Provides standalone helpers for Android views, colors, byte buffers, JSON, HTTP content types
 * and coroutine producers; the functions keep no state of their own, and the file also declares
 * two mutable global fields. The color path converts 8-bit ARGB channels to linear light with
 * srgbToLinear, blends them in lerpArgb and converts back with linearToSrgb. findMatchingViews
 * walks a view tree recursively against a list of path segments and uses getVisibleChildren at
 * every level, so child indexes count only visible children. The resource helpers first try a
 * context-aware lookup by resource id and fall back to the TypedArray's own getter.
 * applyThemeColorFilter maps a theme name and a color word to a tint on one fixed drawable.
 */
package billing

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import app.adapter.MultiAdapter
import androidx.core.content.ContextCompat
import com.facebook.internal.l0_2
import io.ktor.http.ContentType
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.resume
import kotlin.math.pow
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.nio.ByteBuffer
import pe.ChatBotUtils

@JvmField
var flag: Boolean = false

/**
 * Starts as null, so every reader must handle the null case until some code assigns a Context.
 * Like flag, Java sees it as a bare static field.
 */
@JvmField
var appContext: Context? = null

// Converts an sRGB color channel [0,1] into linear space [0,1]
fun srgbToLinear(c: Float): Float {
    // Below the threshold the curve is linear; above it the power segment applies. For example, c
    // = 0.5 gives (0.555 / 1.055) ^ 2.4 ≈ 0.214, and c = 0.04 gives 0.04 / 12.92 ≈ 0.0031. The two
    // segments meet near c = 0.04045, where both give about 0.00313, which matches the threshold
    // in linearToSrgb. Inputs outside [0, 1] are not clamped.
    return if (c <= 0.04045f) c / 12.92f
    else ((c + 0.055f) / 1.055f).pow(2.4f)
}

// Converts a color channel [0,1] in linear space into sRGB color space [0,1]
fun linearToSrgb(c: Float): Float {
    // This inverts srgbToLinear: 0.0031308 is the linear value at which the curve switches
    // segments. For example, 0.214 maps to 0.214 ^ (1 / 2.4) * 1.055 - 0.055 ≈ 0.500, so a 0.5
    // channel survives the round trip. The exponent 1/2.4 is computed in Float and widened to
    // Double for pow, and the result is narrowed back to Float.
    return if (c <= 0.0031308f) c * 12.92f
    else (c.toDouble().pow((1f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}
/**
 * Suspends the producer until its channel is closed or the coroutine is cancelled, then runs block
 * on either path. It registers an invokeOnClose handler that resumes the suspended continuation. A
 * channel accepts only one such handler, so a second registration on the same producer is rejected
 * with an exception.
 */
suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // A producer coroutine is itself the Job in its own context, so this identity check passes
    // only when the function is called directly in the producer body. Inside a nested launch or
    // withContext the current Job is a different object, and check throws IllegalStateException
    // with the message below.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    // try/finally makes block run both after a normal close and when suspendCancellableCoroutine
    // throws CancellationException because the producer was cancelled.
    try {
        // If the channel is already closed when the handler is registered, the handler runs at
        // once and the continuation resumes without a real suspension.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // block runs in the producer's coroutine after the wait ends. Under finally semantics, an
        // exception thrown by block replaces the CancellationException that was propagating.
        block()
    }
}
/**
 * Ensures that [start] is not greater than [end].
 */
fun <T : Comparable<T>> checkRangeOrder(start: T, end: T) {
    // Equal bounds pass, so a single-point range is allowed. For example, start 5 and end 3 throws
    // "start: 5 is greater than end: 3", while start 3 and end 3 returns normally. The exception
    // type is IllegalStateException, not IllegalArgumentException, so callers that catch by type
    // must use that class.
    if (end < start) {
        throw IllegalStateException(
            "start: $start is greater than end: $end"
        )
    }
}

/**
 * Reads the first Content-Type header of the request being built and parses it. An absent header
 * yields null. A present value goes to ContentType.parse with no try/catch here, so any parse
 * exception reaches the caller.
 */
fun HttpMessageBuilder.getRequestContentType(): ContentType? =
    headers["Content-Type"]?.let { ContentType.parse(it) }

/**
 * Does the same lookup on a received message's headers. Parameters such as charset stay in the
 * parsed ContentType and take part in its equality check.
 */
fun HttpMessage.getResponseContentType(): ContentType? =
    headers["Content-Type"]?.let { ContentType.parse(it) }
/**
 * Вспомогательная функция для копирования данных между ByteBuffer.
 * Она переключается между быстрой реализацией с массивом и безопасной реализацией буфер-буфер.
 *
 * @param destination ByteBuffer назначения для копирования данных.
 * @param offset Смещение в исходном буфере для начала копирования.
 */
fun ByteBuffer.copyTo(destination: ByteBuffer, offset: Int) {
    // The copy length on both paths is the destination's remaining space and does not depend on
    // the source. The source must therefore hold at least offset + destination.remaining() bytes.
    // For example, offset 4 with 10 bytes free in the destination copies source indexes 4 through
    // 13.
    val remaining = destination.remaining()

    // Быстрый путь: если оба буфера имеют доступ к базовым байтовым массивам и не являются только для чтения.
    if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
        // offset is an absolute index into the source. It is added to arrayOffset() so that a
        // source which is itself a slice of a larger array starts at the right element. The
        // source's position is ignored and left unchanged.
        val dstPos = destination.position()
        // System.arraycopy works on the backing arrays and moves neither buffer's position, so the
        // next line advances the destination by hand. An out-of-range index throws
        // IndexOutOfBoundsException before any byte is written.
        System.arraycopy(
            array(), arrayOffset() + offset, // Источник
            destination.array(), destination.arrayOffset() + dstPos, // Назначение
            remaining // Длина
        )
        // Advancing by remaining leaves the destination with position equal to limit, the same end
        // state that put produces on the other path.
        destination.position(dstPos + remaining)
    } else {
        // Медленный путь: безопасное копирование буфер-буфер, когда базовые массивы недоступны.
        // Дублируем 'this' (source), чтобы избежать изменения его позиции/лимита.
        val tempSrc = duplicate()
        // The limit is set before the position on purpose. position(offset) throws if offset
        // exceeds the current limit, so raising the limit first lets offset lie past the source's
        // old limit, up to its capacity.
        tempSrc.limit(offset + remaining)
        tempSrc.position(offset)
        // put transfers the duplicate's remaining bytes, which equal destination.remaining(), so
        // the destination is filled exactly and its position moves to its limit. Only the
        // duplicate is consumed; the original source keeps its position and limit.
        destination.put(tempSrc)
    }
}
fun enumEntries(entries: Array<Enum<*>>) = ig.b_2(entries)
/**
 * Blends two ARGB colors in three steps: the red, green and blue channels are converted to linear
 * light, each channel pair is combined through ChatBotUtils.lerp with the given fraction, and the
 * result is converted back to 8-bit sRGB. Alpha is read as a plain 0..1 fraction and never passes
 * through the transfer curves.
 */
fun lerpArgb(fraction: Float, @ColorInt startColor: Int, @ColorInt endColor: Int): Int {
    // Short-circuit if colors are the same
    if (startColor == endColor) {
        // Returns the input unchanged, so equal colors skip the float round trip and its rounding.
        return startColor
    }

    // Outside (0, 1) the fraction selects one of the endpoints
    if (fraction <= 0.0f) {
        return startColor
    }
    if (fraction >= 1.0f) {
        return endColor
    }

    // Decompose start color
    val a1 = (startColor shr 24 and 0xFF) / 255f
    // Each color byte is scaled to 0..1 and then linearized. For example, a red byte of 128
    // becomes 0.502 and then about 0.216.
    val r1 = srgbToLinear((startColor shr 16 and 0xFF) / 255f)
    val g1 = srgbToLinear((startColor shr 8 and 0xFF) / 255f)
    val b1 = srgbToLinear((startColor and 0xFF) / 255f)

    // Decompose end color
    val a2 = (endColor shr 24 and 0xFF) / 255f
    val r2 = srgbToLinear((endColor shr 16 and 0xFF) / 255f)
    val g2 = srgbToLinear((endColor shr 8 and 0xFF) / 255f)
    val b2 = srgbToLinear((endColor and 0xFF) / 255f)

    // Interpolate in linear space to produce the correct middle colors
    val a = ChatBotUtils.lerp(a2, a1, fraction, a1)
    val r = ChatBotUtils.lerp(r2, r1, fraction, r1)
    val g = ChatBotUtils.lerp(g2, g1, fraction, g1)
    val b = ChatBotUtils.lerp(b2, b1, fraction, b1)

    // Recompose into a standard sRGB 8-bit integer
    return (Math.round(a * 255f) shl 24) or
            (Math.round(linearToSrgb(r) * 255f) shl 16) or
            (Math.round(linearToSrgb(g) * 255f) shl 8) or
            // Alpha is rounded straight back to a byte, while each color channel passes through
            // linearToSrgb first. Math.round(Float) returns Int, and shifting an alpha of 255 left
            // by 24 sets the sign bit, which is the usual encoding for an opaque ARGB int. For
            // example, a linear 0.216 returns to about 0.502 and rounds to 128.
            Math.round(linearToSrgb(b) * 255f)
}


/**
 * Walks a view tree against path, a list of p5.e_2 segments, testing view against segment idx. It
 * returns an o5.e_2 pair of view and location string for every match. Each call builds a fresh
 * list and appends the lists from its recursive calls, so results come out depth-first in
 * visible-child order. parentIdx is the view's position among its parent's visible children as
 * produced by getVisibleChildren, not its raw child index.
 */
fun findMatchingViews(view: View?, path: List<p5.e_2>, idx: Int, parentIdx: Int, mapKey: String): ArrayList<o5.e_2> {
    // location extends the caller's key with this view's visible index, so the chain of indexes
    // records the route taken. For example, mapKey "root" and parentIdx 2 give "root.2", and that
    // view's second visible child is reported under "root.2.1".
    val location = "$mapKey.$parentIdx"
    val matches = ArrayList<o5.e_2>()
    // A null view ends this branch of the walk with an empty list, including when the starting
    // view itself is null.
    if (view == null) {
        return matches
    }
    // While segments remain, path[idx] decides what happens. Once idx reaches path.size, the else
    // branch below accepts the view unconditionally.
    if (idx < path.size) {
        val seg = path[idx]
        // ".." moves the walk to the parent. Each visible child of the parent, including this view
        // if it is visible, is tried against the next segment. Their locations extend this view's
        // location rather than the parent's; for example, from "root.0.2" sibling k is tried as
        // "root.0.2.k". A parent that is not a ViewGroup, or has no visible children, yields an
        // empty list.
        if (seg.a == "..") {
            val parent = view.parent
            if (parent is ViewGroup) {
                val children = getVisibleChildren(parent)
                if (children.size > 0) {
                    for (index in 0 until children.size) {
                        // Each sibling's visible index becomes its parentIdx, so a seg.b check on
                        // the next segment counts only visible siblings.
                        matches.addAll(findMatchingViews(children[index], path, idx + 1, index, location))
                    }
                }
            }
            // Returning here skips the descent at the end of the function, so a ".." segment never
            // visits this view's own children.
            return matches
        } else if (seg.a == ".") {
            matches.add(o5.e_2(view, location))
            return matches
        } else if (seg.b != -1 && parentIdx != seg.b) {
            return matches
        } else {
            // canonicalName is null for anonymous and local classes, so such views never match
            // exactly and can pass only through the simple-name fallback below.
            val name = view.javaClass.canonicalName
            if (name != seg.a) {
                // The regex must match the whole string, so it accepts any seg.a that contains
                // "android." anywhere. For example, "android.widget.Button" qualifies, but
                // "androidx.appcompat.widget.AppCompatButton" does not, because "android" there is
                // followed by "x". A name like that must match the class name exactly.
                if (!Regex(".*android\\..*").matches(seg.a)) {
                    return matches
                }
                // split with a String delimiter treats "." literally rather than as a regex, and
                // it always returns at least one element, even for an empty string.
                val parts = seg.a.split(".")
                if (parts.isEmpty()) {
                    return matches
                }
                // Compare against the last part of the class name
                if (view.javaClass.simpleName != MiscUtils.getFromEnd(1, parts)) {
                    return matches
                }
            }
            // Bits of seg.h switch on optional checks, and every enabled check must pass. In
            // order: bit 1 compares seg.c with the view id, bit 2 checks seg.d, bit 8 checks
            // seg.f, bit 16 checks seg.g and bit 4 checks seg.e. For example, seg.h = 5 enables
            // only the id and seg.e checks, and seg.h = 0 leaves just the class and position tests
            // above.
            if (seg.h and 1 > 0) {
                // view.id is View.NO_ID (-1) for a view without an id, so a seg.c of -1 matches
                // exactly those views.
                if (seg.c != view.id) {
                    return matches
                }
            }
            if (seg.h and 2 > 0) {
                // seg.d is accepted if it equals either the value p5.g_2.i returns for the view or
                // that value after l0_2.P and then l0_2.f. The segment may therefore hold either
                // form.
                val viewName = p5.g_2.i(view)
                val hashName = l0_2.f(l0_2.P(viewName))
                if (seg.d != viewName && seg.d != hashName) {
                    return matches
                }
            }
            if (seg.h and 8 > 0) {
                // A view without a content description is compared as the empty string, in both
                // forms, instead of being rejected outright.
                var desc: String? = ""
                if (view.contentDescription != null) {
                    // toString flattens a styled CharSequence to plain text, so spans never affect
                    // the comparison.
                    desc = view.contentDescription.toString()
                }
                val hashedDesc = l0_2.f(l0_2.P(desc))
                if (seg.f != desc && seg.f != hashedDesc) {
                    return matches
                }
            }
            if (seg.h and 16 > 0) {
                // Applies the same two-form comparison to seg.g, using the value p5.g_2.g returns
                // for the view.
                val hint = p5.g_2.g(view)
                val hashedHint = l0_2.f(l0_2.P(hint))
                if (seg.g != hint && seg.g != hashedHint) {
                    return matches
                }
            }
            if (seg.h and 4 > 0) {
                // Any tag object is converted with toString, so a non-String tag can match only
                // through its string form. A null tag compares as the empty string.
                var tag: String? = ""
                if (view.tag != null) {
                    tag = view.tag.toString()
                }
                val hashedTag = l0_2.f(l0_2.P(tag))
                if (seg.e != tag && seg.e != hashedTag) {
                    return matches
                }
            }
            // Only a view that satisfies the last segment is collected here. A match on an earlier
            // segment adds nothing by itself; it only lets the descent below test its children
            // against the next segment.
            if (idx == path.size - 1) {
                matches.add(o5.e_2(view, location))
            }
        }
    } else {
        // The path is used up, so the view is accepted. The descent below recurses with idx + 1,
        // which is also past the end, so every visible descendant is accepted as well.
        matches.add(o5.e_2(view, location))
    }
    // Reached after a named segment passes all checks, or when the path is exhausted. For example,
    // a one-segment path that matches a view with two visible leaf children returns three entries:
    // the view first, then each child. The children are called with idx equal to path.size, so
    // they are accepted unconditionally.
    if (view is ViewGroup) {
        val children2 = getVisibleChildren(view as android.view.ViewGroup)
        if (children2.size > 0) {
            for (index2 in 0 until children2.size) {
                // Child results are appended after this view's own entry, which gives a pre-order
                // listing.
                matches.addAll(findMatchingViews(children2[index2], path, idx + 1, index2, location))
            }
        }
    }
    return matches
}
/**
 * Returns the children of vg whose own visibility is VISIBLE, in child order. INVISIBLE and GONE
 * children are left out, and their subtrees with them. findMatchingViews uses a child's position
 * in this list as its index, so hiding one child renumbers every later sibling. The view passed to
 * findMatchingViews at the top is not filtered itself.
 */
fun getVisibleChildren(vg: ViewGroup): ArrayList<View> {
    val al: ArrayList<View> = ArrayList<View>()
    val childCount = vg.childCount
    // A ViewGroup with no children returns the empty list without entering the loop.
    if (childCount <= 0) {
        return al
    }
    for (index in 0 until childCount) {
        val child = vg.getChildAt(index)
        // 0 is View.VISIBLE. Only each child's own flag is checked, not whether an ancestor hides
        // it.
        if (child.visibility == 0) {
            al.add(child)
        }
    }
    return al
}
/**
 * Resolves a color state list attribute. If the attribute references a resource, it is loaded
 * through ContextCompat using ctx and its theme. Otherwise the TintTypedArray is asked directly. A
 * plain color literal has no resource id, so getResourceId returns 0 and the factory builds the
 * result from that single color.
 */
fun resolveTintList(
    ctx: Context,
    factory: TintTypedArray,
    index: Int
): ColorStateList? {
    // wrappedTypeArray exposes the underlying TypedArray; here it is only used to probe hasValue
    // and read the resource id.
    val attributes = factory.wrappedTypeArray
    if (attributes.hasValue(index)) {
        // 0 is the default returned for an attribute that holds no resource reference, such as a
        // literal color.
        val resId = attributes.getResourceId(index, 0)
        if (resId != 0) {
            // A null result from the ctx lookup also falls through to factory.getColorStateList(index).
            val trylay = ContextCompat.getColorStateList(ctx, resId)
            if (trylay != null) {
                return trylay
            }
        }
    }
    // Reached when the attribute is missing, holds a literal, or the id lookup gave null. For a
    // missing attribute, the factory's own answer is returned.
    return factory.getColorStateList(index)
}
/**
 * Uses the same two-step lookup as resolveTintList, but on a plain TypedArray. A referenced
 * resource is loaded through ContextCompat with ctx. Anything else goes to
 * TypedArray.getColorStateList, which returns null when the attribute is undefined and wraps a
 * literal color in a single-state list.
 */
fun resolveColorStateListFromArray(
    ctx: Context,
    array: TypedArray,
    index: Int
): ColorStateList? {
    if (array.hasValue(index)) {
        val resId = array.getResourceId(index, 0)
        if (resId != 0) {
            val trylay = ContextCompat.getColorStateList(ctx, resId)
            if (trylay != null) {
                return trylay
            }
        }
    }
    return array.getColorStateList(index)
}

/**
 * Reads a dimension attribute that may be a theme reference. When the slot holds an attribute
 * pointer (TYPE_ATTRIBUTE), the pointer is resolved in context's theme, because
 * TypedArray.getDimensionPixelSize throws UnsupportedOperationException for an unresolved
 * attribute reference. Otherwise the normal getter applies and returns defaultValue for an empty
 * slot.
 */
fun getDimensionPixelSizeOrDefault(context: Context, array: TypedArray, index: Int, defaultValue: Int): Int {
    val tempTypedValue = TypedValue()
    // getValue returns false for an undefined slot, which skips straight to the plain getter and
    // its default. For TYPE_ATTRIBUTE, data holds the id of the attribute to resolve.
    if (array.getValue(index, tempTypedValue) && tempTypedValue.type == TypedValue.TYPE_ATTRIBUTE) {
        // obtainStyledAttributes with a one-element array puts the resolved value at index 0. If
        // the theme does not define that attribute, getDimensionPixelSize there returns
        // defaultValue.
        val a = context.theme.obtainStyledAttributes(intArrayOf(tempTypedValue.data))
        val dimension = a.getDimensionPixelSize(0, defaultValue)
        // The themed TypedArray must be recycled after use, so the value is read out before
        // recycle; a recycled array can no longer be queried.
        a.recycle()
        return dimension
    }
    // getDimensionPixelSize rounds to whole pixels and keeps a non-zero dimension at least one
    // pixel, so a tiny dp value never becomes 0.
    return array.getDimensionPixelSize(index, defaultValue)
}

/**
 * Loads a drawable attribute. Referenced resources go through AppCompatResources, which can
 * inflate vector drawables through ctx; everything else is left to TypedArray.getDrawable.
 */
fun resolveDrawable(
    ctx: Context,
    array: TypedArray,
    index: Int
): Drawable? {
    if (array.hasValue(index)) {
        // A literal color in the attribute gives id 0 and skips the compat path; array.getDrawable
        // then turns that color into a drawable.
        val resId = array.getResourceId(index, 0)
        // A zero id or a null result from AppCompatResources.getDrawable falls back to
        // array.getDrawable.
        if (resId != 0) {
            val trylay = AppCompatResources.getDrawable(ctx, resId)
            if (trylay != null) {
                return trylay
            }
        }
    }
    // Returns null when the attribute is absent.
    return array.getDrawable(index)
}

/**
 * Returns the string for [name], or null if the key is absent.
 */
@Throws(JSONException::class)
fun JSONObject.optStringOrNull(name: String): String? =
    if (has(name)) {
        // getString is reached only after has(name) succeeds, so a missing key never gets here.
        // JSONException stays declared because it is part of getString's contract.
        getString(name)
    } else {
        // An absent key gives null instead of the JSONException that getString raises for a
        // missing name.
        null
    }

/**
 * The threshold is inclusive: a fontScale of exactly 1.3 counts as large, while 1.15 does not. The
 * scale is read from the current resources configuration on every call, so the result follows
 * configuration changes seen through this Context.
 */
fun Context.isLargeFontScale(): Boolean = (resources.configuration.fontScale >= 1.3f)

/**
 * Wraps this in a [t9.k_2] if it is [Serializable], otherwise in a [t9.l_2];
 * values that are already wrapped are returned as they are.
 */
fun t9.j.toSerializableWrapper(): t9.j = when (this) {
    is t9.l_2,
    is t9.k_2 -> this
    is Serializable -> t9.k_2(this)
    else -> t9.l_2().apply { b = this@toSerializableWrapper }
}

/**
 * kotlinx's JsonPrimitive factory also maps a null argument to JsonNull, so this explicit branch
 * gives the same encoding as the Int and String helpers below. All three helpers write through
 * put2.
 */
fun MultiAdapter.putBoolean(key: String, value: Boolean?) {
    // A null Boolean still writes the key, with JsonNull as its value, rather than leaving it out.
    put2(key, if (value == null) JsonNull else JsonPrimitive(value))
}

/**
 * JsonPrimitive with a null Number returns JsonNull, so a null Int is written as an explicit JSON
 * null rather than skipped. A non-null value becomes an unquoted number.
 */
fun MultiAdapter.putInteger(key: String, value: Int?) {
    put2(key, JsonPrimitive(value))
}

/**
 * A non-null value becomes a quoted JSON string literal. null becomes JsonNull through the same
 * JsonPrimitive factory behavior.
 */
fun MultiAdapter.putString(key: String, value: String?) {
    put2(key, JsonPrimitive(value))
}

/**
 * Loads the chat_bubble drawable and tints it with one of ten frame colors. The color word "one"
 * through "ten" picks the color, from a palette chosen by newFrameTheme. Each named theme has its
 * own ten color resources; an unrecognized or null theme uses the plain frame_* palette. SRC_ATOP
 * paints the color over the drawable's opaque pixels and keeps its transparency, so the bubble's
 * shape survives. A color word outside the ten leaves the drawable untinted.
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun applyThemeColorFilter(context: Context, color: String, newFrameTheme: String?): Drawable? {
    // The drawable comes from ContextCompat using context's theme. This same instance is filtered
    // and returned, so the caller receives it with the filter already set.
    var drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.chat_bubble)

    // Both the null case and the final else branch use the plain palette, so a null newFrameTheme
    // and an unknown theme name produce the same colors.
    if (null != newFrameTheme) {
        // Theme names are matched exactly, including case, spaces and punctuation. A name that
        // differs in any character falls through to the default palette.
        when (newFrameTheme) {
            "Color-full" -> {
                // Each color word maps one to one onto this theme's ten ColorFull_frame resources,
                // from "one" for the first to "ten" for the last.
                when (color) {
                    "one" -> {
                        // Every branch repeats this null check. When it fails, nothing is set, and
                        // null is returned at the end.
                        if (null != drawable) {
                            // getColor with a null theme resolves the color resource without
                            // applying any theme attributes from context.
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.ColorFull_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "Amadeus" -> {
                // This palette follows the same ten-way mapping onto its own frame color
                // resources. Its theme name, like every other, must match character for character.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Amadeus_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "LaLa Lands" -> {
                // Adding an eleventh color word means adding a branch to every palette, including
                // both default blocks. Otherwise the new word leaves the drawable untinted under
                // any theme that lacks it.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.LaLaLands_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "Colors of Squid Game" -> {
                // Here and in several other palettes, the color resource prefix is an abbreviation
                // unrelated to the matched string. The mapping cannot be derived from the theme
                // name and must be kept in step by hand.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.COSG_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "Coffee Prince" -> {
                // Each call builds a new PorterDuffColorFilter. Setting colorFilter replaces any
                // filter the drawable had before rather than combining with it.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Coffeeprince_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "The Devil Wears Prad@" -> {
                // The "@" in this theme's name is part of the exact string matched.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.DWP_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "Inside Out Colors" -> {
                // This palette follows the same word-to-resource pattern; only the resource prefix
                // differs from the surrounding branches.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.InsideOut_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "Blade Runner Midnight" -> {
                // At most one inner branch runs, so a call sets at most one filter. An unknown
                // color word leaves the drawable as ContextCompat returned it.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.BRM_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "Parasite" -> {
                // The when over color has no else branch. It is used as a statement, so unmatched
                // words simply fall out of it with no effect.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.Parasite_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            "About Time" -> {
                // This is the last named palette before the default. when takes the first matching
                // case, so if a theme name were listed twice, the later branch would never run.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.AboutTime_frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            else -> {
                // The default palette is used for any theme name not listed above. It uses the
                // same frame_* resources as the null-theme block below, so the two lists must stay
                // identical.
                when (color) {
                    "one" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_one, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "two" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_two, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "three" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_three, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "four" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_four, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "five" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_five, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "six" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_six, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "seven" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_seven, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "eight" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_eight, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "nine" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_nine, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }

                    "ten" -> {
                        if (null != drawable) {
                            drawable!!.colorFilter = PorterDuffColorFilter(
                                context.resources.getColor(R.color.frame_ten, null),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }
        }
    } else {
        // For a null theme, this repeats the mapping of the else branch above.
        when (color) {

            "one" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_one, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "two" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_two, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "three" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_three, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "four" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_four, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "five" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_five, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "six" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_six, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "seven" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_seven, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "eight" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_eight, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "nine" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_nine, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            "ten" -> {
                if (null != drawable) {
                    drawable!!.colorFilter = PorterDuffColorFilter(
                        context.resources.getColor(R.color.frame_ten, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        }
    }
    // The drawable is returned whether or not a filter was applied; it is null only when the
    // chat_bubble lookup returned null.
    return drawable
}




// To slice a ByteBuffer, we create a 'duplicate'.
// This new buffer shares the underlying data but has its own independent position,
// limit, and mark, preventing side-effects on the original buffer.
// Then, we create the slice from the duplicate.
fun ByteBuffer.sliceBuffer(offset: Int, len: Int): ByteBuffer {
    // duplicate shares content with this buffer, so writes through the returned slice are visible
    // in the original, and the other way round.
    val dup = duplicate()
    // Unlike copyTo, this sets the position before the limit. offset must not exceed this buffer's
    // current limit, or position throws IllegalArgumentException, and offset + len must also fit
    // within the capacity.
    dup.position(offset)
    dup.limit(offset + len)
    // slice starts at the duplicate's position, so index 0 of the result is source index offset,
    // and the result's capacity and limit equal len. For example, offset 4 and len 6 give a 6-byte
    // view of source bytes 4 through 9, and len 0 gives an empty slice.
    return dup.slice()
}
