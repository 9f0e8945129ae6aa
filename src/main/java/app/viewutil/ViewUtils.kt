/*
 * Helpers for Android views and a few small adapters. Subscription-plan screens are styled by
 * matching each view's id against the selected plan type ("monthly", "yearly" or "lifetime"). Key
 * events are routed through activities, dialogs and views, with reflective fallbacks below API 28.
 * Other helpers wrap serialization lookups, byte-buffer reads, tree-node streams and view tags.
 * The key-dispatch path shares four mutable fields that cache two reflective lookups, so each
 * lookup runs once and its result, even a failed one, is reused; all other functions are
 * independent and need no call order.
 */
package app.viewutil

import ads.AdFactory
import ai.ByteStore
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.core.content.ContextCompat
import app.widget.DebouncedClickListener
import com.brivotra.android.milestone.R
import com.google.android.material.textfield.TextInputEditText
import com.brivotra.android.milestone.model.firebase.MiscUtils
import androidx.activity.OnBackPressedDispatcherOwner
import search.SearchService
import io.ktor.utils.io.WriterJob
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.writer
import java.io.EOFException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import oh.SerializationErrors
import androidx.core.view.KeyEventDispatcher.Component as KeyEventDispatcher
import p0.UnhandledKeyEventTag
import p0.ViewCompat
import androidx.navigation.NavController
import w1.ViewSequenceTransform
import yf.ByteBufferChunk
import kotlinx.coroutines.CoroutineScope
import zh.ChainIterator
import zh.ResponseNode
import zh.TreeNode

object ViewUtils {

// Shortest time between two handled taps of a click set through setClickListener.
const val CLICK_INTERVAL_MS = 500

/**
 * Set to true after the first attempt to find onMenuKeyEvent on an action bar class. From then on
 * onMenuKeyEventMethod is reused as it stands, even when it is null, and the lookup is keyed on
 * the first action bar class seen.
 */
var menuKeyChecked = false

/**
 * Cached reflective handle to the action bar's onMenuKeyEvent(KeyEvent); it stays null when that
 * class has no such public method.
 */
var onMenuKeyEventMethod: Method? = null

/**
 * Set to true after the first attempt to read Dialog's private mOnKeyListener field, so a failed
 * lookup is not retried.
 */
var dialogListenerChecked = false

/**
 * Made accessible once, when it is found, so later reads need no setup.
 */
var dialogOnKeyListenerField:Field? = null

/**
 * A null handler gives null rather than a proxy. Otherwise every call on the returned object's
 * interface goes to handler.invoke; type must be an interface, or newProxyInstance throws
 * IllegalArgumentException.
 */
fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
    if (handler == null) return null
    // class loader of this file's classes
    return type.cast(Proxy.newProxyInstance(object {}.javaClass.classLoader, arrayOf(type), handler))
}

/**
 * Zero passes. For example value -1 with name "count" throws "count cannot be negative but was:
 * -1".
 */
fun checkNotNegative(value: Int, name: String) {
    if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
}

/**
 * Needs a no-argument constructor that is accessible; a private one fails with
 * IllegalAccessException, which is wrapped. A class that is not a ViewModel fails with an
 * unwrapped ClassCastException, and an exception thrown inside the constructor surfaces as an
 * unwrapped InvocationTargetException.
 */
fun createViewModel(modelClass: Class<*>): ViewModel {
    return try {
        modelClass.getDeclaredConstructor().newInstance() as ViewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}

fun handleUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
    // static registries are read but not used here
    val weakViews = ViewCompat.weakViews
    // On API 28 and above nothing below runs and the result is false.
    var handled = false
    if (Build.VERSION.SDK_INT < 28) {
        val viewsWithListeners = UnhandledKeyEventTag.viewsWithListeners
        // Per-view state is kept in a view tag and created lazily with every slot empty.
        var tag = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventTag?
        if (tag == null) {
            tag = UnhandledKeyEventTag()
            tag.listenerViews = null
            tag.capturedKeys = null
            tag.lastEvent = null
            view.setTag(R.id.tag_unhandled_key_event_manager, tag)
        }
        val lastEvent = tag.lastEvent
        // The weak reference to the last event makes a repeated call with the same KeyEvent object
        // do nothing and return false, so one event is processed once per view without keeping it
        // alive.
        if (lastEvent == null || lastEvent.get() !== event) {
            tag.lastEvent = WeakReference(event)
            if (tag.capturedKeys == null) {
                tag.capturedKeys = SparseArray()
            }
            val capturedKeys = tag.capturedKeys!!
            var reference: Reference<*>? = null
            // A key release ends the capture: the entry for its key code is taken out, so later
            // events for that key find no target until a new one is stored.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    reference = capturedKeys.valueAt(index) as WeakReference<*>?
                    capturedKeys.removeAt(index)
                }
            }
            // For any other action the entry is only read and left in place.
            if (reference == null) {
                reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            // A capture entry marks the event as handled even when its view has been collected or
            // is detached; listeners are offered the event only when the view is attached and has
            // a non-empty listener list.
            if (reference != null) {
                val target = reference.get() as View?
                if (target != null && target.isAttachedToWindow) {
                    val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                    if (listeners != null) {
                        val last = listeners.size - 1
                        if (last >= 0) {
                            ViewCompat.offerToListeners(target, event)
                        }
                    }
                }
                handled = true
            }
        }
    }
    return handled
}

/**
 * Sets a click action that ignores a second tap within [CLICK_INTERVAL_MS] of the last one it ran.
 */
fun setClickListener(view: View, action: (View) -> Unit) {
    // Replaces any click listener the view already had.
    view.setOnClickListener(DebouncedClickListener(action, CLICK_INTERVAL_MS))
}

/**
 * Passes the query ss, together with fixed arguments, to SearchService.search and returns its
 * result unchanged.
 */
fun searchVideos(service:SearchService,ss:String)= service.search("YOUR_API_KEY","YOUR_SEARCH_ENGINE_ID",ss,"@","image","w1","watch",
    "https://www.youtube.com/watch","1","active")

/**
 * Only the price view whose id matches type gets the Selected style. Every other case, including a
 * null or unknown type or an unrelated id, gets the plain style; for example yearlyPlanPrice with
 * "yearly" is Selected and with null is plain.
 */
fun bindSelectedSubtitle(textView:TextView,type:String?){
    textView.setTextAppearance(
        if (textView.id == R.id.monthlyPlanPrice && type == "monthly") R.style.TextAppearance_Plan_Price_Selected
        else if ((textView.id == R.id.monthlyPlanPrice && type == "yearly") ||
            (textView.id == R.id.monthlyPlanPrice && type == "lifetime")) R.style.TextAppearance_Plan_Price
        else if (textView.id == R.id.yearlyPlanPrice && type == "yearly") R.style.TextAppearance_Plan_Price_Selected
        else if ((textView.id == R.id.yearlyPlanPrice && type == "monthly") ||
            (textView.id == R.id.yearlyPlanPrice && type == "lifetime")) R.style.TextAppearance_Plan_Price
        else if (textView.id == R.id.lifetimePlanPrice && type == "lifetime") R.style.TextAppearance_Plan_Price_Selected
        else if (textView.id == R.id.lifetimePlanPrice && type == "monthly") R.style.TextAppearance_Plan_Price
        else if (textView.id == R.id.lifetimePlanPrice && type == "yearly") R.style.TextAppearance_Plan_Price
        else R.style.TextAppearance_Plan_Price
    )
}

/**
 * Same matching as bindSelectedSubtitle, applied to the plan name views and the Name styles.
 */
fun bindSelectedTitle(textView:TextView,type:String?){
    textView.setTextAppearance(
        if (textView.id == R.id.monthlyPlanName && type == "monthly") R.style.TextAppearance_Plan_Name_Selected
        else if ((textView.id == R.id.monthlyPlanName && type == "yearly") ||
            (textView.id == R.id.monthlyPlanName && type == "lifetime")) R.style.TextAppearance_Plan_Name
        else if (textView.id == R.id.yearlyPlanName && type == "yearly") R.style.TextAppearance_Plan_Name_Selected
        else if ((textView.id == R.id.yearlyPlanName && type == "monthly") ||
            (textView.id == R.id.yearlyPlanName && type == "lifetime")) R.style.TextAppearance_Plan_Name
        else if (textView.id == R.id.lifetimePlanName && type == "lifetime") R.style.TextAppearance_Plan_Name_Selected
        else if (textView.id == R.id.lifetimePlanName && type == "monthly") R.style.TextAppearance_Plan_Name
        else if (textView.id == R.id.lifetimePlanName && type == "yearly") R.style.TextAppearance_Plan_Name
        else R.style.TextAppearance_Plan_Name
    )
}

/**
 * Same matching as bindSelectedSubtitle, applied to the plan period views and the Period styles.
 */
fun bindSelectedValue(textView:TextView,type:String?){
    textView.setTextAppearance(
        if (textView.id == R.id.monthlyPlanPeriod && type == "monthly") R.style.TextAppearance_Plan_Period_Selected
        else if ((textView.id == R.id.monthlyPlanPeriod && type == "yearly") ||
            (textView.id == R.id.monthlyPlanPeriod && type == "lifetime")) R.style.TextAppearance_Plan_Period
        else if (textView.id == R.id.yearlyPlanPeriod && type == "yearly") R.style.TextAppearance_Plan_Period_Selected
        else if ((textView.id == R.id.yearlyPlanPeriod && type == "monthly") ||
            (textView.id == R.id.yearlyPlanPeriod && type == "lifetime")) R.style.TextAppearance_Plan_Period
        else if (textView.id == R.id.lifetimePlanPeriod && type == "lifetime") R.style.TextAppearance_Plan_Period_Selected
        else if (textView.id == R.id.lifetimePlanPeriod && type == "monthly") R.style.TextAppearance_Plan_Period
        else if (textView.id == R.id.lifetimePlanPeriod && type == "yearly") R.style.TextAppearance_Plan_Period
        else R.style.TextAppearance_Plan_Period
    )
}

/**
 * The matching layout gets bg_plan_selected and the other two get bg_plan. Unlike the text
 * binders, an unknown id or a null or unknown type sets the background to null, which removes any
 * background the layout had.
 */
fun bindSelectedLayout(constraint:ConstraintLayout,type:String?){
    constraint.background =
        if (constraint.id == R.id.monthlyPlanLayout && type == "monthly") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan_selected) else
        if (constraint.id == R.id.monthlyPlanLayout && type == "yearly") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan) else
        if (constraint.id == R.id.monthlyPlanLayout && type == "lifetime") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan) else
        if (constraint.id == R.id.yearlyPlanLayout && type == "yearly") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan_selected) else
        if (constraint.id == R.id.yearlyPlanLayout && type == "monthly") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan) else
        if (constraint.id == R.id.yearlyPlanLayout && type == "lifetime") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan) else
        if (constraint.id == R.id.lifetimePlanLayout && type == "lifetime") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan_selected) else
        if (constraint.id == R.id.lifetimePlanLayout && type == "monthly") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan) else
        if (constraint.id == R.id.lifetimePlanLayout && type == "yearly") ContextCompat.getDrawable(constraint.context,
            R.drawable.bg_plan) else null

}

/**
 * The parameter order is reversed from the other binders. A combination that matches no branch,
 * such as a null type, leaves visibility as it was. INVISIBLE keeps the badge's layout space, so
 * the plan cards do not shift.
 */
fun bindSelectedIcon(type:String?,imageView:ImageView) {
    if (imageView.id == R.id.lifetimePlanBadge && type == "lifetime") {
        imageView.visibility = View.VISIBLE
    } else if (imageView.id == R.id.lifetimePlanBadge && type == "yearly") {
        imageView.visibility = View.INVISIBLE
    } else if (imageView.id == R.id.lifetimePlanBadge && type == "monthly") {
        imageView.visibility = View.INVISIBLE
    } else if (imageView.id == R.id.yearlyPlanBadge && type == "yearly") {
        imageView.visibility = View.VISIBLE
    } else if (imageView.id == R.id.yearlyPlanBadge && type == "monthly") {
        imageView.visibility = View.INVISIBLE
    } else if (imageView.id == R.id.yearlyPlanBadge && type == "lifetime") {
        imageView.visibility = View.INVISIBLE
    } else if (imageView.id == R.id.monthlyPlanBadge && type == "monthly") {
        imageView.visibility = View.VISIBLE
    } else if (imageView.id == R.id.monthlyPlanBadge && type == "yearly") {
        imageView.visibility = View.INVISIBLE
    } else if (imageView.id == R.id.monthlyPlanBadge && type == "lifetime") {
        imageView.visibility = View.INVISIBLE
    }
}


/**
 * Uses the factory of the tree's root when that root is a ResponseNode with a non-null factory.
 * Otherwise a new AdFactory over a new ByteStore is built on each call.
 */
fun getLinkedBuffer(node: TreeNode): AdFactory = (node.root() as? ResponseNode)?.factory ?: AdFactory(
    ByteStore())

fun readBytesInto(chunk:ByteBufferChunk, destination:ByteArray, destinationOffset:Int, length:Int) {
    val readPosition = chunk.readPosition
    // Available bytes are writePosition minus readPosition. For example read 4 and write 10 leave
    // 6, so a length of 8 throws before anything is copied or consumed.
    if (chunk.writePosition - readPosition < length) throw EOFException("Not enough bytes to read a byte array of size $length.")

    // Array-backed buffers are copied directly, and arrayOffset is added because the buffer may
    // start partway into its array.
    if (chunk.memory.hasArray() && !chunk.memory.isReadOnly) {
        System.arraycopy(chunk.memory.array(), chunk.memory.arrayOffset() + readPosition, destination, destinationOffset, length)
    } else {
        // Other buffers are read through a duplicate, so the shared buffer's own position is never
        // moved.
        chunk.memory.duplicate().apply { position(readPosition) }.get(destination, destinationOffset, length)
    }
    // The read position advances only after a successful copy.
    chunk.discard(length)
}


fun dispatchKeyEventCompat(dispatcher:KeyEventDispatcher?, v:View?, cb:Window.Callback?, kv:KeyEvent):Boolean{
    var handled = false
    // With no dispatcher the event counts as unhandled.
    if (dispatcher == null) return false
    // From API 28 the platform path is used as is; the branches below exist for older releases
    // only.
    if (Build.VERSION.SDK_INT >= 28) return dispatcher.superDispatchKeyEvent(kv)
    // Activity order: note user interaction, let the action bar take the menu key, then the
    // window, then unhandled-key listeners on the decor view, and finally KeyEvent.dispatch back
    // into the activity's own key callbacks.
    if (cb is Activity) {
        cb.onUserInteraction()
        val window = cb.window
        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            val actionBar = cb.actionBar
            if (kv.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                // The lookup is skipped after the first try, and a missing method leaves the field
                // null so the action bar step is passed over.
                if (!menuKeyChecked) {
                    try {
                        onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                            "onMenuKeyEvent",
                            KeyEvent::class.java,
                        )
                    } catch (e: NoSuchMethodException) {
                    }
                    menuKeyChecked = true
                }
                val method = onMenuKeyEventMethod
                if (method != null) {
                    try {
                        val result = method.invoke(actionBar, kv)
                        // A null result keeps handled false; any other result must be a Boolean.
                        if (result != null) {
                            handled = result as Boolean
                        }
                    } catch (e: IllegalAccessException) {
                    } catch (e: InvocationTargetException) {
                    }
                }
                // Only the menu key can end dispatch here; other keys go on to the window.
                if (handled) return true
            }
        }
        if (window.superDispatchKeyEvent(kv)) return true
        val decorView = window.decorView
        return ViewCompat.dispatchUnhandledKeyEvent(decorView, kv) ||
                kv.dispatch(
                    cb,
                    decorView?.keyDispatcherState,
                    cb,
                )
    }
    // A dialog's own key listener gets the first chance, read from a private field because Dialog
    // has no public getter for it.
    if (cb is Dialog) {
        if (!dialogListenerChecked) {
            try {
                dialogOnKeyListenerField =
                    Dialog::class.java.getDeclaredField("mOnKeyListener")
                dialogOnKeyListenerField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            dialogListenerChecked = true
        }
        val field = dialogOnKeyListenerField
        val listener: DialogInterface.OnKeyListener? = if (field != null) {
            try {
                field.get(cb) as DialogInterface.OnKeyListener?
            } catch (e: IllegalAccessException) {
                null
            }
        } else {
            null
        }
        if (listener == null || !listener.onKey(cb, kv.keyCode, kv)) {
            // The dialog must have a window at this point, or the non-null assertion throws.
            val window = cb.window!!
            if (!window.superDispatchKeyEvent(kv)) {
                val decorView = window.decorView
                if (!ViewCompat.dispatchUnhandledKeyEvent(decorView, kv)) {
                    return kv.dispatch(
                        cb,
                        decorView?.keyDispatcherState,
                        cb,
                    )
                }
            }
        }
        // Reached whenever the listener, the window or an unhandled-key listener consumed the
        // event.
        return true
    }
    // For any other callback, unhandled-key listeners on v run first and the dispatcher's default
    // handling second.
    return (v != null && ViewCompat.dispatchUnhandledKeyEvent(v, kv)) || dispatcher.superDispatchKeyEvent(kv)
}

fun findNavControllerActionBar(view: View): NavController {
    // Walks from the view through each value the NEXT_VIEW step yields until it gives null, and
    // takes the first non-null result of NAV_CONTROLLER. If none is found it throws
    // IllegalStateException naming the view.
    return generateSequence(view, ViewSequenceTransform.NEXT_VIEW)
        .mapNotNull(ViewSequenceTransform.NAV_CONTROLLER)
        .firstOrNull() as NavController?
        ?:error("View $view does not have a NavController set")
}

fun decodePolymorphic(serializer: PolymorphicSerializer<*>, decoder: Decoder, klassName: String?): DeserializationStrategy<*> {
    // The cast to KClass<Any> is unchecked and only lets the module lookup compile. A failed
    // lookup ends in throwSubtypeNotRegistered with the requested name and the base class.
    val baseClass = serializer.baseClass
    // The module's getPolymorphic tries the named subtype first, then the default provider.
    return decoder.serializersModule.getPolymorphic(baseClass as KClass<Any>, klassName)
        ?: SerializationErrors.throwSubtypeNotRegistered(klassName, baseClass)
}

fun encodePolymorphic(serializer: PolymorphicSerializer<*> , encoder: Encoder, value: Any): SerializationStrategy<Any> {
    val module = encoder.serializersModule
    val baseClass = serializer.baseClass
    // The lookup uses the value's runtime class; a result that is not a SerializationStrategy<Any>
    // counts as not found.
    val actualSerializer = module.getPolymorphic(baseClass as KClass<Any>, value) as? SerializationStrategy<Any>

    // Anonymous classes have no simple name, so the full class string is used in the error
    // instead.
    return actualSerializer ?: SerializationErrors.throwSubtypeNotRegistered(value::class.simpleName ?: value::class.toString(), serializer.baseClass)
}


/**
 * A thin extension around Ktor's writer that returns the WriterJob whose channel the block fills.
 * With autoFlush set, written bytes are flushed without waiting for an explicit flush.
 */
fun CoroutineScope.launchByteChannel(
    coroutineContext: CoroutineContext,
    autoFlush: Boolean,
    block: suspend WriterScope.() -> Unit
): WriterJob =
    // The channel is closed when the block completes, with the failure if it failed.
    writer(coroutineContext, autoFlush, block)


/**
 * Stores the owner under the view's back-pressed-dispatcher tag id, replacing any earlier owner,
 * so code that reads that tag id from this view finds it.
 */
fun setBackPressedDispatcherOwner(view:View,onBackPressedDispatcherOwner:OnBackPressedDispatcherOwner){
    view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner,onBackPressedDispatcherOwner)
}



fun bindPriceText(textView:TextView,discountPrice:String?,price:String?,selectedMembershipType:String?){
    val limitDate = LocalDate.parse("2024-12-25")
    val presentDate = LocalDate.now()

    // The comparison is strict, so on the cutoff day itself the discount text is still shown. The
    // current date comes from the device's default time zone.
    if(presentDate > limitDate){
        textView.apply{
            gravity = Gravity.CENTER
            // Only "monthly" guards a blank price, showing empty text. A null or unknown type
            // leaves the text unchanged, but the view is still centred.
            when(selectedMembershipType){
                "monthly"->
                    text = if(price.isNullOrBlank()) "" else context.getString(R.string.price_per_month)+price

                "yearly"->text = context.getString(R.string.price_per_year)+price

                "lifetime"->text = context.getString(R.string.price_lifetime)+price
            }
        }
    }else{
        textView.text = discountPrice
    }
}

/**
 * Returns a lazy, sequential stream of unknown size over the nodes ChainIterator yields for the
 * type.
 */
fun <T> streamOf(node: TreeNode, type: Class<T>): Stream<T> =
    StreamSupport.stream(Spliterators.spliteratorUnknownSize(ChainIterator(node, type), 273), false)

fun updateValidationState(
    textInputEditText: TextInputEditText,
    warningText: TextView,
    isValid: Boolean,
    isPasswordField: Boolean?
) {
    // A valid input shows the check icon at the end edge and hides the warning. INVISIBLE keeps
    // the warning's space, so the form does not jump.
    if (isValid) {
        textInputEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.ic_input_valid,0)
        warningText.visibility = View.INVISIBLE
    } else {
        // All compound drawables are cleared, not only the end one.
        textInputEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // A null isPasswordField counts as false, so it shows the email-format warning.
        if(isPasswordField == true){
            MiscUtils.setTextFromResource(warningText , R.string.password_rule_warning)
        }else{
            warningText.text = warningText.context.getString(R.string.email_format_warning)
        }

        warningText.visibility = View.VISIBLE
    }
}
}
