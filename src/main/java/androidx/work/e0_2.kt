/*
 * Declares an abstract base whose l method hands a single work request to WorkManagerCore, plus a
 * companion of separate static helpers. The helpers load a profile picture into an ImageView after
 * correcting its EXIF orientation, mark localized policy and terms phrases in a TextView as bold
 * link spans, and color a marker symbol. Other helpers start a coroutine, wrap serializers, format
 * %s templates leniently, and release pooling listeners across a view tree. The rest do integer
 * division and base-2 logarithms under a RoundingMode. Each helper works only on its arguments;
 * none reads the two volatile companion fields.
 */
package androidx.work

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.customview.poolingcontainer.PoolingContainerListener
import k4.c_2 as AppHelper
import app.bridge2.MultiDelegate
import app.helpers.MiscHelpers
import app.sequences.SequenceBuilder
import app.ui.widgets.ExternalLinkSpan
import app.wrapper.TypedHolder
import callbacks.ResumeTarget
import com.brivotra.android.milestone.model.firebase.MiscUtils
import coroutines.CoroutineStarter
import app.adapter.MultiAdapter
import dispatch.DispatchedResume
import exif.ExifReader
import futures.FutureListener
import futures.FutureWaiter
import futures.PendingFuture
import app.image.ImageLoaders
import imagerequest.ImageRequestBuilder
import imagesize.FixedSizeResolver
import imagesize.ImageScale
import imagesize.ImageSize
import imagesize.PixelDimension
import imagetransform.CircleCropTransformation
import imagetransform.ImageTransformation
import navigation.Navigation
import results.ResultUtils
import serialization.SerializationStrategy
import serializers.CollectionSerializer
import serializers.KeyValueSerializer
import serializers.NullableSerializer
import serializers.ResponseStreamMapper
import sqlitewrap.DatabaseWrapper
import viewtags.TagHolder
import viewtree.AllViewsBlock
import workdata.WorkRecord
import workimpl.EnqueueOperation
import workimpl.WorkManagerCore
import worktasks.EnqueueTask
import java.io.File
import java.io.IOException
import java.math.RoundingMode
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import com.brivotra.android.milestone.R

abstract class e0_2  {

    /**
     * Enqueues exactly one request: wraps it in a one-element list and an EnqueueOperation, then
     * either schedules that operation or, when it reports itself already enqueued, only reports
     * its ids.
     */
    open fun l(workRequest: WorkRequest) {
        val inputWorkRequests = Collections.singletonList(workRequest)
        // The receiver must be a WorkManagerCore; any other subclass fails here with
        // ClassCastException before anything is enqueued.
        val self = this as WorkManagerCore
        if (inputWorkRequests.isEmpty()) throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        val operation = EnqueueOperation(self, inputWorkRequests)
        // Only an operation not yet marked enqueued is run, off the caller's thread, through
        // EnqueueTask on the task executor.
        if (!operation.enqueued) {
            val enqueueRunnable = EnqueueTask(operation)
            self.workTaskExecutor.executeOnTaskThread(enqueueRunnable)
        } else {
            // Already-enqueued operations are not run again; their ids are joined with ", " into a
            // message passed with EnqueueOperation.TAG to the object from t_2.d().
            val logger = t_2.d()
            val message = """Already enqueued work ids (${TextUtils.join(", ", operation.ids)})"""
            logger.g(EnqueueOperation.TAG, message)
        }
    }

    abstract fun A(view: View, horizontal: Int, vertical: Int)

    abstract fun B(view: View, horizontal: Float, vertical: Float)

    abstract fun C(waiter: FutureWaiter?, next: FutureWaiter?)

    abstract fun D(waiter: FutureWaiter?, thread: Thread?)

    abstract fun F(enabled: Boolean)

    abstract fun G(enabled: Boolean)

    abstract fun K()

    abstract fun M(state: Int)

    abstract fun O(index: Int, view: View): Boolean

    abstract fun e(future: PendingFuture?, expected: FutureListener?, update: FutureListener?): Boolean

    abstract fun f(future: PendingFuture?, expected: Any?, update: Any?): Boolean

    abstract fun g(future: PendingFuture?, expected: FutureWaiter?, update: FutureWaiter?): Boolean

    abstract fun h(index: Int, view: View): Int

    abstract fun i(index: Int, view: View): Int

    open fun o(view: View): Int {
        return 0
    }

    open fun p(): Int {
        return 0
    }

    abstract fun r(state: Int)

    abstract fun s(): Boolean

    open fun u(from: Int, to: Int) {}

    open fun v() {}

    abstract fun w(error: Throwable)

    abstract fun x(record: WorkRecord)

    open fun y(index: Int, view: View) {}

    abstract fun z(state: Int)

    companion object {
        // Both companion fields are volatile, so a reference written on one thread is seen by
        // readers on other threads without locking.
        @Volatile
        @JvmField
        var a: AppHelper? = null

        @Volatile
        @JvmField
        var b: MultiDelegate? = null

        // Shows a circular profile picture: a null uri gets the default drawable; otherwise the
        // uri is decoded, corrected by its EXIF orientation when that can be read, and loaded as a
        // circle-cropped 120 by 120 pixel bitmap, falling back to loading the uri itself with FILL
        // scale.
        @JvmStatic
        fun J(uri: Uri?, imageView: ImageView) {
            if (uri != null) {
                // Opening and decoding are outside the try, so a failure to open the uri
                // propagates to the caller; a null stream or one that decodes to nothing leaves
                // originalBitmap null.
                val inputStream = imageView.context.contentResolver.openInputStream(uri)
                var originalBitmap = inputStream?.use { BitmapFactory.decodeStream(it, null, null) }
                val exifInterface = try {
                    // EXIF is read only on Q and later. On older versions, and when reading fails,
                    // the uri is loaded as is with FILL scale.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The file path comes from the first row's _data column; a null cursor, an
                        // empty result or a missing column throws, and the catch below turns that
                        // into a null exifInterface.
                        val cursor = imageView.context.contentResolver.query(uri, null, null, null, null)
                        val filePath: String = try {
                            cursor?.moveToNext()
                            cursor!!.getString(cursor.getColumnIndexOrThrow("_data"))
                        } finally {
                            cursor?.close()
                        }
                        ExifReader.read(File(filePath))
                    } else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Without both EXIF data and a decoded bitmap nothing can be rotated, so the
                // loader is given the uri and left to decode it.
                if (exifInterface == null || originalBitmap == null) {
                    ImageLoaders.loaderFor(imageView.context).enqueue(
                        ImageRequestBuilder(imageView.context).apply {
                            this.data = uri
                            target(imageView)
                            this.scale = ImageScale.FILL
                            val transforms = arrayOf<ImageTransformation>(CircleCropTransformation())
                            this.transformations = Navigation.toReadOnlyList(kotlin.collections.s_2.A(*transforms))
                            placeholder(R.drawable.default_profile_image)
                        }.build()
                    )
                } else {
                    val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    val bitmap = originalBitmap!!
                    val matrix = Matrix()
                    // Each case builds the matrix that undoes the stored orientation; for example
                    // TRANSPOSE rotates 90 degrees and then mirrors left to right, while
                    // ROTATE_270 is a -90 degree rotation.
                    when (orientation) {
                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                            matrix.setScale(-1F, 1F)
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            matrix.setRotate(180F)
                        }
                        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                            matrix.setRotate(180F)
                            matrix.postScale(-1F, 1F)
                        }
                        ExifInterface.ORIENTATION_TRANSPOSE -> {
                            matrix.setRotate(90F)
                            matrix.postScale(-1F, 1F)
                        }
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            matrix.setRotate(90F)
                        }
                        ExifInterface.ORIENTATION_TRANSVERSE -> {
                            matrix.setRotate(-90F)
                            matrix.postScale(-1F, 1F)
                        }
                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            matrix.setRotate(-90F)
                        }
                        else -> {
                            // No rotation required
                        }
                    }
                    // Only orientations 2 through 8 set a matrix above; NORMAL, UNDEFINED (the
                    // default when the tag is absent) and any other value keep the decoded bitmap
                    // and skip the copy.
                    if (orientation in ExifInterface.ORIENTATION_FLIP_HORIZONTAL..ExifInterface.ORIENTATION_ROTATE_270) {
                        originalBitmap = try {
                            // The rotated copy replaces the original, whose pixels are then
                            // released with recycle; on OutOfMemoryError originalBitmap becomes
                            // null and that null is used as the request data.
                            val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                            bitmap.recycle()
                            rotatedBitmap
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                            null
                        }
                    }
                    ImageLoaders.loaderFor(imageView.context).enqueue(
                        ImageRequestBuilder(imageView.context).apply {
                            this.data = originalBitmap
                            target(imageView)
                            val transforms = arrayOf<ImageTransformation>(CircleCropTransformation())
                            this.transformations = Navigation.toReadOnlyList(kotlin.collections.s_2.A(*transforms))
                            placeholder(R.drawable.default_profile_image)
                            // The bitmap request uses a fixed 120 by 120 pixel size and clears the
                            // resolved lifecycle, size resolver and scale before build.
                            val foregroundScale = PixelDimension(120)
                            val backgroundScale = PixelDimension(120)
                            val scale = ImageSize(foregroundScale, backgroundScale)
                            this.sizeResolver = FixedSizeResolver(scale)
                            this.resolvedLifecycle = null
                            this.resolvedSizeResolver = null
                            this.resolvedScale = null
                        }.build()
                    )
                }
            } else {
                // A null uri shows the default profile drawable through
                // MiscHelpers.applyImageLoader instead of a direct enqueue.
                val imageLoader = ImageLoaders.loaderFor(imageView.context)
                MiscHelpers.applyImageLoader(ImageRequestBuilder(imageView.context).apply { data = R.drawable.default_profile_image }, imageView, imageLoader)
            }
        }

        // The color is red only for exactly "warning"; null and every other string, including
        // other casing, give the gray text color.
        @JvmStatic
        fun H(textView: TextView, isCheck: String?) {
            if (isCheck == "warning") {
                textView.setTextColor(textView.context.getColor(R.color.warning_red))
            } else {
                textView.setTextColor(textView.context.getColor(R.color.text_gray))
            }
        }

        // Makes the localized privacy-policy phrase in the view's current text a bold span with
        // ExternalLinkSpan argument 1; the text must already contain the phrase, since indexOf
        // then gives -1 and setSpan rejects that range with IndexOutOfBoundsException.
        @JvmStatic
        fun I(textView: TextView, type: String) {
            val configuration = textView.resources.configuration
            // A blank or null language from MiscUtils.getLocaleLanguage selects the second
            // configured locale, otherwise the first; the chosen locale's language code then picks
            // the phrase.
            val localeLanguage = MiscUtils.getLocaleLanguage(configuration, 0)
            val locale = if (localeLanguage.isNullOrBlank()) {
                configuration.locales[1]
            } else {
                configuration.locales[0]
            }
            // type only changes the phrase for Korean here; English and any unlisted language fall
            // back to the English phrase.
            val privacyText: String = when (locale.language) {
                "es" -> "Política de privacidad"
                "zh" -> "隐私政策"
                "ko" -> if (type == "sign") "개인정보 정책" else "개인정보 처리 정책"
                "pt" -> "Política de Privacidade"
                "ru" -> {
                    if (type == "sign") {
                        "политика конфиденциальности"
                    } else {
                        "политика конфиденциальности"
                    }
                }
                else -> "Privacy Policy"
            }

            val fullText = textView.text!!
            // Only the first occurrence of the phrase is marked; both spans cover the same start
            // to end range, end exclusive.
            val startIndex = fullText.indexOf(privacyText)
            val endIndex = startIndex + privacyText.length

            val externalLinkSpan = ExternalLinkSpan(textView, 1)
            val spannable = SpannableString.valueOf(fullText)
            spannable.setSpan(externalLinkSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
            // LinkMovementMethod is what lets a TextView pass taps to clickable spans, and the
            // highlight color set here is what it shows while a span is pressed.
            textView.setHighlightColor(textView.resources.getColor(R.color.transparent_highlight, null))
            textView.movementMethod = LinkMovementMethod()
        }

        // Same steps as I, but for the terms phrase and ExternalLinkSpan argument 2; for type
        // "sign" the English, Spanish and Portuguese phrases contain a line break, so the view's
        // text must break the phrase at the same place for it to be found.
        @JvmStatic
        fun L(textView: TextView, type: String) {
            val configuration = textView.resources.configuration
            val localeLanguage = MiscUtils.getLocaleLanguage(configuration, 0)
            val locale = if (localeLanguage.isNullOrBlank()) {
                configuration.locales[1]
            } else {
                configuration.locales[0]
            }

            val termsText: String = when (locale.language) {
                "en" -> if (type == "sign") "Terms of\nServices" else "Terms of Use"
                "es" -> if (type == "sign") "Términos de\nServicios" else "Términos de uso"
                "zh" -> if (type == "sign") "的服务条款" else "使用条款"
                "pt" -> if (type == "sign") "Termos de\nServiço" else "Termos de Uso"
                "ru" -> {
                    if (type == "sign") "Условия эксплуатации" else "Условия эксплуатации"
                }
                "ko" -> if (type == "sign") "이용약관" else "이용 약관"
                else -> if (type == "sign") "Terms of\nServices" else "Terms of Use"
            }

            val fullText = textView.text!!
            val startIndex = fullText.indexOf(termsText)
            val endIndex = startIndex + termsText.length

            val externalLinkSpan = ExternalLinkSpan(textView, 2)
            val spannable = SpannableString.valueOf(fullText)
            spannable.setSpan(externalLinkSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
            textView.setHighlightColor(textView.resources.getColor(R.color.transparent_highlight, null))
            textView.movementMethod = LinkMovementMethod()
        }

        // Starts function as a coroutine with receiver and completion: the continuation from
        // CoroutineStarter.createUnintercepted is passed through intercepted and resumed with Unit
        // by DispatchedResume.resumeCancellable. If any of that throws, completion is first
        // resumed with a failure wrapping the exception and then the exception is rethrown, so
        // both completion and caller see it.
        @JvmStatic
        fun N(function: Function2<*, *, *>, receiver: ResumeTarget, completion: ResumeTarget) {
            try {
                val continuation = CoroutineStarter.intercepted(CoroutineStarter.createUnintercepted(completion, receiver, function))
                DispatchedResume.resumeCancellable(continuation, Unit, null)
            } catch (exception: Throwable) {
                completion.resumeWith(ResultUtils.createFailure(exception))
                throw exception
            }
        }


        // Returns the serializer unchanged when its descriptor already allows null, so a nullable
        // serializer is never wrapped twice; otherwise it is wrapped in NullableSerializer.
        @JvmStatic
        fun n(serializer: SerializationStrategy): SerializationStrategy {
            return if (!serializer.descriptor.isNullable) NullableSerializer(serializer) else serializer
        }

        @JvmStatic
        fun a(elementSerializer: SerializationStrategy): CollectionSerializer {
            return CollectionSerializer(elementSerializer, 0)
        }

        @JvmStatic
        fun b(keySerializer: SerializationStrategy, valueSerializer: SerializationStrategy): KeyValueSerializer {
            return KeyValueSerializer(keySerializer, valueSerializer, 1)
        }

        // Formats leniently: each %s in template is replaced, left to right, by the next
        // argument's string form, nulls become "null", a throwing toString becomes a marker string
        // after a warning log, and arguments left after the placeholders run out are appended in
        // square brackets. For example c("x=%s y=%s", 1) gives "x=1 y=%s", and c("x=%s", 1, 2)
        // gives "x=1 [2]".
        @JvmStatic
        fun c(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Convert null to "null" and other objects to string
            for (i in args.indices) {
                val arg = args[i]
                values[i] = if (arg == null) "null" else try {
                    arg.toString()
                } catch (e: Exception) {
                    // Defensive: ensure we proceed even if toString() throws
                    val printableObject = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    val logger = Logger.getLogger("com.google.common.base.Strings")
                    val level = Level.WARNING
                    val message = "Exception during lenientFormat for $printableObject"
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", message, e)
                    "<$printableObject threw ${e.javaClass.name}>"
                }
            }

            // Build the formatted string
            val builder = StringBuilder(template.length + args.size * 16)
            var templateStart = 0
            var i = 0

            // Stops at whichever runs out first, arguments or %s placeholders; templateStart moves
            // past each consumed %s by its two characters.
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template.substring(templateStart, placeholderStart))
                builder.append(args[i])
                templateStart = placeholderStart + 2
                i++
            }

            // Append the rest of the template string
            builder.append(template.substring(templateStart))

            // Append any remaining arguments
            if (i < args.size) {
                // Leftover arguments are joined with ", " inside " [" and "]", so leftover 2 and 3
                // give " [2, 3]".
                builder.append(" [").append(args[i++])
                while (i < args.size) {
                    builder.append(", ").append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        @JvmStatic
        fun d(view: View) {
            // Walks the views yielded by the block, giving each one a tag holder if it has none
            val block = AllViewsBlock(view, null)
            // The block is installed as the iterator's first step, so each hasNext or next call
            // runs the block until it yields the next view, one view at a time.
            val iterator = SequenceBuilder(0)
            iterator.nextStep = CoroutineStarter.createUnintercepted(iterator, iterator, block)
            while (iterator.hasNext()) {
                val v = iterator.next() as View
                // A tag of any other type under this id fails the cast with ClassCastException; a
                // view without a holder gets a new TagHolder stored under the same id before its
                // listeners are read.
                val obj = v.getTag(R.id.pooling_container_listener_holder_tag) as TagHolder? ?: run {
                    val holder = TagHolder()
                    v.setTag(R.id.pooling_container_listener_holder_tag, holder)
                    holder
                }
                val tagList = obj.listeners
                // Newest listener first, each told that the view is released.
                for (lastIndex in tagList.lastIndex downTo 0) {
                    (MiscHelpers.castElement(tagList[lastIndex]) as PoolingContainerListener).onRelease()
                }
            }
        }

        @JvmStatic
        fun E(receiver: kotlin.jvm.internal.i0_2) {

            ResponseStreamMapper.INSTANCE




        }

        // Colors and bolds the first occurrence of text in the view's text, with a color chosen by
        // text: "&" and "*" each have their own color and any other string the default one. text
        // must occur in the view's text, because indexOf gives -1 otherwise and setSpan rejects
        // that range.
        @JvmStatic
        fun j(textView: TextView, text: String) {
            val hashTag: String = when (text) {
                "&" -> "#61C9B1"
                "*" -> "#E44F4F"
                else -> "#A0D7E7"
            }
            val textToHighlight: String = text
            val highlightedText = SpannableString(textView.text)
            val fullText = textView.text
            val startIndex = fullText.indexOf(textToHighlight)
            val endIndex = startIndex + textToHighlight.length
            val colorSpan = ForegroundColorSpan(Color.parseColor(hashTag))
            highlightedText.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            highlightedText.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = highlightedText
        }

        // Divides p by q and rounds by mode using only integers: the truncated quotient is kept or
        // moved one step away from it in the direction of signum. For example 7/2 gives 4 under
        // HALF_EVEN and 3 under HALF_DOWN, and -7/2 gives -4 under FLOOR.
        @JvmStatic
        fun k(p: Int, q: Int, mode: RoundingMode): Int {
            // A zero divisor throws before the division, with the same message as plain integer
            // division.
            if (q == 0) {
                throw ArithmeticException("/ by zero")
            }

            val div = p / q
            // rem carries the sign of p, since / truncates toward zero; a zero remainder means the
            // quotient is exact and every mode, UNNECESSARY included, returns it unchanged.
            val rem = p - q * div

            if (rem == 0) {
                return div
            }

            // 1 when p and q have the same sign, -1 otherwise
            val signum = 1 or ((p xor q) shr 31)

            // increment decides whether div moves one step toward signum: DOWN never moves, UP
            // always moves away from zero, FLOOR moves only for negative quotients and CEILING
            // only for positive ones.
            val increment: Boolean = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // rem is nonzero whenever this branch is reached, so UNNECESSARY always throws
                    // here.
                    if (rem != 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }

                RoundingMode.DOWN -> false

                RoundingMode.FLOOR -> (signum < 0)

                RoundingMode.UP -> true

                RoundingMode.CEILING -> (signum > 0)

                RoundingMode.HALF_DOWN,
                RoundingMode.HALF_UP,
                RoundingMode.HALF_EVEN -> {
                    val absRem = abs(rem)
                    // cmpRemToHalf compares |rem| with |q| - |rem|: zero is an exact tie and
                    // positive means the remainder is past half. For 7/2 both sides are 1, a tie,
                    // and HALF_EVEN then moves the odd 3 to 4.
                    val cmpRemToHalf = absRem - (abs(q) - absRem)

                    // Ties move only for HALF_UP, or for HALF_EVEN when div is odd; HALF_DOWN
                    // keeps div.
                    if (cmpRemToHalf == 0) {
                        mode == RoundingMode.HALF_UP ||
                                (mode == RoundingMode.HALF_EVEN && (div and 1) != 0)
                    } else {
                        cmpRemToHalf > 0
                    }
                }

                else -> throw AssertionError()
            }
            // signum is 1 or -1, so the result is at most one away from the truncated quotient.
            return if (increment) div + signum else div
        }

        // Looks up a field declared directly on clazz, not an inherited one, and turns a missing
        // name into an AssertionError wrapping the NoSuchFieldException; a found field goes into a
        // TypedHolder.
        @JvmStatic
        fun m(clazz: Class<*>, fieldName: String): TypedHolder {
            try {
                val field = clazz.getDeclaredField(fieldName)
                return TypedHolder(field)
            } catch (e: NoSuchFieldException) {
                throw AssertionError(e)
            }
        }

        // Returns the wrapper cached in refHolder.delegate when it wraps the same SQLiteDatabase,
        // so repeated calls with one database share one wrapper; a different database replaces the
        // cached wrapper. The delegate must be null or a DatabaseWrapper, since the cast fails on
        // any other type.
        @JvmStatic
        fun q(refHolder: MultiAdapter, sqLiteDatabase: SQLiteDatabase): DatabaseWrapper {
            val obj = refHolder.delegate as DatabaseWrapper?
            if (obj != null && obj.database == sqLiteDatabase) {
                return obj
            }
            val wrapper = DatabaseWrapper(sqLiteDatabase)
            refHolder.delegate = wrapper
            return wrapper
        }

        // Base-2 logarithm of a positive x, rounded by mode; zero or negative x fails require with
        // IllegalArgumentException. For x = 5, FLOOR gives 2 and CEILING gives 3; for x = 8 both
        // give 3.
        @JvmStatic
        fun t(x: Int, mode: RoundingMode): Int {
            require(x > 0) { "x ($x) must be > 0" }
            return when (mode) {
                RoundingMode.UNNECESSARY -> {
                    val isPositive = x > 0
                    // x and (x - 1) clears the lowest set bit, so it is zero only for powers of
                    // two: 8 passes and gives 3, while 6 throws.
                    val isPowerOfTwo = (x and (x - 1)) == 0
                    val condition = isPositive and isPowerOfTwo

                    if (!condition) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }

                    // 31 minus the leading zero count is the index of the highest set bit, which
                    // is floor(log2 x): 5 has 29 leading zeros, giving 2.
                    31 - Integer.numberOfLeadingZeros(x)
                }

                RoundingMode.FLOOR, RoundingMode.DOWN -> {
                    31 - Integer.numberOfLeadingZeros(x)
                }

                RoundingMode.CEILING, RoundingMode.UP -> {
                    // Using x - 1 makes exact powers land on their own exponent: x = 8 gives 32 -
                    // 29 = 3, x = 9 gives 32 - 28 = 4, and x = 1 gives 32 - 32 = 0.
                    32 - Integer.numberOfLeadingZeros(x - 1)
                }

                RoundingMode.HALF_EVEN, RoundingMode.HALF_UP, RoundingMode.HALF_DOWN -> {
                    // All three half modes share one branch, because no int lies exactly on the
                    // halfway point between two powers of two, so there is never a tie to break.
                    val leadingZeros = Integer.numberOfLeadingZeros(x)
                    // The constant is sqrt(2) scaled to the unsigned 32-bit range, the halfway point between powers of two
                    val cmp = (-0x4afb0ccd ushr leadingZeros) - x
                    val log2FloorResult = 31 - leadingZeros
                    // The threshold is shifted to x's bit length, so cmp is negative exactly when
                    // x is above it; that sign bit, taken by ushr 31, adds 1 to the floor result.
                    val toAdd = cmp.ushr(31)

                    log2FloorResult + toAdd
                }

                else -> throw AssertionError()
            }
        }

    }
}
