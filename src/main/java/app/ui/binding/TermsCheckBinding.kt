package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

class TermsCheckBinding private constructor(view: View, bindings: Array<Any?>) : TextOnlyBinding(null, view, bindings[1] as TextView) {

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The 0x2 set by invalidateAll lies outside this mask, so a full rebind does not reach the
        // throw below.
        if ((dirtyFlags and 0x1L) != 0L) {
            // The layout binds no color, so the non-null color check always fails.
            throw NullPointerException("color")
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    companion object {

        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // This maps one view id to slot 2 of the three slots given to mapBindings.
            sViewsWithIds.put(2131363816, 2)
        }
    }
    /**
     * The flags stay at -1 until init's invalidateAll sets 0x2.
     */
    var mDirtyFlags: Long = -1L

    /**
     * There are 3 slots: the root at 0, title at 1 and the mapped id at 2.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds)) {}

    init {
        (bindings[0] as ConstraintLayout).tag = null
        title.tag = null
        setRootTag(view)
        invalidateAll()
    }

}
