/*
 * One class implements many callback interfaces, and the constructor's kind value picks the
 * behaviour in the methods that read it. dispatch maps kinds 5 to 8 to a specific StateListener
 * call and sends every other kind to onResume. onApplyWindowInsets copies insets.getInsets(7) into
 * the view's padding for every kind and returns the insets. The remaining callbacks ignore kind:
 * some do nothing, get throws, apply tests a Cursor for rows, and e writes the shared
 * ListenerAdapter.enabled flag.
 */
package app.listeners

import android.database.Cursor
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import app.belvera.CrashTracker
import com.google.android.gms.tasks.OnFailureListener
import java.util.function.Supplier
import app.state.StateDispatcher
import app.state.StateListener
import app.state.StateSource
import app.support.ListenerAdapter
import billing.BillingResult
import com.facebook.internal.q_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import billing.o_2

/**
 * kind is set once at construction and is read only by dispatch and onApplyWindowInsets.
 */
class MultiPurposeListener(val kind: Int)
    : OnApplyWindowInsetsListener, o_2, MaxAdRevenueListener, StateDispatcher, Consumer<Any>, q_2,
    Supplier<Any>, Function<Any, Boolean>, OnFailureListener {

    /**
     * Example: kind 6 calls topic.onEnd(slot), kind 8 calls onPause with no slot, and kind 0 falls
     * through to onResume; flag is never read.
     */
    override fun dispatch(topic: StateListener, slot: StateSource, flag: Boolean) {
        when (kind) {
            5 -> topic.onStart(slot)
            6 -> topic.onEnd(slot)
            7 -> topic.onCancel(slot)
            8 -> topic.onPause()
            else -> topic.onResume()
        }
    }

    override fun onFailure(exception: Exception) {}

    /**
     * Only the cast has an effect here: a non-Boolean argument throws ClassCastException.
     */
    override fun accept(it: Any) {
        it as Boolean
    }

    override fun d(billingResult: BillingResult, list: MutableList<*>?) {}

    /**
     * Both branches differ only in the value stored; when CrashTracker already tracks
     * ListenerAdapter the write is skipped entirely, so the flag keeps its old value.
     */
    override fun e(enabled: Boolean) {
        // Each flag update is guarded so a failure is reported instead of crashing
        if (enabled) {
            if (!CrashTracker.isTracked(ListenerAdapter::class.java)) {
                try {
                    ListenerAdapter.enabled.set(true)
                } catch (e: Throwable) {
                    CrashTracker.reportCrash(ListenerAdapter::class.java, e)
                }
            }
        } else {
            if (!CrashTracker.isTracked(ListenerAdapter::class.java)) {
                try {
                    ListenerAdapter.enabled.set(false)
                } catch (e: Throwable) {
                    CrashTracker.reportCrash(ListenerAdapter::class.java, e)
                }
            }
        }
    }

    /**
     * Every call throws IllegalStateException, so this Supplier never yields a value.
     */
    override fun get() = throw IllegalStateException()

    override fun onAdRevenuePaid(maxAd: MaxAd) {}

    /**
     * A non-Cursor argument throws ClassCastException; otherwise the result is true when the
     * cursor has at least one row, so count 0 gives false and count 3 gives true.
     */
    override fun apply(value: Any) = (value as Cursor).count > 0

    /**
     * Every kind branch does the same work: the view's padding is replaced by the four sides of
     * insets.getInsets(7), overwriting any padding set earlier.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val inset = insets.getInsets(7)
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
            3 -> {
                val inset = insets.getInsets(7)
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
            11 -> {
                val inset = insets.getInsets(7)
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
            15 -> {
                val inset = insets.getInsets(7)
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
            16 -> {
                val inset = insets.getInsets(7)
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
            17 -> {
                val inset = insets.getInsets(7)
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
            else -> {
                val inset = insets.getInsets(7)
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
        }
        // The insets are returned as received, without consuming any of them.
        return insets
    }
}
