/*
 * Binds a reminder settings form whose inputs receive no model values. onFieldChange returns
 * false, so within this class only invalidateAll sets flags after init. executeBindings takes and
 * clears the flags under the lock, restyles the root background, passes null to each input, and
 * attaches four listeners on a full refresh.
 */
package app.ui.binding

import binding.BindingMapper

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import callback.BindingCallback
import app.color.GraphResponseHelper
import handler.BindingHandler

/**
 * Slot 1 fills the base class's ConstraintLayout, and slots 2 to 6 fill its five EditText
 * properties, with slot 6 passed before slot 5. Slot 0 is read only in init.
 */
class ReminderSettingsBinding private constructor(
    view: View,
    os: Array<Any?>
) : EditFormBindingBase(null, view, os[1] as ConstraintLayout,
                                                os[2] as EditText,
                                                os[3] as EditText,
                                                os[4] as EditText,
                                                os[6] as EditText,
                                                os[5] as EditText) {

    companion object {

        /**
         * These are slots 7 to 50, for views that have no bound property in this class.
         */
        @JvmField
        val viewIndexById = SparseIntArray().apply {
            put(2131364544, 7)
            put(2131361922, 8)
            put(2131362999, 9)
            put(2131362788, 10)
            put(2131362785, 11)
            put(2131362791, 12)
            put(2131362787, 13)
            put(2131362790, 14)
            put(2131364353, 15)
            put(2131364352, 16)
            put(2131364355, 17)
            put(2131364515, 18)
            put(2131362621, 19)
            put(2131363729, 20)
            put(2131362893, 21)
            put(2131362895, 22)
            put(2131362894, 23)
            put(2131363731, 24)
            put(2131363730, 25)
            put(2131363732, 26)
            put(2131363740, 27)
            put(2131363743, 28)
            put(2131363741, 29)
            put(2131363739, 30)
            put(2131362617, 31)
            put(2131364384, 32)
            put(2131363387, 33)
            put(2131364616, 34)
            put(2131364742, 35)
            put(2131364509, 36)
            put(2131362865, 37)
            put(2131363948, 38)
            put(2131364626, 39)
            put(2131364625, 40)
            put(2131364627, 41)
            put(2131362903, 42)
            put(2131362196, 43)
            put(2131364624, 44)
            put(2131364631, 45)
            put(2131364630, 46)
            put(2131363366, 47)
            put(2131363365, 48)
            put(2131362634, 49)
            put(2131363949, 50)
        }
    }

    /**
     * The callback objects are built once with the binding. They are attached only in the 0x4
     * branch of executeBindings.
     */
    val firstSwitchListener = ReminderFieldListener(this, 0)
    val dateClickListener = BindingCallback(this, 24)
    val touchListener = BindingHandler(this, 22)
    val secondSwitchListener = ReminderFieldListener(this, 1)

    /**
     * Starting at -1 keeps hasPendingBindings() true until the invalidateAll() call in init sets the flags to 0x4.
     */
    var dirtyFlags: Long = -1L

    /**
     * The 51 passed here is one past the highest slot in viewIndexById, which is 50.
     */
    constructor(view: View) : this(view, BindingMapper.mapBindings(view, 51, null, viewIndexById))

    /**
     * invalidateAll runs last, after all input properties and the slot-0 layout have had their
     * tags cleared.
     */
    init {
        root.setTag(null)
        titleInput.setTag(null)
        memoInput.setTag(null)
        dateInput.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        timeInput.setTag(null)
        urlInput.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Any nonzero flags count as pending, including the starting value -1.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }

    /**
     * Writing 0x4 replaces any earlier bits. 0x4 passes all three masks in executeBindings (0x7,
     * 0x5 and 0x4), so a full refresh runs every branch.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean = false

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // The background resource is set before getBackground is called, so the color filter lands
        // on the newly set drawable.
        if ((dirtyFlags and 0x7L) != 0L) {
            val constraint: View = this.root
            constraint.setBackgroundResource(2131231210)
            val background = constraint.getBackground()
            val context = constraint.getContext()
            background.setColorFilter(GraphResponseHelper.getColorFilter(context, "", ""))
        }
        // Mask 0x5 includes the full-refresh bit 0x4, so the null writes and text appearance calls
        // run on every full refresh.
        if ((dirtyFlags and 0x5L) != 0L) {
            f3.f_2.w(this.titleInput, null)
            f3.f_2.w(this.memoInput, null)
            GraphResponseHelper.applyTextAppearance(this.memoInput, null)
            f3.f_2.w(this.dateInput, null)
            GraphResponseHelper.applyTextAppearance(this.dateInput, null)
            f3.f_2.w(this.timeInput, null)
            f3.f_2.w(this.urlInput, null)
        }
        // Listeners are attached only on the full refresh that invalidateAll() requests.
        if ((dirtyFlags and 0x4L) != 0L) {
            f3.f_2.x(this.memoInput, this.firstSwitchListener)
            f3.f_2.x(this.dateInput, this.dateClickListener)
            f3.f_2.x(this.timeInput, this.touchListener)
            f3.f_2.x(this.urlInput, this.secondSwitchListener)
        }
    }
}
