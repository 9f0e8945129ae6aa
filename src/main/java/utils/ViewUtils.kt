/*
 * Stateless helpers gathered in one object, each callable as a Java static method. Most of them
 * set visibility, text, colors and tints on Android views from lists, maps, counts and theme
 * names. One group turns Kotlin reflection types into java.lang.reflect types: computeJavaType,
 * javaType and createPossiblyInnerType call each other recursively. The rest write bytes into
 * buffers, run an HTTP engine call in its own job, decode query parameters, build a code challenge
 * and do small string and number work. The helpers keep no state of their own; only
 * applyFragmentColorFilter reads a saved preference.
 */
package utils

import com.brivotra.android.milestone.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.Base64
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import buffers.ByteBufferView
import com.google.android.material.internal.CheckableImageButton
import app.chatbot.network.AppUtils
import copying.ByteBufferCopy
import okhttp.CallContextElement
import okhttp.HttpClientEngine
import engine.EngineContext
import exceptions.InsufficientSpaceException
import app.color.GraphResponseHelper
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.util.StringValuesImpl
import io.ktor.utils.io.y_2
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.text.DecimalFormat
import java.time.LocalTime
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.text.z_2
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import navigation.OptionsBuilder
import navigation.OptionsImpl
import request.HttpRequestData
import slicing.MemorySlices
import types.TypeToken

object ViewUtils {
    /**
     * Hides the image when the list is empty and shows it otherwise; only the list's size matters,
     * not its contents.
     */
    @JvmStatic
    fun setVisibilityByList(imageView: ImageView, reminder: List<Any>) {
        imageView.visibility =
                if (reminder.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
    }

    /**
     * Shows the image whenever repeatRule has any entry. With an empty repeatRule it shows only if
     * some value in repeat equals Boolean true, so a map holding only false or null values hides
     * it.
     */
    @JvmStatic
    fun setRepeatVisibility(
            imageView: ImageView,
            repeat: Map<String, Any?>,
            repeatRule: Map<String, Any?>
    ) {
        imageView.visibility =
                when {
                    repeatRule.isEmpty() -> {
                        when {
                            repeat.containsValue(true) -> View.VISIBLE
                            else -> View.GONE
                        }
                    }
                    else -> View.VISIBLE
                }
    }

    /**
     * Delegates color resolution to AppUtils.getThemeColor using the view's own context.
     */
    @JvmStatic
    fun setTextColorFromTheme(textView: TextView, color: String, colorType: String) {
        textView.setTextColor(AppUtils.getThemeColor(textView.context, color, colorType))
    }

    /**
     * Showing also sets the star drawable again on each call, so a reused view gets its image
     * back. Hiding leaves the current drawable in place.
     */
    @JvmStatic
    fun setIconVisibility(imageView: ImageView, isExplored: Boolean) {
        if (isExplored) {
            imageView.visibility = View.VISIBLE
            imageView.setImageDrawable(
                    ContextCompat.getDrawable(imageView.context, R.drawable.baseline_stars_24)
            )
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * Null, empty and whitespace-only text all hide the image.
     */
    @JvmStatic
    fun setVisibleIfNotBlank(text: String?, imageView: ImageView) {
        imageView.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the color filter on the button's background drawable; the button's image itself is
     * not touched.
     */
    @JvmStatic
    fun applyButtonColorFilter(imageButton: ImageButton, color: String, colorType: String) {
        imageButton.background.colorFilter =
                GraphResponseHelper.getColorFilter(
                        imageButton.context,
                        color,
                        colorType,
                )
    }

    /**
     * Only a selected view is recolored; an unselected one keeps whatever filter its background
     * already has.
     */
    @JvmStatic
    fun applyFragmentColorFilter(textView: TextView, title: String) {
        if (textView.isSelected) {
            // retrieve the selected color theme
            val sharedPrefs = textView.context.getSharedPreferences("app_theme", Context.MODE_PRIVATE)
            // Falls back to "Color-full" when no theme has been saved, so the filter lookup always
            // gets a name.
            val themeName = sharedPrefs.getString("color_theme", "Color-full").toString()

            // Update the drawable background color based on selected theme
            val selectedDrawable = textView.background
            // The color key is fixed to "one", so only the theme name varies between calls.
            selectedDrawable.colorFilter =
                    GraphResponseHelper.getColorFilter(
                            textView.context,
                            "one",
                            themeName,
                    )
        }
    }

    /**
     * Tints the button's image with the single color that a stateful list picks for the combined
     * layout and button state. A missing drawable, a null list or a stateless list leaves the
     * image untouched.
     */
    @JvmStatic
    fun applyIconTint(
        layout: com.google.android.material.textfield.TextInputLayout,
        button: com.google.android.material.internal.CheckableImageButton,
        fieldTextColor: android.content.res.ColorStateList?
    ) {
        val d = button.drawable ?: return

        if (fieldTextColor != null && fieldTextColor.isStateful) {
            val textInputFocusedState = layout.drawableState
            val buttonState = button.drawableState
            // Layout states go first and button states after. getColorForState matches against the
            // whole array, so either a layout state or a button state can select an item.
            val combinedState = IntArray(textInputFocusedState.size + buttonState.size)
            System.arraycopy(textInputFocusedState, 0, combinedState, 0, textInputFocusedState.size)
            System.arraycopy(buttonState, 0, combinedState, textInputFocusedState.size, buttonState.size)

            val color = fieldTextColor.getColorForState(combinedState, fieldTextColor.defaultColor)
            // mutate keeps the tint from reaching other views that share the same drawable state.
            val newDrawable = d.mutate()
            androidx.core.graphics.drawable.DrawableCompat.setTintList(
                    newDrawable,
                    android.content.res.ColorStateList.valueOf(color)
            )
            button.setImageDrawable(newDrawable)
        }
    }

    /**
     * Same combined-state tinting as applyIconTint, but a stateless or null list is applied to the
     * drawable as it is, and null clears the tint. An optional blend mode is set afterwards.
     */
    @JvmStatic
    fun applyEndIconTint(
            layout: com.google.android.material.textfield.TextInputLayout,
            button: com.google.android.material.internal.CheckableImageButton,
            fieldTextColor: android.content.res.ColorStateList?,
            mode: android.graphics.PorterDuff.Mode?
    ) {
        val d = button.drawable
        if (d != null) {
            val newDrawable = d.mutate()

            // The resolved color is frozen into a one-color list, so later state changes do not
            // re-tint the image until this runs again.
            if (fieldTextColor != null && fieldTextColor.isStateful) {
                // Get the current state of the layout and of the CheckableImageButton
                val textInputFocusedState = layout.drawableState
                val buttonState = button.drawableState

                // Create the correct order: [Layout State] then [Button State]
                val combinedState = IntArray(textInputFocusedState.size + buttonState.size)
                System.arraycopy(
                        textInputFocusedState,
                        0,
                        combinedState,
                        0,
                        textInputFocusedState.size
                )
                System.arraycopy(
                        buttonState,
                        0,
                        combinedState,
                        textInputFocusedState.size,
                        buttonState.size
                )

                // Get the color matching this combined state
                val color = fieldTextColor.getColorForState(combinedState, fieldTextColor.defaultColor)
                val colorStateList = ColorStateList.valueOf(color)
                androidx.core.graphics.drawable.DrawableCompat.setTintList(
                        newDrawable,
                        colorStateList
                )
            } else {
                androidx.core.graphics.drawable.DrawableCompat.setTintList(
                        newDrawable,
                        fieldTextColor
                )
            }

            // A null mode keeps the drawable's current tint mode.
            if (mode != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(newDrawable, mode)
            }

            // mutate may return the same instance, so the drawable is set again only when it is a
            // new object.
            if (button.drawable !== newDrawable) {
                button.setImageDrawable(newDrawable)
            }
        }
    }

    /**
     * Each of the ten known theme names maps in order to colorValue1 through colorValue10. Any
     * other name, including an empty one, falls back to colorValue1.
     */
    @JvmStatic
    fun setThemeTextColor(textView: TextView, colorType: String) {
        val themeTextColor =
                when (colorType) {
                    "Color-full" -> ContextCompat.getColor(textView.context, R.color.colorValue1)
                    "About Time" -> ContextCompat.getColor(textView.context, R.color.colorValue2)
                    "LaLa Lands" -> ContextCompat.getColor(textView.context, R.color.colorValue3)
                    "Inside Out Colors" ->
                            ContextCompat.getColor(textView.context, R.color.colorValue4)
                    "Coffee Prince" -> ContextCompat.getColor(textView.context, R.color.colorValue5)
                    "Amadeus" -> ContextCompat.getColor(textView.context, R.color.colorValue6)
                    "Blade Runner Midnight" ->
                            ContextCompat.getColor(textView.context, R.color.colorValue7)
                    "Parasite" -> ContextCompat.getColor(textView.context, R.color.colorValue8)
                    "Colors of Squid Game" ->
                            ContextCompat.getColor(textView.context, R.color.colorValue9)
                    "The Devil Wears Prad@" ->
                            ContextCompat.getColor(textView.context, R.color.colorValue10)
                    else -> ContextCompat.getColor(textView.context, R.color.colorValue1)
                }
        textView.setTextColor(themeTextColor)
    }

    @JvmStatic
    fun setPercentageText(textView: TextView, watched: Int, total: Int, colorType: String) {
        // With total 0 the double division would give NaN or Infinity, so this branch writes a
        // fixed zero instead.
        if (total == 0) {
            textView.text = "0% " + textView.context.getString(R.string.watched)
        } else {
            // Floors before turning the value into text, so 3 of 8 gives 37.5, which becomes the
            // string "37.0". That string is passed with 2 to z_2.C, and the result goes before the
            // percent sign.
            val percentage = Math.floor((watched.toDouble() / total) * 100).toString()
            textView.text = "${z_2.C(2, percentage)}% ${textView.context.getString(R.string.watched)}"
        }

        // Same theme-to-color table as setThemeTextColor.
        val themeTextColor =
                when (colorType) {
                    "Color-full" -> ContextCompat.getColor(textView.context, R.color.colorValue1)
                    "About Time" -> ContextCompat.getColor(textView.context, R.color.colorValue2)
                    "LaLa Lands" -> ContextCompat.getColor(textView.context, R.color.colorValue3)
                    "Inside Out Colors" ->
                            ContextCompat.getColor(textView.context, R.color.colorValue4)
                    "Coffee Prince" -> ContextCompat.getColor(textView.context, R.color.colorValue5)
                    "Amadeus" -> ContextCompat.getColor(textView.context, R.color.colorValue6)
                    "Blade Runner Midnight" ->
                            ContextCompat.getColor(textView.context, R.color.colorValue7)
                    "Parasite" -> ContextCompat.getColor(textView.context, R.color.colorValue8)
                    "Colors of Squid Game" ->
                            ContextCompat.getColor(textView.context, R.color.colorValue9)
                    "The Devil Wears Prad@" ->
                            ContextCompat.getColor(textView.context, R.color.colorValue10)
                    else -> ContextCompat.getColor(textView.context, R.color.colorValue1)
                }
        textView.setTextColor(themeTextColor)
    }

    /**
     * Uses the same theme table as the text helpers, but wraps the color in a one-color list, so
     * the progress tint ignores view state.
     */
    @JvmStatic
    fun setThemeProgressTint(progress: ProgressBar, colorType: String) {
        val colorStateList =
                when (colorType) {
                    "Color-full" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue1)
                            )
                    "About Time" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue2)
                            )
                    "LaLa Lands" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue3)
                            )
                    "Inside Out Colors" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue4)
                            )
                    "Coffee Prince" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue5)
                            )
                    "Amadeus" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue6)
                            )
                    "Blade Runner Midnight" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue7)
                            )
                    "Parasite" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue8)
                            )
                    "Colors of Squid Game" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue9)
                            )
                    "The Devil Wears Prad@" ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue10)
                            )
                    else ->
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(progress.context, R.color.colorValue1)
                            )
                }
        progress.progressTintList = colorStateList
    }

    /**
     * Null shows "0". Values of 10000 and above are divided down and rounded to at most one
     * decimal by the "#.#" pattern: 12345 gives "12.3K", 1500000 gives "1.5M" and 2000000 gives
     * "2M". Below 10000 the full number is grouped, so 5000 gives "5,000" where the locale uses a
     * comma separator.
     */
    @JvmStatic
    fun setAbbreviatedCount(textView: TextView, count: Int?) {
        val formattedCount =
                when {
                    count == null -> "0"
                    count >= 1_000_000 -> "${DecimalFormat("#.#").format(count / 1_000_000.0)}M"
                    count >= 10000 -> "${DecimalFormat("#.#").format(count / 1000.0)}K"
                    else -> DecimalFormat("#,###").format(count)
                }
        textView.text = formattedCount
    }

    /**
     * Sets the button's interaction flags from which listeners exist. Focus and accessibility
     * importance need either a click or a long-click listener, while clickable and pressable
     * follow the click listener only. The listener argument is only checked for null.
     */
    @JvmStatic
    fun setLongClickAccessibility(
            button: CheckableImageButton,
            listener: View.OnLongClickListener?
    ) {
        val hasOnClick = button.hasOnClickListeners()
        val hasLongClick = listener != null

        button.isFocusable = hasOnClick || hasLongClick
        button.isClickable = hasOnClick
        button.isPressable = hasOnClick
        button.isLongClickable = hasLongClick

        if (hasOnClick || hasLongClick) {
            button.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            button.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * count must be non-null, since the !! assertion throws otherwise. Large values always keep
     * one decimal: 1500 gives "1.5K" and 2000000 gives "2.0M". Values below 1000 print as plain
     * numbers, and the decimal separator follows the default locale.
     */
    @JvmStatic
    fun setFormattedCount(textView: TextView, count: Int?) {
        val formattedCount =
                when {
                    count!! >= 1_000_000 -> "%.1fM".format(count / 1_000_000.0)
                    count >= 1000 -> "%.1fK".format(count / 1000.0)
                    else -> count.toString()
                }
        textView.text = formattedCount
    }

    /**
     * The text is set even when the view is hidden, so a blank value also clears the old text.
     */
    @JvmStatic
    fun setTextOrHide(textView: TextView, text: String?) {
        textView.text = text
        textView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    // Clock time reached after the given number of seconds (up to one day) from now
    @JvmStatic
    fun formatTimeAfterSeconds(totalSeconds: Int): String {
        var hours = 0
        var minutes = 0
        var seconds = 0
        // Only 1 to 86400 seconds are split into hours, minutes and seconds. Zero, negative or
        // larger values leave all three at 0, so the current time is shown. For example, 3725
        // becomes 1 h, 2 min and 5 s.
        if (totalSeconds in 1 until 3600) {
            minutes = totalSeconds / 60
            seconds = totalSeconds % 60
        } else if (totalSeconds in 3600..86400) {
            hours = totalSeconds / 3600
            val rest = totalSeconds % 3600
            minutes = rest / 60
            seconds = rest % 60
        }
        // LocalTime wraps around midnight, so adding up to 24 hours never fails.
        val time =
                LocalTime.now()
                        .plusSeconds(seconds.toLong())
                        .plusMinutes(minutes.toLong())
                        .plusHours(hours.toLong())
        // The hour follows an "AM " or "PM " prefix in 12-hour form without zero padding, so 15:07
        // becomes "PM 3:07" and 12:30 becomes "PM 12:30".
        val hourText =
                if (time.hour < 12) "AM " + time.hour
                else "PM " + (if (time.hour == 12) 12 else time.hour - 12)
        // Pads minutes to two digits, so 7 becomes "07".
        val minuteText = if (time.minute < 10) "0" + time.minute else time.minute.toString()
        return "$hourText:$minuteText"
    }

    /**
     * Hands the whole array and its length to channel.S in one suspending call.
     */
    @JvmStatic
    suspend fun transferFully(channel: y_2, bytes: ByteArray) {
        channel.S(bytes, bytes.size)
    }

    /**
     * Copies all remaining bytes of source into buffer at its write position and then commits
     * them. If they don't fit, it throws before copying anything.
     */
    @JvmStatic
    fun writeBuffer(buffer: ByteBufferView, source: ByteBuffer) {
        val length = source.remaining()
        val memory = buffer.memory
        val writePosition = buffer.writePosition
        // For example, limit 100, write position 90 and 20 remaining bytes give free space 10, so
        // InsufficientSpaceException is thrown.
        val freeSpace = buffer.limit - writePosition
        if (freeSpace < length) {
            throw InsufficientSpaceException(
                    "Not enough free space to write buffer content of $length bytes, available $freeSpace bytes."
            )
        }
        // A writable array-backed source is copied straight from its backing array. The offset
        // adds arrayOffset because the buffer may be a slice that starts inside the array.
        if (source.hasArray() && !source.isReadOnly) {
            val array = source.array()
            val offset = source.arrayOffset() + source.position()
            val size = source.remaining()
            // wrap followed by slice gives a view whose index 0 is the source's current byte,
            // which is why the copy starts at 0.
            val wrapped = ByteBuffer.wrap(array, offset, size).slice().order(ByteOrder.BIG_ENDIAN)
            // The copy reads from a separate view, so afterwards source's position is moved to its
            // limit by hand to mark the bytes as consumed. In the other branch, put does the same.
            ByteBufferCopy.copy(wrapped, memory, 0, size, writePosition)
            (source as Buffer).position(source.limit())
        } else {
            // Other sources, such as direct or read-only buffers, are written through a slice of
            // memory, and put advances source itself.
            MemorySlices.slice(memory, writePosition, source.remaining()).put(source)
        }
        // Commits length, captured before the copy, because source.remaining() is 0 afterwards.
        buffer.commitWritten(length)
    }

    /**
     * Runs engine.execute on the engine's scope inside a new Job that is a child of the request's
     * execution context, and returns the awaited result.
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    suspend fun executeInCallContext(engine: HttpClientEngine, requestData: HttpRequestData): Any? {
        val callJob = Job(requestData.executionContext)
        // Later elements replace earlier ones with the same key, so callJob replaces any Job in
        // the engine context.
        val callContext = engine.coroutineContext + callJob + EngineContext.CALL_COROUTINE
        // Cancel the call when the caller's job is cancelled, and release that link once the call ends
        val userJob = coroutineContext[Job]
        if (userJob != null) {
            // invokeImmediately runs the handler at once if the caller is already cancelling.
            // onCancelling fires it when cancellation starts rather than at final completion. A
            // null cause means normal completion, which must not cancel the call.
            val cleanupHandle =
                    userJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
                        if (cause != null) callJob.cancel()
                    }
            callJob.invokeOnCompletion { cleanupHandle.dispose() }
        }
        // The call context is also added to itself as an element, wrapped in CallContextElement.
        val context = callContext + CallContextElement(callContext)
        // await rethrows any failure or cancellation from execute to the caller.
        return engine.async(context) { engine.execute(requestData) }.await()
    }

    /**
     * Writes array classes in source form rather than JVM descriptor form. For int[][] the
     * sequence is int[][], int[], int, so the result is "int" plus two "[]" pairs, i.e. "int[][]".
     * Other classes use getName, and non-class types use toString.
     */
    @JvmStatic
    fun typeToString(type: Type): String {
        return if (type is Class<*>) {
            if (type.isArray) {
                val unwrap = generateSequence(type, Class<*>::getComponentType)
                unwrap.last().name + "[]".repeat(unwrap.count() - 1)
            } else {
                type.name
            }
        } else {
            type.toString()
        }
    }

    /**
     * Returns type info for the first type argument, such as String from List<String>. A missing
     * Kotlin type or a star projection fails on !!, and the classifier must be a KClass.
     */
    @JvmStatic
    fun firstArgumentTypeInfo(typeInfo: TypeToken): TypeToken {
        val elementType = typeInfo.kotlinType!!.arguments[0].type!!
        val elementClass = elementType.classifier as KClass<*>
        // forceWrapper is false here, so a primitive argument type keeps a primitive Java class.
        return TypeToken(elementClass, computeJavaType(elementType, false), elementType)
    }

    /**
     * forceWrapper picks the boxed class, such as Integer for Int, instead of the primitive one.
     * Types without arguments map to the class itself, and arrays of primitives such as IntArray
     * stay plain classes.
     */
    @JvmStatic
    fun computeJavaType(type: KType, forceWrapper: Boolean): Type {
        val classifier = type.classifier
        if (classifier !is KClass<*>) {
            throw UnsupportedOperationException("Unsupported type classifier: $type")
        }
        val jClass: Class<*> = if (forceWrapper) classifier.javaObjectType else classifier.java
        val arguments = type.arguments
        if (arguments.isEmpty()) {
            return jClass
        }
        if (jClass.isArray) {
            if (jClass.componentType.isPrimitive) {
                return jClass
            }
            val projection =
                    arguments.singleOrNull()
                            ?: throw IllegalArgumentException(
                                    "kotlin.Array must have exactly one type argument: $type"
                            )
            // A star or in projection gives only the erased array class. For invariant or out
            // elements, Array<String> stays a plain class, while Array<List<String>> needs a
            // generic array type around the parameterized element.
            return when (projection.variance) {
                null, KVariance.IN -> jClass
                KVariance.INVARIANT, KVariance.OUT -> {
                    val elementType = computeJavaType(projection.type!!, false)
                    if (elementType is Class<*>) jClass else GenericArrayTypeImpl(elementType)
                }
            }
        }
        // Any other generic class becomes a parameterized type, with owners resolved for nested
        // classes.
        return createPossiblyInnerType(jClass, arguments)
    }

    /**
     * Maps 0 to 3, 5 and 6 to their scale types; 4 and any other value fall back to CENTER.
     */
    @JvmStatic
    fun convertScaleType(type: Int): ImageView.ScaleType {
        return when (type) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }

    /**
     * Top-level classes get no owner, and static nested classes get their raw declaring class as
     * owner. For an inner class, the arguments list its own parameters first, so Outer<A>.Inner<B>
     * arrives as [B, A]: Inner takes [B], and Outer is built recursively from [A].
     */
    @JvmStatic
    fun createPossiblyInnerType(
            jClass: Class<*>,
            arguments: List<KTypeProjection>
    ): ParameterizedTypeImpl {
        val ownerClass =
                jClass.declaringClass
                        ?: return ParameterizedTypeImpl(jClass, null, arguments.map { javaType(it) })
        if (Modifier.isStatic(jClass.modifiers)) {
            return ParameterizedTypeImpl(jClass, ownerClass, arguments.map { javaType(it) })
        }
        // Inner classes carry the remaining type arguments on their owner type
        val count = jClass.typeParameters.size
        val ownerType = createPossiblyInnerType(ownerClass, arguments.subList(count, arguments.size))
        return ParameterizedTypeImpl(jClass, ownerType, arguments.subList(0, count).map { javaType(it) })
    }

    /**
     * Builds new Parameters from every name and its values, and a missing value list becomes
     * empty. Names that decode to the same text have their values appended under one key.
     */
    @JvmStatic
    fun encodeParameters(parameters: StringValuesImpl): Parameters {
        val builder = ParametersBuilder()
        for (key in parameters.names()) {
            val values = parameters.getAll(key) ?: emptyList()
            // Names and values come out of their URL query form; only in values is '+' a space.
            val encodedKey = key.decodeURLQueryComponent()
            val encodedValues = values.map { it.decodeURLQueryComponent(plusIsSpace = true) }
            builder.appendAll(encodedKey, encodedValues)
        }
        return builder.build()
    }

    /**
     * Produces the PKCE S256 challenge: SHA-256 over the verifier's ASCII bytes, encoded as
     * URL-safe base64 without padding or line breaks, so the 32 digest bytes become 43 characters.
     */
    @JvmStatic
    fun generateCodeChallenge(codeVerifier: String): String {
        // Validation runs first, and a bad verifier is rejected with the same exception type that
        // wraps hashing failures below.
        if (!isValidCodeVerifier(codeVerifier)) {
            throw com.facebook.o_2("Invalid Code Verifier.")
        }
        try {
            val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(bytes, 0, bytes.size)
            return Base64.encodeToString(
                    messageDigest.digest(),
                    Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
        } catch (e: Exception) {
            throw com.facebook.o_2(e)
        }
    }

    /**
     * Converts one type argument, and star projections map to WildcardTypeImpl.STAR. Arguments are
     * always boxed, because Java generics cannot hold primitives, so List<Int> gives Integer. An
     * in projection passes the type as the second constructor argument and an out projection as
     * the first.
     */
    @JvmStatic
    fun javaType(projection: KTypeProjection): Type {
        val variance = projection.variance ?: return WildcardTypeImpl.STAR
        val type = projection.type!!
        return when (variance) {
            KVariance.INVARIANT -> computeJavaType(type, true)
            KVariance.IN -> WildcardTypeImpl(null, computeJavaType(type, true))
            KVariance.OUT -> WildcardTypeImpl(computeJavaType(type, true), null)
        }
    }

    /**
     * Accepts 43 to 128 characters drawn from letters, digits and "-._~". A 42-character verifier
     * or any other symbol gives false.
     */
    @JvmStatic
    fun isValidCodeVerifier(codeVerifier: String?): Boolean {
        if (codeVerifier.isNullOrEmpty() || codeVerifier.length < 43 || codeVerifier.length > 128) {
            return false
        }
        return Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier)
    }

    /**
     * The fraction is not clamped. Between 0 and 8, fraction 0 gives 0, 1 gives 8, 0.25 gives 2
     * and 2 gives 16.
     */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return fraction * stop + (1.0f - fraction) * start
    }

    // Alternates the characters of both strings; the first may be one character longer
    @JvmStatic
    fun interleave(first: String, second: String): String {
        // For example, "abc" and "de" give "adbec". Equal lengths also work, but a shorter first
        // string or a length gap above one throws.
        val difference = first.length - second.length
        if (difference < 0 || difference > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val builder = StringBuilder(first.length + second.length)
        for (index in 0 until first.length) {
            builder.append(first[index])
            // This check covers the last index when first is one character longer.
            if (second.length > index) {
                builder.append(second[index])
            }
        }
        return builder.toString()
    }

    /**
     * The lambda runs first on a new OptionsBuilder, and then its values are copied onto the inner
     * builder. popUpToRoute and popUpToSaveState are always reset to null and false, whatever the
     * lambda set on the inner builder.
     */
    @JvmStatic
    fun buildOptions(optionsBuilder: (OptionsBuilder) -> Unit): OptionsImpl {
        val builder = OptionsBuilder()
        optionsBuilder(builder)
        val optionsImplBuilder = builder.builder
        optionsImplBuilder.launchSingleTop = builder.launchSingleTop
        optionsImplBuilder.restoreState = builder.restoreState
        optionsImplBuilder.popUpToId = builder.popUpToId
        optionsImplBuilder.popUpToRoute = null
        optionsImplBuilder.popUpToSaveState = false
        optionsImplBuilder.popUpToInclusive = builder.inclusive
        return optionsImplBuilder.build()
    }
}
