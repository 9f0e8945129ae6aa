/*
 * Binds a question-entry form to a RenviNoViewModel: three observed values feed an edit field, a
 * hint text and six views chosen by a number from 1 to 10. Each observable sits at a fixed index
 * (0 is the question from answerText, 1 the type from userName, 2 the description from
 * questionNumber), and onFieldChange() turns a change at that index into one dirty bit, while
 * invalidateAll() sets 0x10, which every mask covers. executeBindings() takes and clears the bits
 * under the object's lock, then re-registers and reads only the observables whose bit is set and
 * writes only the views whose mask matches. The bit for an index and the masks that include it
 * must therefore change together.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.f0_2
import app.renvino.RenviNoViewModel
import binding.BindingMapper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils
import f3.f_2

/**
 * Indexes 9 to 18 come from sViewsWithIds: for example scroll_view is entered at 10 and becomes
 * the plain View argument, and walking_time_box, sleep_time_box, computer_time_box and
 * commuting_time_box at 12, 14, 16 and 18 become the four CheckBox arguments.
 */
class QuestionFormBinding private constructor(
        view: View?,
        oo: Array<Any?>) : TaskEditBinding(null, view, oo[12] as CheckBox, oo[4] as TextView, oo[14] as CheckBox, oo[5] as TextView, oo[16] as CheckBox, oo[6] as TextView, oo[18] as CheckBox, oo[7] as TextView, oo[10] as View, oo[3] as TextView, oo[1] as ImageView, oo[2] as TextView, oo[8] as EditText) {

    /**
     * Starts with every bit set; the init block's invalidateAll() replaces it with 0x10 before its
     * requestRebind() call.
     */
    var dirtyFlags = -1L

    /**
     * Maps the root into 19 slots, one more than the highest index (18) in sViewsWithIds.
     */
    constructor(root: View?) : this(root, BindingMapper.mapBindings(root, 19, null, sViewsWithIds))

    companion object {
        // Shared by every instance and filled once in the companion's init, before any constructor
        // can pass it to mapBindings().
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.screen_time_box, 9)
            sViewsWithIds.put(R.id.scroll_view, 10)
            sViewsWithIds.put(R.id.walking_time_check_box, 11)
            sViewsWithIds.put(R.id.walking_time_box, 12)
            sViewsWithIds.put(R.id.sleep_time_check_box, 13)
            sViewsWithIds.put(R.id.sleep_time_box, 14)
            sViewsWithIds.put(R.id.computer_time_check_box, 15)
            sViewsWithIds.put(R.id.computer_time_box, 16)
            sViewsWithIds.put(R.id.commuting_time_check_box, 17)
            sViewsWithIds.put(R.id.commuting_time_box, 18)
        }
    }

    /**
     * Clears the tags on the root and each bound view, tags the root, then marks everything dirty
     * so the first pass fills every view.
     */
    init {
        (oo[0] as ScrollView).setTag(null)
        titleText.setTag(null)
        timeText.setTag(null)
        dateText.setTag(null)
        noteText.setTag(null)
        priorityText.setTag(null)
        iconImage.setTag(null)
        labelText.setTag(null)
        inputEdit.setTag(null)
        setRootTag(view)
        invalidateAll()
    }


    override fun invalidateAll() {
        synchronized(this) {
            // 0x10 is none of the observable bits (0x1, 0x2, 0x4) but is inside every mask executeBindings()
            // checks (0x19, 0x1a, 0x1c), so invalidateAll() re-reads all three observables.
            dirtyFlags = 0x10L
        }
        // Called only after the flag is written, so a pass started by this request sees the 0x10
        // bit.
        requestRebind()
    }

    /**
     * True from construction until executeBindings() takes the flags, and true again after any
     * onFieldChange() bit or invalidateAll().
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        // localFieldId must match the index given to updateLiveDataRegistration() in executeBindings(): 0 is question, 1 is type, 2 is
        // description. Any other id marks nothing dirty and returns false.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelQuestion(`object` as f0_2<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelType(`object` as f0_2<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelDescription(`object` as f0_2<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * A question change reported with fieldId 0 sets 0x1, and 0x1 matches only mask 0x19 (0x1 &
     * 0x1a and 0x1 & 0x1c are both 0), so only inputEdit is rewritten. Any other fieldId returns
     * false and leaves the flags alone.
     */
    private fun onChangeViewModelQuestion(ViewModelQuestion: f0_2<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Sets 0x2 for fieldId 0; 0x2 matches only mask 0x1a, so a type change refreshes priorityText
     * and nothing else.
     */
    private fun onChangeViewModelType(ViewModelType: f0_2<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Sets 0x4 for fieldId 0; 0x4 matches only mask 0x1c, so a description change reselects the
     * five texts and the icon without touching inputEdit or priorityText.
     */
    private fun onChangeViewModelDescription(ViewModelDescription: f0_2<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
            else -> {
            }
        }
        return false
    }

    override fun executeBindings() {
        // Snapshots and clears the flags under the lock; bits set by onFieldChange() while the views are being
        // written stay for the next pass.
        val flag = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        // Each local keeps its default when its mask is clear, but it is written to a view only
        // under that same mask, so a default from a skipped read is never shown.
        var viewModelStringAtSubDescription: String? = null
        var viewModelStringAtSubQuestion: String? = null
        var viewModelStringAtSubType = 0
        // With a null viewModel, updateLiveDataRegistration() gets null for each index and no value is read.
        val viewModel: RenviNoViewModel? = this.viewModel

        // 0x1f covers all five bits, so any pending flag enters; with no bits set nothing is read
        // here.
        if (flag and 0x1fL != 0L) {

            // 0x19 = 0x10 | 0x8 | 0x1, so invalidateAll() or a question change lands here.
            if (flag and 0x19L != 0L) {
                // Read fresh on each matching pass, so whichever answerText object the current
                // viewModel holds is the one registered at index 0.
                val viewModelQuestion: f0_2<*>? = viewModel?.answerText
                // Index 0 is the localFieldId under which onFieldChange() handles question changes.
                updateLiveDataRegistration(0, viewModelQuestion)

                if (viewModelQuestion != null) {
                    // The value is cast to String?, so a non-String value throws
                    // ClassCastException here.
                    viewModelStringAtSubQuestion = viewModelQuestion.d() as String?
                }
            }

            // 0x1a = 0x10 | 0x8 | 0x2, so invalidateAll() or a type change lands here. The type value goes
            // into viewModelStringAtSubDescription.
            if (flag and 0x1aL != 0L) {
                val viewModelType: f0_2<*>? = viewModel?.userName
                updateLiveDataRegistration(1, viewModelType)

                if (viewModelType != null) {
                    viewModelStringAtSubDescription = viewModelType.d() as String?
                }
            }

            // 0x1c = 0x10 | 0x8 | 0x4, so invalidateAll() or a description change lands here. The description
            // value goes into viewModelStringAtSubType.
            if (flag and 0x1cL != 0L) {
                val viewModelDescription: f0_2<*>? = viewModel?.questionNumber
                updateLiveDataRegistration(2, viewModelDescription)

                // A null viewModel, observable or value reaches safeUnbox() as null; the result is
                // then matched against 1 to 10 below.
                viewModelStringAtSubType = safeUnbox(viewModelDescription?.d() as Int?)
            }
        }

        // Uses the description mask, so these six views change only when description or invalidateAll()
        // flagged them.
        if (flag and 0x1cL != 0L) {
            // Each of the ten values picks its own texts and image; other values leave the views unchanged.
            when (viewModelStringAtSubType) {
                1 -> MiscUtils.setTextFromResource(titleText, 2132018711)
                2 -> MiscUtils.setTextFromResource(titleText, 2132018712)
                3 -> MiscUtils.setTextFromResource(titleText, 2132018713)
                4 -> MiscUtils.setTextFromResource(titleText, 2132018714)
                5 -> MiscUtils.setTextFromResource(titleText, 2132018715)
                6 -> MiscUtils.setTextFromResource(titleText, 2132018716)
                7 -> MiscUtils.setTextFromResource(titleText, 2132018717)
                8 -> MiscUtils.setTextFromResource(titleText, 2132018718)
                9 -> MiscUtils.setTextFromResource(titleText, 2132018719)
                10 -> MiscUtils.setTextFromResource(titleText, 2132018710)
            }
            // The six when blocks test the same value in turn, so one value updates titleText,
            // timeText, dateText, noteText, iconImage and labelText together; a new value needs a
            // case in every block.
            when (viewModelStringAtSubType) {
                1 -> MiscUtils.setTextFromResource(timeText, 2132018721)
                2 -> MiscUtils.setTextFromResource(timeText, 2132018722)
                3 -> MiscUtils.setTextFromResource(timeText, 2132018723)
                4 -> MiscUtils.setTextFromResource(timeText, 2132018724)
                5 -> MiscUtils.setTextFromResource(timeText, 2132018725)
                6 -> MiscUtils.setTextFromResource(timeText, 2132018726)
                7 -> MiscUtils.setTextFromResource(timeText, 2132018727)
                8 -> MiscUtils.setTextFromResource(timeText, 2132018728)
                9 -> MiscUtils.setTextFromResource(timeText, 2132018729)
                10 -> MiscUtils.setTextFromResource(timeText, 2132018720)
            }
            when (viewModelStringAtSubType) {
                1 -> MiscUtils.setTextFromResource(dateText, 2132018731)
                2 -> MiscUtils.setTextFromResource(dateText, 2132018732)
                3 -> MiscUtils.setTextFromResource(dateText, 2132018733)
                4 -> MiscUtils.setTextFromResource(dateText, 2132018734)
                5 -> MiscUtils.setTextFromResource(dateText, 2132018735)
                6 -> MiscUtils.setTextFromResource(dateText, 2132018736)
                7 -> MiscUtils.setTextFromResource(dateText, 2132018737)
                8 -> MiscUtils.setTextFromResource(dateText, 2132018738)
                9 -> MiscUtils.setTextFromResource(dateText, 2132018739)
                10 -> MiscUtils.setTextFromResource(dateText, 2132018730)
            }
            when (viewModelStringAtSubType) {
                1 -> MiscUtils.setTextFromResource(noteText, 2132018741)
                2 -> MiscUtils.setTextFromResource(noteText, 2132018742)
                3 -> MiscUtils.setTextFromResource(noteText, 2132018743)
                4 -> MiscUtils.setTextFromResource(noteText, 2132018744)
                5 -> MiscUtils.setTextFromResource(noteText, 2132018745)
                6 -> MiscUtils.setTextFromResource(noteText, 2132018746)
                7 -> MiscUtils.setTextFromResource(noteText, 2132018747)
                8 -> MiscUtils.setTextFromResource(noteText, 2132018748)
                9 -> MiscUtils.setTextFromResource(noteText, 2132018749)
                10 -> MiscUtils.setTextFromResource(noteText, 2132018740)
            }
            when (viewModelStringAtSubType) {
                1 -> MiscUtils.setImageFromResource(iconImage, 2131231771)
                2 -> MiscUtils.setImageFromResource(iconImage, 2131231772)
                3 -> MiscUtils.setImageFromResource(iconImage, 2131231773)
                4 -> MiscUtils.setImageFromResource(iconImage, 2131231774)
                5 -> MiscUtils.setImageFromResource(iconImage, 2131231775)
                6 -> MiscUtils.setImageFromResource(iconImage, 2131231776)
                7 -> MiscUtils.setImageFromResource(iconImage, 2131231777)
                8 -> MiscUtils.setImageFromResource(iconImage, 2131231778)
                9 -> MiscUtils.setImageFromResource(iconImage, 2131231779)
                10 -> MiscUtils.setImageFromResource(iconImage, 2131231770)
            }
            when (viewModelStringAtSubType) {
                1 -> MiscUtils.setTextFromResource(labelText, 2132018751)
                2 -> MiscUtils.setTextFromResource(labelText, 2132018752)
                3 -> MiscUtils.setTextFromResource(labelText, 2132018753)
                4 -> MiscUtils.setTextFromResource(labelText, 2132018754)
                5 -> MiscUtils.setTextFromResource(labelText, 2132018755)
                6 -> MiscUtils.setTextFromResource(labelText, 2132018756)
                7 -> MiscUtils.setTextFromResource(labelText, 2132018757)
                8 -> MiscUtils.setTextFromResource(labelText, 2132018758)
                9 -> MiscUtils.setTextFromResource(labelText, 2132018759)
                10 -> MiscUtils.setTextFromResource(labelText, 2132018750)
            }
        }
        if (flag and 0x1aL != 0L) {

            // Rebuilt only under the type mask: the type value is the format argument of the
            // resource string, and the formatted text goes to priorityText through f_2.w.
            val quoteHint = priorityText.resources.getString(2132017824, viewModelStringAtSubDescription)
            f_2.w(priorityText, quoteHint)
        }
        if (flag and 0x19L != 0L) {


            // Only under the question mask; the question string goes to inputEdit through f_2.w,
            // as null when the viewModel or answerText is null.
            f_2.w(inputEdit, viewModelStringAtSubQuestion)

        }
    }
}
