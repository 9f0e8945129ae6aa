/*
 * Binds five LiveData values of the calendar screen's viewModel to its views. pendingGoal decides
 * whether fab shows, yearText fills emptyText, errorMessage fills headerTitle, searchText fills
 * title and durationText picks the colour of title. Each value owns one bit in mDirtyFlags and one
 * observer slot. When an observed value changes, onFieldChange() routes the slot to its handler,
 * which sets the bit and returns true so a rebind follows. executeBindings() takes the bits,
 * re-registers and reads only the dirty values, then writes the matching views. The slot, the bit
 * and the two masks that guard each value must stay in step.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.kizitonwose.calendar.view.CalendarView
import f3.f_2
import java.time.LocalDate

/**
 * Forwards every view to CalendarScreenBinding2 unchanged. The headerTitle, title, emptyText, fab
 * and viewModel used below are not declared here, so they come from that superclass.
 */
class CalendarDayBinding(
    bindingComponent: Any?, root: View,
    root2: ConstraintLayout,
    viewPager: ImageView,
    tvDate: TextView,
    rightButton: ImageView,
    edtSearch: TextView,
    rvMeeting: RecyclerView,
    btnOtherMeeting: ImageView,
    calendarView: CalendarView,
    tv2: TextView,
) : CalendarScreenBinding2(
    bindingComponent, root, root2, viewPager,
    tvDate, rightButton, edtSearch, rvMeeting,
    btnOtherMeeting, calendarView, tv2
) {
    /**
     * Bits: 0x1 pendingGoal, 0x2 yearText, 0x4 errorMessage, 0x8 durationText, 0x10 searchText,
     * 0x40 full rebind set by invalidateAll(). Bit 0x20 is set nowhere here, but it is in every mask, so
     * setting it would refresh all five values.
     */
    var mDirtyFlags: Long = 0

    override fun executeBindings() {
        var dirtyFlags: Long = 0

        var pendingGoalGetValue1: LocalDate? = null

        var viewModelDurationText: androidx.lifecycle.LiveData<*>? = null
        var viewModelPendingGoal: androidx.lifecycle.LiveData<*>? = null
        var viewModelDurationTextGetValue: String? = null

        var viewModelYearText: androidx.lifecycle.LiveData<*>? = null
        var viewModelYearTextGetValue: String? = null

        var viewModelErrorMessage: androidx.lifecycle.LiveData<*>? = null
        var viewModelErrorMessageGetValue: String? = null

        var viewModelSearchText: androidx.lifecycle.LiveData<*>? = null
        var viewModelSearchTextGetValue: String? = null

        // Taking and clearing the bits under one lock means a LiveData change during this pass
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // 0x7f covers all six bits, so any pending bit enters the read phase, and each inner block
        // then checks its own mask.
        if ((dirtyFlags and 0x7fL) != 0L) {


            // Mask 0x61 is 0x1 plus 0x20 and 0x40. Example: a pendingGoal change sets only 0x1, so
            // this block and the fab step run while the other four skip and their views keep their
            // text.
            if ((dirtyFlags and 0x61L) != 0L) {

                // With a null viewModel the local stays null, so slot 0 is registered with null
                // and the fab step sees a null date.
                if (viewModel != null) {
                    //Selected Date
                    viewModelPendingGoal = viewModel!!.pendingGoal
                }
                // Observes the value in slot 0 even when it is null. The slot number must match
                // the case in onFieldChange() and the bit set by its handler.
                updateLiveDataRegistration(
                    0, viewModelPendingGoal
                )



                if (viewModelPendingGoal != null) {
                    // The held value must be a LocalDate or null, since anything else fails this
                    // cast.
                    pendingGoalGetValue1 = viewModelPendingGoal.value as LocalDate?
                }
            }
            // yearText, bit 0x2, is read into the value that the emptyText step writes.
            if ((dirtyFlags and 0x62L) != 0L) {

                if (viewModel != null) {
                    viewModelYearText = viewModel!!.yearText
                }
                updateLiveDataRegistration(1, viewModelYearText)


                if (viewModelYearText != null) {
                    viewModelYearTextGetValue = viewModelYearText.value as String?
                }
            }
            // errorMessage, bit 0x4, is read here and written to headerTitle below.
            if ((dirtyFlags and 0x64L) != 0L) {

                if (viewModel != null) {
                    
                    viewModelErrorMessage = viewModel!!.errorMessage
                }
                updateLiveDataRegistration(2, viewModelErrorMessage)


                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGetValue = viewModelErrorMessage.value as String?
                }
            }
            // durationText, bit 0x8, is never shown as text. It is compared with palette names to
            // colour title.
            if ((dirtyFlags and 0x68L) != 0L) {

                if (viewModel != null) {
                    
                    viewModelDurationText = viewModel!!.durationText
                }
                updateLiveDataRegistration(3, viewModelDurationText)


                if (viewModelDurationText != null) {
                    
                    viewModelDurationTextGetValue = viewModelDurationText.value as String?
                }
            }
            // searchText, bit 0x10, is read here and written to title below.
            if ((dirtyFlags and 0x70L) != 0L) {

                if (viewModel != null) {
                    
                    viewModelSearchText = viewModel!!.searchText
                }
                updateLiveDataRegistration(4, viewModelSearchText)


                if (viewModelSearchText != null) {
                    
                    viewModelSearchTextGetValue = viewModelSearchText.value as String?
                }
            }
        }
        // Each write uses the same mask as its read, so a view is written only in a pass that
        // re-read its value. A mismatched mask would write the null default instead.
        if ((dirtyFlags and 0x64L) != 0L) {
            
            f_2.w(this.headerTitle, viewModelErrorMessageGetValue)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            
            f_2.w(this.title, viewModelSearchTextGetValue)
        }
        // equals() on a null String returns false, so a null value reaches the else branch, as
        // does any unlisted name or one differing only in case. That branch uses the same colour
        // as "Color-full".
        if ((dirtyFlags and 0x68L) != 0L) {
            // Text colour follows the selected palette.
            val color = when {
                viewModelDurationTextGetValue.equals("Color-full") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099808
                    )
                viewModelDurationTextGetValue.equals("About Time") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099768
                    )
                viewModelDurationTextGetValue.equals("LaLa Lands") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099838
                    )
                viewModelDurationTextGetValue.equals("Inside Out Colors") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099828
                    )
                viewModelDurationTextGetValue.equals("Coffee Prince") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099798
                    )
                viewModelDurationTextGetValue.equals("Amadeus") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099778
                    )
                viewModelDurationTextGetValue.equals("Blade Runner Midnight") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099788
                    )
                viewModelDurationTextGetValue.equals("Parasite") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099848
                    )
                viewModelDurationTextGetValue.equals("Colors of Squid Game") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099858
                    )
                viewModelDurationTextGetValue.equals("The Devil Wears Prad@") ->
                    ContextCompat.getColor(
                        title.context,
                        2131099818
                    )
                // Any other palette uses the default colour.
                else ->
                    ContextCompat.getColor(
                        title.context,
                        2131099808
                    )

            }
            // Mask 0x68 lacks bit 0x10, so when only searchText changes, title gets new text but
            // keeps its colour.
            title.setTextColor(color)
        }

        // A null date never equals LocalDate.now(), so fab is shown. The date is compared only at
        // bind time, so the result changes only when a bit in 0x61 is set again.
        if ((dirtyFlags and 0x61L) != 0L) {
            //The create button is hidden when the selected date is today.
            if (pendingGoalGetValue1 == LocalDate.now()) {
                this.fab.visibility = View.INVISIBLE
            } else {
                this.fab.visibility = View.VISIBLE
            }
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            
            f_2.w(this.emptyText, viewModelYearTextGetValue)
        }
    }

    /**
     * True while any bit is waiting for executeBindings().
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * 0x40 lies in every mask, so one pass re-registers and rewrites all five values. Replacing
     * the pending bits loses nothing because 0x40 covers them all.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration() in executeBindings(). Unknown slots return false, meaning no
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelPendingGoal(observable as androidx.lifecycle.LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelYearText(observable as androidx.lifecycle.LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelErrorMessage(observable as androidx.lifecycle.LiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelDurationText(observable as androidx.lifecycle.LiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelSearchText(observable as androidx.lifecycle.LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 counts. It sets bit 0x1, which the 0x61 masks pick up, and returns true to
     * ask for a rebind, while any other id returns false and sets nothing.
     */
    private fun onChangeViewModelPendingGoal(observable: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for yearText, with bit 0x2 read under mask 0x62.
     */
    private fun onChangeViewModelYearText(observable: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for errorMessage, with bit 0x4 read under mask 0x64.
     */
    private fun onChangeViewModelErrorMessage(observable: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for durationText, with bit 0x8 read under mask 0x68 and only title's
     * colour following it.
     */
    private fun onChangeViewModelDurationText(observable: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for searchText, with bit 0x10 read under mask 0x70.
     */
    private fun onChangeViewModelSearchText(observable: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    companion object {
        // View ids mapped to their index among the layout's views
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Seven ids take indexes 5 through 11, one index each.
         */
        init {
            sViewsWithIds.put(2131363415, 5)
            sViewsWithIds.put(2131363408, 6)
            sViewsWithIds.put(2131363417, 7)
            sViewsWithIds.put(2131363416, 8)
            sViewsWithIds.put(2131363411, 9)
            sViewsWithIds.put(2131363396, 10)
            sViewsWithIds.put(2131363410, 11)
        }
    }
}
