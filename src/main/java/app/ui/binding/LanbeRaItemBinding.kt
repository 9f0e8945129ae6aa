/*
 * Paints one notification row: executeBindings reads isCheck, title and sendDate from data,
 * chooses the root background from isCheck and the current night-mode setting, and fills the three
 * text views. All state lives in the dirty-flag word. invalidateAll sets bit 0x2 and requests a
 * rebind, and executeBindings takes and clears the flags under the object lock before it touches
 * any view. Nothing is observed, so the age label changes only when a rebind is requested.
 */
package app.ui.binding

import android.content.res.Configuration
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.Timestamp
import java.util.concurrent.TimeUnit

/**
 * Binds one notification row. The title's first word goes to time, the remaining words to
 * title, and the age of the notification to message.
 */
class LanbeRaItemBinding private constructor(view: View, bindings: Array<Any?>) :
    LanbeRaBinding(null, view, bindings[2] as TextView, bindings[3] as TextView, bindings[4] as ImageView, bindings[1] as TextView) {
    var mDirtyFlags = -1L
    val mboundView0: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * sViewsWithIds puts one view into slot 4, which the superclass call casts to ImageView.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 5, null, sViewsWithIds))

    init {
        mboundView0.setTag(null)
        title.setTag(null)
        message.setTag(null)
        time.setTag(null)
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
            // Bit 0x2 alone falls inside the 0x3 mask, so one call redoes every step of
            // executeBindings.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copying and clearing under the lock means a bit set while the views are being updated
        // stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val notificationIsCheck: Boolean
        val notificationTitle: String?
        val notificationSendDate: Timestamp?
        val notification = data
        // No method of this class sets bit 0x1. When data is null, the row binds as unchecked and
        // all three texts are empty.
        if ((dirtyFlags and 0x3L) != 0L) {
            if (notification != null) {
                notificationIsCheck = notification.isCheck
                notificationTitle = notification.title
                notificationSendDate = notification.sendDate
            } else {
                notificationIsCheck = false
                notificationTitle = null
                notificationSendDate = null
            }
        } else {
            notificationIsCheck = false
            notificationTitle = null
            notificationSendDate = null
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val root: View = mboundView0
            // The night flag is read on each pass, so the colour follows the theme only after a
            // rebind.
            val nightMode = (root.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            root.setBackgroundColor(
                if (nightMode) {
                    if (notificationIsCheck) Color.parseColor("#494D55") else Color.parseColor("#121212")
                } else {
                    if (notificationIsCheck) Color.parseColor("#E7EAEE") else Color.WHITE
                }
            )

            // Every word after the first, each followed by a space
            var titleBody = ""
            // For "Someone liked your post", titleBody becomes "liked your post " with a trailing
            // space, and time gets "Someone".
            notificationTitle.orEmpty().split(" ").forEachIndexed { index, word ->
                if (index != 0) {
                    // Empty words from repeated spaces are kept, so "a  b" gives " b ".
                    titleBody = titleBody + word + " "
                }
            }
            title.setText(titleBody)

            // With no send date, message is cleared.
            if (notificationSendDate != null) {
                // TimeUnit conversions truncate: 5400 s gives 90 min and 1 hr, so the label is
                // 1hr. Months are counted as 30 days and years as 365.
                val elapsedSeconds = Timestamp.now().seconds - notificationSendDate.seconds
                val unit = TimeUnit.SECONDS
                val minutes = unit.toMinutes(elapsedSeconds)
                val hours = unit.toHours(elapsedSeconds)
                val days = unit.toDays(elapsedSeconds)
                val weeks = days / 7
                val months = days / 30
                val years = days / 365
                // The first matching range wins. 10 days give 1W. 28 days give 4W because months
                // is still 0. 45 days give 1M. 364 days give 12M because years is still 0. 365
                // days give 1Y.
                message.setText(
                    if (minutes < 60L) minutes.toString() + "min"
                    else if (hours < 24L) hours.toString() + "hr"
                    else if (days < 7L) days.toString() + "D"
                    else if (weeks < 4L || months < 1L) weeks.toString() + "W"
                    else if (months < 12L || years < 1L) months.toString() + "M"
                    else years.toString() + "Y"
                )
            } else {
                message.setText("")
            }

            // Splitting an empty string yields one empty word, so first() always has an element
            // and a null title leaves time empty.
            time.setText(notificationTitle.orEmpty().split(" ").first())
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131364267, 4)
        }
    }
}
