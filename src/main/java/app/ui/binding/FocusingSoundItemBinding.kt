/*
 * Binds one focusing-sound list row. executeBindings reads the bound item and writes its name into
 * titleView. It then picks a play-icon drawable and a duration string by matching the item's title
 * against a fixed list of sound titles. Finally it sets the icon background according to whether
 * the item is free. Refreshes are driven by dirtyFlags: invalidateAll sets the flags, and
 * executeBindings copies and clears them under the object's lock before reading the item, so a
 * flag set during a bind waits for the next pass instead of being lost.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R
import f3.f_2

class FocusingSoundItemBinding(_bindingComponent: Any?, _root: View?, _iconView: ImageView, _titleView: TextView, _playIconView: ImageView, _durationView: TextView) : FocusingSoundBinding(_bindingComponent, _root, _iconView, _titleView, _playIconView, _durationView) {
    /**
     * Bit mask of pending changes. executeBindings refreshes the views only when bit 1 or bit 4 is
     * set (mask 5), and invalidateAll writes 4.
     */
    var dirtyFlags: Long = 0L

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var title: String? = null
        var explain: String? = null
        val focusingSoundItem = this.item
        // Mask 5 covers the value 4 that invalidateAll writes, so a full invalidation always
        // refreshes the whole row.
        val changed = dirtyFlags and 5L != 0L
        if (changed) {
            if (focusingSoundItem != null) {
                title = focusingSoundItem.title
            }
            if (focusingSoundItem != null) {
                // The variable named explain holds the item's name, and that value, not the title,
                // is what goes into titleView below.
                explain = focusingSoundItem.name
            }
        }
        if (dirtyFlags and 5L != 0L) {
            f_2.w(this.titleView, explain)
            val imageView = this.playIconView
            // Both title lookups below match exact strings, including case and the Greek letters.
            // A title outside the list gets the same drawable resource as White Noise.
            val item = focusingSoundItem!!
            val drawable: Drawable?
            when (item.title) {
                "α(alpha) wave" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231794)
                "β(Beta) wave" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231795)
                "Rain" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231809)
                "θ(Theta) wave" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231812)
                "δ(Delta) Wave" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231796)
                "Fire wood" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231798)
                "White Noise" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231813)
                "Midnight Calm" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231802)
                "Cafe lounge" -> drawable = ContextCompat.getDrawable(imageView.context, 2131231802)
                else -> drawable = ContextCompat.getDrawable(imageView.context, 2131231813)
            }
            imageView.setImageDrawable(drawable)
            // Free items get one background resource and all other items get another, so the play
            // icon reflects the item's free status.
            if (item.isFree) {
                imageView.setBackgroundResource(2131231799)
            } else {
                imageView.setBackgroundResource(2131231806)
            }
            val textView = this.durationView
            val string: String
            // The duration text is chosen from the same title list. An unlisted title falls to a
            // separate default string rather than a sound-specific one.
            when (title!!) {
                "α(alpha) wave" -> string = textView.context.getString(2132017879)
                "β(Beta) wave" -> string = textView.context.getString(2132017880)
                "Rain" -> string = textView.context.getString(2132017895)
                "θ(Theta) wave" -> string = textView.context.getString(2132017896)
                "δ(Delta) Wave" -> string = textView.context.getString(2132017883)
                "Fire wood" -> string = textView.context.getString(2132017893)
                "White Noise" -> string = textView.context.getString(2132017897)
                "Midnight Calm" -> string = textView.context.getString(2132017894)
                "Cafe lounge" -> string = textView.context.getString(2132017881)
                else -> string = textView.context.getString(2132017569)
            }
            textView.setText(string)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwrites any pending bits with 4, which passes the mask 5 check in executeBindings, then
     * asks the binding to schedule a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Returns false for every field, so no observed field change marks the row dirty; updates
     * arrive only through dirtyFlags.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Registers play_guideLine with index 4 in the shared map of views that carry ids.
            sViewsWithIds.put(R.id.play_guideLine, 4)
        }
    }
}
