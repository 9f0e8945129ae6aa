/*
 * Binds an image item layout. The public constructor maps the root's views into a ten-slot array
 * with BindingMapper.mapBindings and ID_MAP. The private constructor passes slots 1 to 7 to
 * BaseProfileBinding, clears the tags of slots 0 to 7, tags the root and marks everything dirty.
 * Dirty bits live in mDirtyFlags, read and written only under synchronized(this).
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import binding.BindingMapper
import utils.ViewUtils

class ItemImageBinding private constructor(root: android.view.View, boundViews: Array<Any?>) : BaseProfileBinding(null, root, boundViews[2] as ImageView, boundViews[7] as ImageView, boundViews[1] as ConstraintLayout, boundViews[6] as ImageView, boundViews[5] as ImageView, boundViews[4] as TextView, boundViews[3] as TextView) {
    /**
     * The flags start at -1, with every bit set, but the init block's invalidateAll replaces that
     * with 0x4.
     */
    var mDirtyFlags: Long = -1

    // Maps the root's tagged views into an array of 10 bindings
    constructor(root: android.view.View) : this(root, BindingMapper.mapBindings(root, 10, null, ID_MAP))

    init {
        iconView.tag = null
        backView.tag = null
        containerLayout.tag = null
        imageView.tag = null
        editImage.tag = null
        textView.tag = null
        tagGoal.tag = null
        (boundViews[0] as LinearLayout).tag = null
        
        // The root is tagged after the child tags are cleared, and invalidateAll runs last so that
        // any rebind sees fully built views.
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are taken and cleared in one locked step, as in the other bindings.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        
        // No color, dates or time are ever bound to this layout, so the adapters reject their null arguments.
        if ((dirtyFlags and 7L) == 0L) {
            if ((dirtyFlags and 5L) == 0L) {
                return
            }
            backView.visibility = View.GONE
            ViewUtils.setRepeatVisibility(imageView, null as Map<String, Any?>, null as Map<String, Any?>)
            ViewUtils.setVisibilityByList(editImage, null as List<Any>)
            throw NullPointerException("st_date")
        }
        throw NullPointerException("color")
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    /**
     * No field is observed, so this never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, bindingIndex: Int, waitObj: Any): Boolean {
        return false
    }

    companion object {
        /**
         * These two ids fill slots 8 and 9, the last two of the ten slots that mapBindings
         * returns. The constructors cast only slots 0 to 7.
         */
        val ID_MAP: SparseIntArray = SparseIntArray().apply {
            put(2131361909, 8)
            put(2131361976, 9)
        }
    }
}
