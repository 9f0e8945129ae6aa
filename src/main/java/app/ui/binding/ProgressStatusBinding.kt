/*
 * Binds a progress row to the view model's selectedCount LiveData. executeBindings registers an
 * observer on it, unboxes its value and shows that number twice: through CountBindings.bindCount
 * on the image and as "n/3" text. A change in the LiveData comes back through onFieldChange, which
 * sets bit 0x1 and returns true so that a rebind follows. invalidateAll sets bit 0x4, and both
 * bits fall inside the 0x7 mask that gates every step.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.count.CountBindings

class ProgressStatusBinding private constructor(view: View, bindings: Array<Any?>) :
    RecyclerBindingBase(null, view, bindings[2] as ImageView, bindings[1] as TextView, bindings[6] as AppCompatButton, bindings[9] as View, bindings[4] as TextView, bindings[12] as RecyclerView) {
    var mDirtyFlags = -1L

    /**
     * There are thirteen slots, and sViewsWithIds places ten views by id into slots 3 to 12.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 13, null, sViewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        imageView.setTag(null)
        titleView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the only LiveData registered in executeBindings, so any other local id
            // reports no change.
            0 -> return onChangeViewModelCountData(`object` as LiveData<Int?>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelCountData(
        ViewModelCountData: LiveData<Int?>?,
        fieldId: Int
    ): Boolean {
        // fieldId 0 is the whole-value change a LiveData reports. Marking bit 0x1 makes the next
        // pass read the new value.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var safeUnbox = 0
        val viewModel = viewModel
        if ((dirtyFlags and 0x7L) != 0L) {
            val ViewModelCountData = viewModel?.selectedCount
            // Registering on each pass moves the observer to whichever LiveData the current view
            // model holds, or drops it when there is none.
            updateLiveDataRegistration(0, ViewModelCountData)
            // safeUnbox turns a null value or a missing view model into 0, so the text reads
            // "0/3". A value of 2 gives "2/3".
            safeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCountData?.value)
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            CountBindings.bindCount(imageView, safeUnbox)
            titleView.setText(safeUnbox.toString() + "/3")
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131363889, 3)
            sViewsWithIds.put(2131363888, 4)
            sViewsWithIds.put(2131362056, 5)
            sViewsWithIds.put(2131363877, 6)
            sViewsWithIds.put(2131363880, 7)
            sViewsWithIds.put(2131363882, 8)
            sViewsWithIds.put(2131363879, 9)
            sViewsWithIds.put(2131363886, 10)
            sViewsWithIds.put(2131363878, 11)
            sViewsWithIds.put(2131363890, 12)
        }
    }
}
