/*
 * Binds a fixed title-and-subtitle row that declares no variables and observes no data. The
 * constructor takes the root and three views from four tag-based slots. executeBindings writes
 * only the subtitle, and only when invalidateAll has set bit 0x2.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

class TitleSubtitleItemBinding private constructor(view: View, bindings: Array<Any?>) :
    ViewDataBinding(null, view, 0) {
    val subtitleText: TextView = bindings[3] as TextView
    val iconImage: ImageView = bindings[1] as ImageView
    val titleText: TextView = bindings[2] as TextView
    /**
     * invalidateAll in init resets this to 0x2, so the initial -1 never reaches executeBindings.
     */
    var mDirtyFlags = -1L

    /**
     * No id map is passed, so all four slots are found from view tags. Slot 0 is the root
     * ConstraintLayout.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 4, null, null))

    init {
        subtitleText.setTag(null)
        iconImage.setTag(null)
        titleText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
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
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /** The layout has no variables, so no id is set. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Passing null clears the subtitle. titleText and iconImage are never written here and are
        // only exposed as fields.
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, null)
        }
    }
}
