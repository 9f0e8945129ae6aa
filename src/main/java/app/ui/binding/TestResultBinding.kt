/*
 * Binds a test-result row whose name and time are fixed to null in executeBindings(), so every
 * pass writes null to textView16, subtitleText and rightPanel and takes the fallback branches for
 * the icon and tint. invalidateAll() from init sets 0x2, and no other code here sets a bit, since
 * onFieldChange() always returns false.
 */
package app.ui.binding

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingMapper
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R
import f3.f_2

class TestResultBinding private constructor(
        view: View?,
        oo: Array<Any?>) : TwoPanelBinding(null, view, oo[4] as TextView, oo[3] as TextView, oo[1] as ImageView, oo[2] as TextView) {

    /**
     * Starts at -1; the init block's invalidateAll() replaces it with 0x2.
     */
    var dirtyFlags = -1L

    constructor(root: View?) : this(root, BindingMapper.mapBindings(root, 6, null, sViewsWithIds))

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.go_view, 5)

        }
    }

    /**
     * Clears the view tags before tagging the root, then schedules the first full pass.
     */
    init {
        (oo[0] as ConstraintLayout).setTag(null)
        textView16.setTag(null)
        subtitleText.setTag(null)
        (leftPanel as ImageView).setTag(null)
        (rightPanel as TextView).setTag(null)
        setRootTag(view)
        invalidateAll()
    }


    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask in executeBindings(), so every invalidateAll() call rebinds all four views.
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        val flag = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        // No variable is bound in this layout, so every bound value is null.
        val testName: String? = null
        val testTime: String? = null

        if (flag and 0x3L != 0L) {
            f_2.w(textView16, testName)
            f_2.w(subtitleText, testTime)
            // Burnout Test and any name that matches no branch, null included, share one drawable;
            // only Procrastination Type Test gets another.
            val iconRes =
                    (
                    if (testName == "Burnout Test") {
                        ContextCompat.getDrawable((leftPanel as ImageView).context, 2131231659)

                    } else if (testName == "Procrastination Type Test") {
                        ContextCompat.getDrawable((leftPanel as ImageView).context, 2131231702)
                    } else {
                        ContextCompat.getDrawable((leftPanel as ImageView) .context, 2131231659)
                        })

            (leftPanel as ImageView).setImageDrawable(iconRes)
            // Same split for the tint, with the Burnout Test color as the fallback; the color is
            // then applied to the left panel's background with SRC_ATOP, which paints it only
            // where the background is opaque.
            val backgroundColorInt =
                    if (testName == "Burnout Test") {
                        Color.parseColor("#FFD1BD")

                    } else if (testName == "Procrastination Type Test") {
                        Color.parseColor("#FFE7C0")
                    } else {
                        Color.parseColor("#FFD1BD")
                    }
            (leftPanel as ImageView).background.setColorFilter(
                    PorterDuffColorFilter(backgroundColorInt, PorterDuff.Mode.SRC_ATOP))
            f_2.w(rightPanel as TextView, testTime)
        }
    }
}
