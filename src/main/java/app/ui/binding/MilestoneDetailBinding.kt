/*
 * Binds an editing screen's views to LiveData fields on a view model and redraws only the parts
 * whose sources changed. The secondary constructor maps the inflated view tree into a 50-slot
 * array and passes typed views to the superclass. The init block then calls invalidateAll, so the
 * first pass binds everything. Each LiveData is registered under a slot from 0 to 11; when one
 * changes, onFieldChange routes to a handler that ORs one bit into dirtyFlags. executeBindings
 * takes and clears those bits, reads the matching sources, then writes texts, tints and listeners;
 * the methods touch dirtyFlags only inside synchronized(this).
 */
package app.ui.binding

import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View
import androidx.core.content.ContextCompat
import app.bridge.EventBridge
import binding.BindingMapper
import app.binding.adapter.BindingAdapters
import app.color.GraphResponseHelper
import app.chatbot.network.AppUtils
import com.kizitonwose.calendar.view.CalendarView
import com.brivotra.android.milestone.model.Category

/**
 * Each constructor argument casts one slot of os to the view type that the matching
 * EventEditBinding parameter expects, so the indexes must follow that parameter order. A slot
 * holding a view of another type fails the cast when the binding is built.
 */
class MilestoneDetailBinding private constructor(
    view: View,
    os: Array<Any?>
) : EventEditBinding(
    null,
    view,
    os[17] as android.widget.ImageView,
    os[22] as android.widget.ImageView,
    os[2] as android.widget.EditText,
    os[1] as android.widget.ImageView,
    os[6] as android.widget.TextView,
    os[49] as androidx.appcompat.widget.AppCompatButton,
    os[3] as android.widget.EditText,
    os[4] as android.widget.EditText,
    os[14] as android.widget.EditText,
    os[8] as android.widget.CheckBox,
    os[15] as androidx.appcompat.widget.AppCompatButton,
    os[24] as android.widget.TextView,
    os[23] as androidx.recyclerview.widget.RecyclerView,
    os[13] as android.widget.EditText,
    os[5] as android.widget.TextView,
    os[32] as android.widget.Switch,
    os[33] as android.widget.LinearLayout,
    os[41] as android.widget.TextView,
    os[37] as android.widget.TextView,
    os[11] as android.widget.TextView,
    os[9] as android.widget.TextView,
    os[10] as android.widget.TextView,
    os[42] as android.widget.TextView,
    os[36] as android.widget.TextView,
    os[40] as android.widget.TextView,
    os[38] as android.widget.TextView,
    os[27] as android.widget.TextView,
    os[39] as android.widget.TextView,
    os[46] as CalendarView,
    os[7] as android.widget.TextView,
    os[12] as android.widget.TextView,
    os[29] as android.widget.EditText,
    os[25] as android.view.View
) {
    /**
     * The integer given to each listener separates instances of the same listener class. These
     * listeners are attached only in the full-rebind branch of executeBindings.
     */
    val checkedListener = MainTextListener(this, 0)
    /**
     * Attached to descriptionInput, not to any click target, when bit 0x1000 is set.
     */
    val clickListener = StringPostListener(this, 0)
    /**
     * EventBridge is built with 17 as its number and is attached to noteInput.
     */
    val textChangeListener = EventBridge(this, 17)
    /**
     * Attached to linkInput during a full rebind.
     */
    val switchListener = MainTextListener(this, 1)
    /**
     * Attached to searchInput during a full rebind.
     */
    val colorListener = StringPostListener(this, 1)

    // Bits 0x1..0x400 and 0x2000 mark changed view-model fields, 0x1000 requests a full rebind.
    var dirtyFlags = -1L

    /**
     * Fills os from the view tree with 50 slots. Slots 16 to 49 come from idToIndex, and lower
     * slots are not in that map.
     */
    constructor(view: View) : this(view, BindingMapper.mapBindings(view, 50, null, idToIndex))

    /**
     * Tags are cleared on the bound views before setRootTag. The closing invalidateAll replaces
     * the initial -1 with 0x1000, so the first executeBindings runs every block.
     */
    init {
        titleInput.tag = null
        locationIcon.tag = null
        locationText.tag = null
        descriptionInput.tag = null
        noteInput.tag = null
        linkInput.tag = null
        allDayCheck.tag = null
        deleteButton.tag = null
        searchInput.tag = null
        reminderLabel.tag = null
        timezoneLabel.tag = null
        colorLabel.tag = null
        priorityLabel.tag = null
        (os[0] as android.widget.LinearLayout).tag = null
        dateText.tag = null
        timeText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Works in two phases: it reads each changed source into a local, then applies those locals to
     * views under the same masks. A mask with 0x1000 set makes a full rebind take every branch.
     */
    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            // The flags are copied and cleared under the lock. Bits set by handlers while the
            // views are being updated therefore survive for the next pass instead of being lost.
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        // When vm is null, every source passed to updateLiveDataRegistration is null and every
        // text local stays null.
        val vm = viewModel
        var titleValue: String? = null
        var descriptionValue: String? = null
        var linkValue: String? = null
        var timeValue: String? = null
        var reminderText: String? = null
        var searchValue: String? = null
        // Starts empty rather than null. The tint block's mask 0x1C00 lies inside the 0x1D00 read
        // mask, so whenever the tint runs this value has already been read.
        var colorTypeValue = ""
        var selectedCategory: Category? = null
        var noteValue: String? = null
        var categoryTitle: String? = null
        var selectedTime: String? = null

        // 0x1FFF covers every read bit except 0x2000, which the recurrence branch near the end
        // handles on its own.
        if ((flags and 0x1FFFL) != 0L) {
            // 0x1801 is 0x1000 | 0x800 | 0x1: a full rebind or a title change.
            if ((flags and 0x1801L) != 0L) {
                val data = vm?.title
                updateLiveDataRegistration(0, data)
                titleValue = data?.value
            }
            // 0x1842 holds both slot bits, 0x2 and 0x40. If only minute changes (0x2), both minute
            // and hour are still read, because the formatted text needs both values.
            if ((flags and 0x1842L) != 0L) {
                val reminderValue = vm?.minute
                val reminderUnit = vm?.hour
                updateLiveDataRegistration(1, reminderValue)
                updateLiveDataRegistration(6, reminderUnit)
                val value = reminderValue?.value
                val unit = reminderUnit?.value
                // The hour value is passed as the first format argument and the minute value as
                // the second.
                reminderText = reminderLabel.resources.getString(
                    2132018034,
                    unit,
                    value
                )
            }
            if ((flags and 0x1804L) != 0L) {
                val data = vm?.descriptionData
                updateLiveDataRegistration(2, data)
                descriptionValue = data?.value
            }
            if ((flags and 0x1808L) != 0L) {
                val data = vm?.linkData
                updateLiveDataRegistration(3, data)
                linkValue = data?.value
            }
            if ((flags and 0x1810L) != 0L) {
                val data = vm?.noteData
                updateLiveDataRegistration(4, data)
                noteValue = data?.value
            }
            if ((flags and 0x1820L) != 0L) {
                val data = vm?.startDate
                updateLiveDataRegistration(5, data)
                val dateValue = data?.value
                timeValue = dateText.resources.getString(
                    2132018975,
                    dateValue
                )
            }
            // 0x1880 selects slot 7's bit 0x80 for the search text.
            if ((flags and 0x1880L) != 0L) {
                val data = vm?.searchData
                updateLiveDataRegistration(7, data)
                searchValue = data?.value
            }
            // 0x1D00 matches a category change (0x100) or a color change (0x400). Both sources are
            // read together because the pin drawable further down needs both.
            if ((flags and 0x1D00L) != 0L) {
                val categoryData = vm?.category
                val colorTypeData = vm?.color
                updateLiveDataRegistration(8, categoryData)
                updateLiveDataRegistration(10, colorTypeData)
                val category = categoryData?.value
                val colorType = colorTypeData?.value
                selectedCategory = category
                colorTypeValue = colorType.orEmpty()
                // The title is taken only when the category bit or a full rebind is set. A null
                // category leaves categoryTitle null, and that null is passed to locationText.
                if ((flags and 0x1900L) != 0L && category != null) {
                    categoryTitle = category.title
                }
            }
            // 0x1A00 selects slot 9's bit 0x200 for timeLabel.
            if ((flags and 0x1A00L) != 0L) {
                val data = vm?.timeLabel
                updateLiveDataRegistration(9, data)
                selectedTime = data?.value
            }
        }

        if ((flags and 0x1801L) != 0L) {
            BindingAdapters.setTextIfChanged(titleInput, titleValue)
        }
        // Listeners are attached only when bit 0x1000 is set, which happens at construction and on
        // each invalidateAll, not on single field changes.
        if ((flags and 0x1000L) != 0L) {
            BindingAdapters.bindListener(titleInput, checkedListener)
            BindingAdapters.bindListener(descriptionInput, clickListener)
            BindingAdapters.bindListener(noteInput, textChangeListener)
            BindingAdapters.bindListener(linkInput, switchListener)
            BindingAdapters.bindListener(searchInput, colorListener)
        }
        // 0x1C00 is the color bit 0x400 without the category bit. A category-only change therefore
        // leaves these tints as they are.
        if ((flags and 0x1C00L) != 0L) {
            // The icon, the check box and the delete button all get a filter built from "one" and
            // the color value. timeText instead gets a theme color built from "two".
            val iconTint = GraphResponseHelper.getColorFilter(locationIcon.context, "one", colorTypeValue)
            locationIcon.getDrawable().setColorFilter(iconTint)
            allDayCheck.getBackground().setColorFilter(
                GraphResponseHelper.getColorFilter(
                    allDayCheck.context,
                    "one",
                    colorTypeValue
                )
            )
            deleteButton.getBackground().setColorFilter(
                GraphResponseHelper.getColorFilter(
                    deleteButton.context,
                    "one",
                    colorTypeValue
                )
            )
            GraphResponseHelper.tintBackground(timezoneLabel, colorTypeValue)
            GraphResponseHelper.tintBackground(colorLabel, colorTypeValue)
            GraphResponseHelper.tintBackground(priorityLabel, colorTypeValue)
            timeText.setTextColor(
                AppUtils.getThemeColor(
                    timeText.context,
                    "two",
                    colorTypeValue
                )
            )
        }
        if ((flags and 0x1900L) != 0L) {
            BindingAdapters.setTextIfChanged(locationText, categoryTitle)
        }
        if ((flags and 0x1D00L) != 0L) {
            // A fresh drawable is loaded on every pass, given a fixed base color, then filtered.
            // The filter uses the category's color string, or an empty string when the category is
            // null, together with the color value.
            val pinDrawable = ContextCompat.getDrawable(locationText.context, 2131231488) as GradientDrawable
            pinDrawable.setColor(locationText.context.resources.getColor(2131099679, null))
            pinDrawable.setColorFilter(
                GraphResponseHelper.getColorFilter(
                    locationText.context,
                    selectedCategory?.color.orEmpty(),
                    colorTypeValue
                )
            )
            locationText.setTextColor(
                AppUtils.getThemeColor(
                    locationText.context,
                    selectedCategory?.color.orEmpty(),
                    colorTypeValue
                )
            )
            // The pin is placed at the start edge using its intrinsic bounds, with no drawables on
            // the other edges.
            locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(pinDrawable, null, null, null)
        }
        // For the description, the text is set before applyTextAppearance runs. For the note
        // below, the order is the other way round.
        if ((flags and 0x1804L) != 0L) {
            BindingAdapters.setTextIfChanged(descriptionInput, descriptionValue)
            GraphResponseHelper.applyTextAppearance(descriptionInput, descriptionValue)
        }
        if ((flags and 0x1810L) != 0L) {
            GraphResponseHelper.applyTextAppearance(noteInput, noteValue)
            BindingAdapters.setTextIfChanged(noteInput, noteValue)
        }
        if ((flags and 0x1808L) != 0L) {
            BindingAdapters.setTextIfChanged(linkInput, linkValue)
        }
        if ((flags and 0x1880L) != 0L) {
            BindingAdapters.setTextIfChanged(searchInput, searchValue)
        }
        if ((flags and 0x1842L) != 0L) {
            BindingAdapters.setTextIfChanged(reminderLabel, reminderText)
        }
        if ((flags and 0x1820L) != 0L) {
            BindingAdapters.setTextIfChanged(dateText, timeValue)
        }
        if ((flags and 0x1A00L) != 0L) {
            BindingAdapters.setTextIfChanged(timeText, selectedTime)
        }
        // The repeat rule's text: slot 11 sets 0x2000.
        if ((flags and 0x3800L) != 0L) {
            // This registration sits outside the 0x1FFF block. Slot 11 is therefore re-registered
            // only on a full rebind or when its own bit 0x2000 is set.
            val data = vm?.recurrenceText
            updateLiveDataRegistration(11, data)
            BindingAdapters.setTextIfChanged(recurrenceText, data?.value)
        }
    }

    /**
     * Any bit left in dirtyFlags, including 0x1000, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which drops other pending bits. This is harmless because
            // 0x1000 passes every mask in executeBindings.
            dirtyFlags = 4096L
        }
        // The assignment finishes inside the lock before requestRebind runs, so the scheduled pass
        // sees 0x1000.
        requestRebind()
    }

    /**
     * Returns true only when the slot's handler marked a bit, which is what requests a new binding
     * pass.
     */
    override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        variable: Any?
    ): Boolean {
        // localFieldId is the registration slot passed to updateRegistration in executeBindings.
        // Ids outside 0 to 11 report no change.
        when (localFieldId) {
            0 -> return onFieldChange0(variable, fieldId)
            1 -> return onFieldChange1(variable, fieldId)
            2 -> return onFieldChange2(variable, fieldId)
            3 -> return onFieldChange3(variable, fieldId)
            4 -> return onFieldChange4(variable, fieldId)
            5 -> return onFieldChange5(variable, fieldId)
            6 -> return onFieldChange6(variable, fieldId)
            7 -> return onFieldChange7(variable, fieldId)
            8 -> return onFieldChange8(variable, fieldId)
            9 -> return onFieldChange9(variable, fieldId)
            10 -> return onFieldChange10(variable, fieldId)
            11 -> return onFieldChange11(variable, fieldId)
            else -> return false
        }
    }

    /**
     * All twelve handlers share this shape: only fieldId 0 marks the field dirty, and any other
     * property id is reported as unhandled. Each handler sets exactly one bit, from 0x1 for slot 0
     * up to 0x400 for slot 10; slot 11 sets 0x2000.
     */
    private fun onFieldChange0(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        // A fieldId other than 0 leaves dirtyFlags unchanged and reports no change.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Uses OR so that bits already pending from other slots are kept.
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onFieldChange1(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    private fun onFieldChange2(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    private fun onFieldChange3(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onFieldChange4(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Slot 4 is the note source, so a note change sets 0x10 and only the note branches in
            // executeBindings match.
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    private fun onFieldChange5(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    private fun onFieldChange6(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    private fun onFieldChange7(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    private fun onFieldChange8(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Slot 8 is the category. 0x100 matches both the 0x1900 title mask and the 0x1D00 pin
            // mask, but not the 0x1C00 tint mask.
            dirtyFlags = dirtyFlags or 0x100L
        }
        return true
    }

    private fun onFieldChange9(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        return true
    }

    private fun onFieldChange10(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Slot 10 is the color. 0x400 matches the 0x1C00 and 0x1D00 masks, so both the tints
            // and the pin are redrawn.
            dirtyFlags = dirtyFlags or 0x400L
        }
        return true
    }

    private fun onFieldChange11(
        variable: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x800 and 0x1000 both appear in every read mask, so slot 11 uses the next free bit,
            // 0x2000.
            dirtyFlags = dirtyFlags or 0x2000L
        }
        return true
    }

    /**
     * idToIndex is shared by all instances, because the secondary constructor passes it before any
     * instance exists.
     */
    companion object {
        // Maps view ids without binding tags to their slot in the bindings array.
        val idToIndex = SparseIntArray().apply {
            // Holds 34 entries, one for each slot from 16 to 49 in order, each keyed by a view id.
            put(2131362227, 16)
            put(2131362213, 17)
            put(2131362226, 18)
            put(2131362240, 19)
            put(2131362244, 20)
            put(2131362276, 21)
            put(2131362214, 22)
            put(2131362225, 23)
            put(2131362224, 24)
            put(2131364547, 25)
            put(2131362246, 26)
            put(2131362280, 27)
            put(2131362271, 28)
            put(2131364009, 29)
            put(2131362270, 30)
            put(2131362253, 31)
            put(2131362238, 32)
            put(2131362239, 33)
            put(2131362255, 34)
            put(2131362619, 35)
            put(2131362272, 36)
            put(2131362251, 37)
            put(2131362278, 38)
            put(2131362281, 39)
            put(2131362274, 40)
            put(2131362248, 41)
            put(2131362259, 42)
            put(2131362257, 43)
            put(2131362279, 44)
            put(2131362242, 45)
            put(2131362905, 46)
            put(2131362241, 47)
            put(2131362230, 48)
            // Slot 49 is the highest index, which fits within the 50 slots requested in the
            // secondary constructor.
            put(2131362218, 49)
        }
    }
}
