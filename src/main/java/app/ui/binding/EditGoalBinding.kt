/*
 * Keeps a goal entry form in step with SignViewModel. Five observable fields each own one dirty
 * bit, set by onFieldChange() and consumed by executeBindings(). That method re-registers and
 * rereads only the fields whose mask is hit, then writes the matching views. Bit 0x40 from
 * invalidateAll() forces every group, and it is the only trigger for attaching the three listener
 * objects held in fields. The error field also switches hintText between visible and invisible.
 */
package app.ui.binding

import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.f0_2
import androidx.work.e0_2
import app.bridge.EventBridge
import k4.c_2 as AppHelper
import app.signin.SignViewModel
import app.listener.MultiTypeHolder
import binding.BindingMapper
import com.google.android.material.textfield.TextInputEditText
import f3.f_2

/**
 * Binds SignViewModel's five observable fields to the goal form and attaches the three input
 * listeners.
 */
class EditGoalBinding private constructor(view: View, bindings: Array<Any?>) : SelectionFormBaseBinding(null, view, bindings[11] as AutoCompleteTextView, bindings[1] as TextView, bindings[21] as AppCompatButton, bindings[4] as TextInputEditText, bindings[7] as FrameLayout, bindings[2] as ImageView, bindings[15] as AutoCompleteTextView, bindings[20] as AppCompatButton, bindings[3] as TextView) {
    /**
     * Built once per binding from this and a fixed int. It is attached to nameInput in the 0x40
     * block, so every full rebind attaches the same object.
     */
    val nameTextWatcher = MultiTypeHolder(this, 16)

    /**
     * Attached to amountInput in the 0x40 block.
     */
    val emailTextWatcher = EventBridge(this, 22)

    /**
     * Attached to inputField in the 0x40 block.
     */
    val spinnerListener = AppHelper(this, 17)

    /**
     * Every bit starts set until invalidateAll() narrows the flags to 0x40.
     */
    var dirtyFlags: Long = -0x1

    /**
     * Slot 5. Despite its name, it shows addGoalText (registration id 3) and carries
     * nameTextWatcher.
     */
    val nameInput: TextInputEditText
    /**
     * Slot 6. It shows goalAmount (registration id 0) and carries emailTextWatcher.
     */
    val amountInput: TextInputEditText

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        nameInput = bindings[5] as TextInputEditText
        nameInput.setTag(null)
        amountInput = bindings[6] as TextInputEditText
        amountInput.setTag(null)
        inputField.setTag(null)
        iconView.setTag(null)
        titleText.setTag(null)
        hintText.setTag(null)
        // Follows the setTag(null) calls, so none of them can clear the tag it sets on view.
        setRootTag(view)
        // Runs last, after nameInput and amountInput are assigned, because the queued pass writes
        // to both.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending. That includes bits no handler sets, which come only
            // from the initial -1.
            return dirtyFlags != 0L
        }
    }

    /**
     * 0x40 is in every mask executeBindings() tests, and it alone gates the listener block.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops any pending bits. That is harmless only because
            // 0x40 is in every group's mask.
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * A local field id n sets bit 1 shl n and must match the id given to updateLiveDataRegistration() in executeBindings(): 0 goalAmount,
     * 1 goalName, 2 goalIcon, 3 addGoalText, 4 error. Go by the id, not the handler name.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeDataModelGoalName(observable as f0_2<*>?, fieldId)
            }

            1 -> {
                return onChangeDataModelGoalAmount(observable as f0_2<*>?, fieldId)
            }

            2 -> {
                return onChangeDataModelGoalIcon(observable as f0_2<*>?, fieldId)
            }

            3 -> {
                return onChangeDataModelAddGoalText(observable as f0_2<*>?, fieldId)
            }

            4 -> {
                return onChangeDataModelError(observable as f0_2<*>?, fieldId)
            }
        }
        // Ids outside 0..4 return false and leave the flags alone.
        return false
    }

    private fun onChangeDataModelGoalName(dataModelGoalName: f0_2<*>?, fieldId: Int): Boolean {
        // Every handler ignores a fieldId other than 0 and returns false without setting a bit.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x1 is in mask 0x61, the goalAmount group that fills amountInput.
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeDataModelGoalAmount(dataModelGoalAmount: f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x2 is in mask 0x62, the goalName group that fills inputField.
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeDataModelGoalIcon(dataModelGoalIcon: f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x4 triggers the goalIcon group, mask 0x64.
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeDataModelAddGoalText(dataModelAddGoalText: f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x8 triggers the addGoalText group, mask 0x68, which is written to nameInput.
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeDataModelError(dataModelError: f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x10 triggers the error group, mask 0x70, which drives hintText and titleText.
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            // Clearing inside the lock means a change that arrives during this pass sets its bit
            // for the next pass.
            dirtyFlags = 0L
        }
        var dataModelError: f0_2<*>? = null
        var dataModelAddGoalText: f0_2<*>? = null
        var dataModelGoalName: f0_2<*>? = null
        var dataModelGoalAmount: f0_2<*>? = null
        var dataModelGoalIcon: f0_2<*>? = null
        var dataModelErrorGetValue: String? = null
        var uRIGoalIcon: Uri? = null
        var dataModelAddGoalTextGetValue: String? = null
        var dataModelGoalAmountGetValue: String? = null
        var dataModelGoalNameGetValue: String? = null
        var boyu = 0
        // Read once per pass. A null dataModel makes every ?. read null, and each group that runs
        // then registers null.
        val dataModel: SignViewModel? = this.dataModel
        // Every write mask below is a subset of 0x7f, so when this fails nothing is read or
        // written.
        if ((flags and 0x7fL) != 0L) {

            if ((flags and 0x61L) != 0L) {

                dataModelGoalAmount = dataModel?.goalAmount
                updateLiveDataRegistration(0, dataModelGoalAmount)

                if (dataModelGoalAmount != null) {
                    // read dataModel.goalAmount.getValue()
                    dataModelGoalAmountGetValue = dataModelGoalAmount!!.d() as String?
                }
            }
            if ((flags and 0x62L) != 0L) {

                dataModelGoalName = dataModel?.goalName
                updateLiveDataRegistration(1, dataModelGoalName)

                if (dataModelGoalName != null) {
                    // read dataModel.goalName.getValue()
                    dataModelGoalNameGetValue = dataModelGoalName!!.d() as String?
                }
            }
            if ((flags and 0x64L) != 0L) {

                dataModelGoalIcon = dataModel?.goalIcon
                updateLiveDataRegistration(2, dataModelGoalIcon)

                if (dataModelGoalIcon != null) {
                    // read dataModel.goalIcon.getValue()
                    uRIGoalIcon = dataModelGoalIcon!!.d() as Uri?
                }
            }
            if ((flags and 0x68L) != 0L) {

                dataModelAddGoalText = dataModel?.addGoalText
                updateLiveDataRegistration(3, dataModelAddGoalText)

                if (dataModelAddGoalText != null) {
                    // read dataModel.addGoalText.getValue()
                    dataModelAddGoalTextGetValue = dataModelAddGoalText!!.d() as String?
                }
            }
            if ((flags and 0x70L) != 0L) {

                dataModelError = dataModel?.error
                updateLiveDataRegistration(4, dataModelError)

                if (dataModelError != null) {
                    // read dataModel.error.getValue()
                    dataModelErrorGetValue = dataModelError!!.d() as String?
                }
            }
        }
        if ((flags and 0x70L) != 0L) {
            // read dataModel.error.getValue().equals("warning")
            val boolean1 = dataModelErrorGetValue == "warning"
            if (boolean1) {
                boyu = 0
            } else {
                boyu = 4
            }
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so hintText keeps its layout space
            // while hidden. For example, "warning" gives 0 and null gives 4.
            hintText.visibility = boyu
            e0_2.H(titleText, dataModelErrorGetValue)
        }
        // nameInput receives addGoalText, not goalName.
        if ((flags and 0x68L) != 0L) {
            // read dataModel.addGoalText.getValue()
            f_2.w(nameInput, dataModelAddGoalTextGetValue)
        }
        // Listeners are attached only when 0x40 is set. The shown code sets it only through invalidateAll()
        // and the initial all-ones value, so ordinary field changes don't re-attach them.
        if ((flags and 0x40L) != 0L) {
            // On a full rebind, this block runs after nameInput is written but before amountInput
            // and inputField are. Reordering the blocks changes which writes happen with a
            // listener already attached.
            f_2.x(nameInput, nameTextWatcher)
            f_2.x(amountInput, emailTextWatcher)
            f_2.x(inputField, spinnerListener)
            e0_2.j(titleText, "*")
        }
        // amountInput is written only under 0x61, the same mask that read goalAmount, so it never
        // gets an unread default.
        if ((flags and 0x61L) != 0L) {
            // read dataModel.goalAmount.getValue()
            f_2.w(amountInput, dataModelGoalAmountGetValue)
        }
        // inputField gets goalName under mask 0x62, matching its read.
        if ((flags and 0x62L) != 0L) {
            // read dataModel.goalName.getValue()
            f_2.w(inputField, dataModelGoalNameGetValue)
        }
        // uRIGoalIcon stays null when dataModel or goalIcon is null, and it is passed on as null.
        if ((flags and 0x64L) != 0L) {
            // read dataModel.goalIcon.getValue()
            e0_2.J(uRIGoalIcon, iconView)
        }
    }
    /**
     * Maps 24 slots. The table below fills slots 7..23, so 23 is the highest slot it may use.
     */
    constructor(view: View) :this(view, BindingMapper.mapBindings(view, 24, null, sViewsWithIds))


    companion object {

        // Seventeen ids mapped to slots 7..23, each of which must fit the cast the private
        // constructor applies. For example, slot 7 is read as a FrameLayout, and slots 20 and 21
        // as AppCompatButtons.
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131363708, 7)
            sViewsWithIds.put(2131363462, 8)
            sViewsWithIds.put(2131363026, 9)
            sViewsWithIds.put(2131362458, 10)
            sViewsWithIds.put(2131362097, 11)
            sViewsWithIds.put(2131363025, 12)
            sViewsWithIds.put(2131364748, 13)
            sViewsWithIds.put(2131363015, 14)
            sViewsWithIds.put(2131364747, 15)
            sViewsWithIds.put(2131364793, 16)
            sViewsWithIds.put(2131362982, 17)
            sViewsWithIds.put(2131362983, 18)
            sViewsWithIds.put(2131364794, 19)
            sViewsWithIds.put(2131364791, 20)
            sViewsWithIds.put(2131363388, 21)
            sViewsWithIds.put(2131363014, 22)
            sViewsWithIds.put(2131363284, 23)
        }
    }
}
