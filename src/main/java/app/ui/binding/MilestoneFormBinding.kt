/*
 * Binds a form of text fields and labels to a view model's observed string values, with a bit mask
 * in dirtyFlags choosing which views to refresh. Each observed value has a local id from 0 to 9
 * and a bit from 0x1 to 0x200; onFieldChange sets that bit, and invalidateAll replaces all bits
 * with 0x800. executeBindings takes and clears the flags under the lock, reads and re-registers
 * only the model values whose masks match, then pushes them to the views. Two labels get
 * locale-dependent text: errorText is built from the first name, and counterText wraps the status
 * in a phrase with the status part colored and bold. Every read and write of dirtyFlags is guarded
 * by synchronized(this).
 */
package app.ui.binding

import binding.BindingMapper

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.R

/**
 * Slots 1 to 10 and 29 to 31 of the mapped view array fill the base class's view properties in the
 * order it takes them. Slot 0 is the root ConstraintLayout, which is read only in init.
 */
class MilestoneFormBinding private constructor(
    view: View,
    os: Array<Any?>
) : BaseFormBinding(null, view, os[9] as EditText,
                                        os[10] as EditText,
                                        os[1] as TextView,
                                        os[11] as ImageView,
                                        os[7] as EditText,
                                        os[8] as EditText,
                                        os[5] as EditText,
                                        os[6] as EditText,
                                        os[29] as AppCompatButton,
                                        os[30] as TextView,
                                        os[3] as EditText,
                                        os[4] as EditText,
                                        os[2] as TextView,
                                        os[31] as TextView) {

    companion object {

        /**
         * Values are slots in the view array, 11 through 31, for views that have no bound property
         * here.
         */
        @JvmField
        val viewIndexById = SparseIntArray().apply {
            // For example, the view with the id on this line lands in slot 11, the slot the
            // constructor casts to ImageView. A wrong slot number here makes that cast fail when
            // the binding is created.
            put(2131362464, 11)
            put(2131362191, 12)
            put(2131364537, 13)
            put(2131364225, 14)
            put(2131364226, 15)
            put(2131364344, 16)
            put(2131364346, 17)
            put(2131363285, 18)
            put(2131363286, 19)
            put(2131363435, 20)
            put(2131363437, 21)
            put(2131362482, 22)
            put(2131362483, 23)
            put(2131362584, 24)
            put(2131362586, 25)
            put(2131362114, 26)
            put(2131362143, 27)
            put(2131362145, 28)
            put(2131363949, 29)
            put(2131364223, 30)
            put(R.id.helperText, 31)
        }
    }

    /**
     * Listeners are built once with the binding. executeBindings() attaches them only when bit 0x800 is set,
     * which invalidateAll() does.
     */
    val firstValueListener = DailyTimeLabelCallback(this, 0)
    /**
     * Each callback type is built with indices 0, 1 and 2, except PageTitleListener, which uses
     * only 0 and 1. That gives the eight listeners for the eight fields wired in executeBindings.
     */
    val firstFocusListener = ReminderLabelCallback(this, 0)
    val firstClickListener = PageTitleListener(this, 0)
    val secondValueListener = DailyTimeLabelCallback(this, 1)
    val secondFocusListener = ReminderLabelCallback(this, 1)
    val secondClickListener = PageTitleListener(this, 1)
    val thirdValueListener = DailyTimeLabelCallback(this, 2)
    val thirdFocusListener = ReminderLabelCallback(this, 2)

    /**
     * Starting at -1 keeps hasPendingBindings() true until the invalidateAll() call in init narrows the flags to 0x800.
     */
    var dirtyFlags: Long = -1L

    /**
     * The 32 passed here is one past the highest slot the private constructor reads, which is os[31].
     */
    constructor(view: View) : this(view, BindingMapper.mapBindings(view, 32, null, viewIndexById))

    /**
     * The tags are cleared on every bound view, including the root layout in slot 0, before
     * setRootTag(view) runs.
     */
    init {
        emailField.tag = null
        passwordField.tag = null
        errorText.tag = null
        nameField.tag = null
        phoneField.tag = null
        (os[0] as ConstraintLayout).tag = null
        addressField.tag = null
        cityField.tag = null
        noteField.tag = null
        extraField.tag = null
        counterText.tag = null
        // invalidateAll() runs last so every field above is already assigned when the first full refresh is
        // marked.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * The read happens under the same lock the writers use, so a bit set on another thread is seen
     * here. Any nonzero value counts as pending, including the starting value -1.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }

    override fun invalidateAll() {
        // This replaces all earlier bits. 0x800 alone still passes every mask in executeBindings(), since each
        // mask includes it.
        synchronized(this) { dirtyFlags = 0x800L }
        requestRebind()
    }

    /**
     * Local ids 0 to 9 match the ids passed to updateLiveDataRegistration in executeBindings, so
     * each registered value reports back here. Any other id returns false, and no bit is set.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean =
        when (localFieldId) {
            0 -> onChangePlanNote(fieldId)
            1 -> onChangePlanLocation(fieldId)
            2 -> onChangeFirstName(fieldId)
            3 -> onChangePlanTime(fieldId)
            4 -> onChangePlanStatus(fieldId)
            5 -> onChangePlanTitle(fieldId)
            6 -> onChangePlanDate(fieldId)
            7 -> onChangePlanDescription(fieldId)
            8 -> onChangePlanTag(fieldId)
            9 -> onChangePlanReminder(fieldId)
            else -> false
        }

    // fieldId 0 means the whole observed value changed
    private fun onChangePlanNote(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x2. executeBindings tests it through mask 0xc02, which feeds planLocation to
     * nameField.
     */
    private fun onChangePlanLocation(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x4. Its mask 0xc04 rebuilds the errorText greeting from firstName.
     */
    private fun onChangeFirstName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangePlanTime(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x10. Its mask 0xc10 rebuilds the colored counterText phrase.
     */
    private fun onChangePlanStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangePlanTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangePlanDate(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangePlanDescription(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x100. Mask 0xd00 is the only mask that includes this bit, and it drives the
     * emailField call.
     */
    private fun onChangePlanTag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x200. Mask 0xe00 is the only mask that includes this bit, and it drives the
     * passwordField call.
     */
    private fun onChangePlanReminder(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while executeBindings() runs
        // sets its bit again for the next pass and is not lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // The view model is read once, so every value in this pass comes from the same instance. A
        // null view model leaves every value string null.
        val viewModel = this.viewModel
        var vmPlanNoteString: String? = null
        var vmPlanLocationString: String? = null
        var firstNameStringValue: String? = null
        var vmPlanTimeString: String? = null
        var vmPlanStatusString: String? = null
        var vmPlanTitleString: String? = null
        var vmPlanDateString: String? = null
        var vmPlanDescriptionString: String? = null
        var vmPlanTagString: String? = null
        var vmPlanReminderString: String? = null
        // 0xfff covers bits 0x1 through 0x800, so any pending bit enters this block. Values whose
        // masks do not match stay null here, and the view writes below are skipped for them under
        // the same masks.
        if ((dirtyFlags and 0xfffL) != 0L) {
            // Mask 0xc01 is bit 0x1 plus 0x400 and 0x800. A note change alone (flags 0x1) or a
            // full refresh (0x800) reaches this read, while a change of only planTime (0x8) skips
            // it.
            if ((dirtyFlags and 0xc01L) != 0L) {
                val vmPlanNote = viewModel?.planNote
                // Registering under local id 0 routes later changes of this value to
                // onFieldChange(0, ...), and from there to bit 0x1.
                updateLiveDataRegistration(0, vmPlanNote)
                vmPlanNoteString = vmPlanNote?.d() as String?
            }
            if ((dirtyFlags and 0xc02L) != 0L) {
                val vmPlanLocation = viewModel?.planLocation
                updateLiveDataRegistration(1, vmPlanLocation)
                vmPlanLocationString = vmPlanLocation?.d() as String?
            }
            if ((dirtyFlags and 0xc04L) != 0L) {
                val vmFirstName = viewModel?.firstName
                updateLiveDataRegistration(2, vmFirstName)
                firstNameStringValue = vmFirstName?.d() as String?
            }
            if ((dirtyFlags and 0xc08L) != 0L) {
                val vmPlanTime = viewModel?.planTime
                updateLiveDataRegistration(3, vmPlanTime)
                vmPlanTimeString = vmPlanTime?.d() as String?
            }
            if ((dirtyFlags and 0xc10L) != 0L) {
                val vmPlanStatus = viewModel?.planStatus
                updateLiveDataRegistration(4, vmPlanStatus)
                vmPlanStatusString = vmPlanStatus?.d() as String?
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val vmPlanTitle = viewModel?.planTitle
                updateLiveDataRegistration(5, vmPlanTitle)
                vmPlanTitleString = vmPlanTitle?.d() as String?
            }
            if ((dirtyFlags and 0xc40L) != 0L) {
                val vmPlanDate = viewModel?.planDate
                updateLiveDataRegistration(6, vmPlanDate)
                vmPlanDateString = vmPlanDate?.d() as String?
            }
            if ((dirtyFlags and 0xc80L) != 0L) {
                val vmPlanDescription = viewModel?.planDescription
                updateLiveDataRegistration(7, vmPlanDescription)
                vmPlanDescriptionString = vmPlanDescription?.d() as String?
            }
            if ((dirtyFlags and 0xd00L) != 0L) {
                val vmPlanTag = viewModel?.planTag
                updateLiveDataRegistration(8, vmPlanTag)
                vmPlanTagString = vmPlanTag?.d() as String?
            }
            if ((dirtyFlags and 0xe00L) != 0L) {
                val vmPlanReminder = viewModel?.planReminder
                updateLiveDataRegistration(9, vmPlanReminder)
                vmPlanReminderString = vmPlanReminder?.d() as String?
            }
        }
        if ((dirtyFlags and 0xd00L) != 0L) {
            f3.f_2.w(this.emailField, vmPlanTagString)
        }
        // Only the 0x800 bit from invalidateAll passes this test, so the eight listeners are not
        // attached again on single-value changes.
        if ((dirtyFlags and 0x800L) != 0L) {
            f3.f_2.x(emailField, this.firstValueListener)
            f3.f_2.x(passwordField, this.firstFocusListener)
            f3.f_2.x(nameField, this.firstClickListener)
            f3.f_2.x(phoneField, this.secondValueListener)
            f3.f_2.x(addressField, this.thirdValueListener)
            f3.f_2.x(cityField, this.secondClickListener)
            f3.f_2.x(noteField, this.secondFocusListener)
            f3.f_2.x(extraField, this.thirdFocusListener)
        }
        if ((dirtyFlags and 0xe00L) != 0L) {
            f3.f_2.w(this.passwordField, vmPlanReminderString)
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            // A null first name becomes an empty string, so the capitalizing and concatenation
            // below still work.
            var name: String = firstNameStringValue ?: ""
            val configuration = this.errorText.context.resources.configuration
            val currentLang =
                MiscUtils.getLocaleLanguage(configuration, 0)
            // The language at index 0 is used unless it is null or blank, in which case the lookup
            // at index 1 is used. For example, if index 0 is blank and index 1 gives "es", the
            // text is the name followed by ", Deberías echarle".
            val language = if (currentLang != null && !currentLang.isBlank())
                MiscUtils.getLocaleLanguage(configuration, 0) else
                MiscUtils.getLocaleLanguage(configuration, 1)
            val whenZero = when (language) {
                "zh" -> name
                "ko" -> name + "님은"
                "en" -> {
                    // The length check keeps name[0] from failing on an empty name. For example,
                    // "ana" becomes "Ana" before ", you need" is appended.
                    if (name.length > 0) {
                        name = Character.toUpperCase(name[0]) + name.substring(1)
                    }
                    name + ", you need"
                }
                "es" -> name + ", Deberías echarle"
                "ru" -> "В день нам нужно"
                else -> {
                    if (name.length > 0) {
                        name = Character.toUpperCase(name[0]) + name.substring(1)
                    }
                    name + ", you need"
                }
            }
            this.errorText.setText(whenZero)
        }
        if ((dirtyFlags and 0xc02L) != 0L) {
            f3.f_2.w(this.nameField, vmPlanLocationString)
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            f3.f_2.w(this.phoneField, vmPlanNoteString)
        }
        if ((dirtyFlags and 0xc40L) != 0L) {
            f3.f_2.w(this.addressField, vmPlanDateString)
        }
        if ((dirtyFlags and 0xc08L) != 0L) {
            f3.f_2.w(this.cityField, vmPlanTimeString)
        }
        if ((dirtyFlags and 0xc20L) != 0L) {
            f3.f_2.w(this.noteField, vmPlanTitleString)
        }
        if ((dirtyFlags and 0xc80L) != 0L) {
            f3.f_2.w(this.extraField, vmPlanDescriptionString)
        }
        if ((dirtyFlags and 0xc10L) != 0L) {
            f3.f_2.w(this.counterText, vmPlanStatusString)
            // The counterText text is read after the call above, so the phrase is built around
            // whatever text that call left in the view.
            val view: TextView = this.counterText
            val target: String = vmPlanStatusString ?: ""
            val configuration = view.context.resources.configuration
            val currentLang = MiscUtils.getLocaleLanguage(configuration, 0)
            // The language is chosen the same way as for errorText: index 0 first, then index 1
            // when index 0 is null or blank.
            val language = if (currentLang != null && !currentLang.isBlank())
                MiscUtils.getLocaleLanguage(configuration, 0) else
                MiscUtils.getLocaleLanguage(configuration, 1)
            val fullText = when (language) {
                "zh" -> "基本上, 你需要 " + view.text
                "ru" -> view.text.toString()
                "ko" -> "기본적으로 " + view.text + "이 필요합니다."
                "es" -> view.text.toString() + " al día."
                "en" -> view.text.toString() + " a day."
                else -> view.text.toString() + " a day."
            }
            // the fixed phrase parts are drawn dark, any other target in the accent color
            val colorHex = when (target) {
                "a day.", "al día.", "基本上, 你需要", "기본적으로", "필요합니다." -> "#1B2029"
                else -> "#6C5DD3"
            }
            val spannable = SpannableString(fullText)
            // Suppose the language is "en", the status is "2 hours" and the view shows "2 hours".
            // Then fullText is "2 hours a day.", start is 0 and end is 7, so only the status is
            // styled.
            val start = fullText.indexOf(target)
            val end = target.length + start
            // An empty status adds no spans. The flag value 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) is Typeface.BOLD.
            if (target.isNotEmpty()) {
                spannable.setSpan(ForegroundColorSpan(Color.parseColor(colorHex)), start, end, 33)
                spannable.setSpan(StyleSpan(1), start, end, 33)
            }
            view.setText(spannable)
        }
    }
}
