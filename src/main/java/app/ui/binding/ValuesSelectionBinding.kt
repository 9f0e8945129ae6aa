/*
 * Binds a selection count onto a values screen of chip groups. The count drives clearIcon through
 * CountBindings and a header text of the form n/3. setCount stores the value, raises bit 0x1 and
 * requests a rebind, and invalidateAll raises 0x4. executeBindings takes and clears the bits under
 * the lock and redraws both views when either bit is set. The chips and groups are only cast and
 * handed to FilterChipsBinding, and this class binds nothing onto them.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.brivotra.android.milestone.R
import app.binding.count.CountBindings
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Every cast depends on the slot order in sViewsWithIds. For example, bindings[41] is the view
 * with id chip_self_acceptance, so renumbering an entry changes which view reaches the superclass.
 */
class ValuesSelectionBinding private constructor(view: View, bindings: Array<Any?>) : FilterChipsBinding(null, view, bindings[7] as ImageView,bindings[6] as TextView,bindings[41] as Chip, bindings[63] as Chip
    , bindings[56] as Chip, bindings[48] as Chip, bindings[22] as Chip, bindings[18] as Chip, bindings[30] as Chip, bindings[61] as Chip
    , bindings[23] as Chip, bindings[17] as Chip, bindings[31] as Chip, bindings[58] as Chip, bindings[39] as Chip, bindings[59] as Chip
    , bindings[46] as Chip, bindings[49] as Chip, bindings[52] as Chip, bindings[50] as Chip, bindings[47] as Chip, bindings[60] as Chip
    , bindings[32] as Chip, bindings[19] as Chip, bindings[62] as Chip, bindings[20] as Chip, bindings[21] as Chip, bindings[24] as Chip
    , bindings[57] as Chip, bindings[34] as Chip, bindings[40] as Chip, bindings[42] as Chip, bindings[29] as Chip, bindings[38] as Chip
    , bindings[25] as Chip, bindings[33] as Chip, bindings[51] as Chip, bindings[8] as AppCompatButton,bindings[16] as ChipGroup,bindings[12] as View,bindings[28] as ChipGroup, bindings[45] as ChipGroup
    , bindings[55] as ChipGroup, bindings[37] as ChipGroup,bindings[5] as TextView,bindings[2] as ImageView,bindings[1] as TextView
) {
    /**
     * Starts with every bit set, so the binding reports pending work until the init block's
     * invalidateAll sets it to 0x4.
     */
    var dirtyFlags: Long = -1L



    /**
     * Slots 0 to 2 are absent from sViewsWithIds, so mapBindings fills them from the layout's
     * binding tags. Slots 3 to 63 are filled from the id map.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 64, null, sViewsWithIds)) {
    }

    init {
        (bindings[0] as ConstraintLayout).tag = null
        // clearIcon and headerView are the views this class writes, and their binding tags are
        // cleared once they are held.
        clearIcon.tag = null
        headerView.tag = null
        // setRootTag ties the root view to this binding, and invalidateAll must follow so the
        // first pass draws the initial count.
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1. This is harmless because mask 0x5 redraws from the
            // current mCount either way.
            dirtyFlags = 0x4.toLong()
        }
        requestRebind()
    }

    /**
     * Returns false for every field, so field changes never request a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setCount(value: Int?) {
        this.mCount = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1.toLong()
        }
        // Observers of property 13 are told before the rebind request, and the views change only
        // later in executeBindings.
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Taking and clearing the bits in one locked step means a setCount arriving mid-pass
        // raises a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val value = mCount
        var bindingCount = 0

        if ((dirtyFlags and 0x5) != 0L) {
            // safeUnbox maps a null count to 0.
            bindingCount = ViewDataBinding.safeUnbox(value)
        }
        if ((dirtyFlags and 0x5) != 0.toLong()) {
            CountBindings.bindCount(clearIcon, bindingCount)
            // For example, a count of 2 shows "2/3" and a null count shows "0/3". The 3 is fixed
            // text, not read from any field.
            headerView.text = "${bindingCount}/3"
        }
    }
    companion object {

        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Entries start at 3 and run without gaps to 63, the last slot of the 64 passed to
            // mapBindings. A larger number would fall outside the array.
            sViewsWithIds.put(R.id.toolBarContainer,3)
            sViewsWithIds.put(R.id.wellnessIconImage, 4)
            sViewsWithIds.put(R.id.wellnessTitle, 5)
            sViewsWithIds.put(R.id.min_wellnessIconImage, 6)
            sViewsWithIds.put(R.id.min_wellnessTitle, 7)
            sViewsWithIds.put(R.id.personalIconImage, 8)
            sViewsWithIds.put(R.id.personalTitle, 9)
            sViewsWithIds.put(R.id.min_personalIconImage, 10)
            sViewsWithIds.put(R.id.min_personalTitle, 11)
            sViewsWithIds.put(R.id.socialIconImage, 12)
            sViewsWithIds.put(R.id.socialTitle, 13)
            sViewsWithIds.put(R.id.min_socialIconImage, 14)
            sViewsWithIds.put(R.id.min_socialTitle, 15)
            sViewsWithIds.put(R.id.chip_mental_wellbeing, 16)
            sViewsWithIds.put(R.id.chip_physical_health, 17)
            sViewsWithIds.put(R.id.chip_nutrition, 18)
            sViewsWithIds.put(R.id.chip_exercise, 19)
            sViewsWithIds.put(R.id.chip_sleep_rest, 20)
            sViewsWithIds.put(R.id.chip_preventive_care, 21)
            sViewsWithIds.put(R.id.chip_healthy_habits, 22)
            sViewsWithIds.put(R.id.chip_substance_use, 23)
            sViewsWithIds.put(R.id.chip_finances, 24)
            sViewsWithIds.put(R.id.chip_career_development, 25)
            sViewsWithIds.put(R.id.chip_job_security, 26)
            sViewsWithIds.put(R.id.chip_productivity, 27)
            sViewsWithIds.put(R.id.chip_learning, 28)
            sViewsWithIds.put(R.id.chip_achievement, 29)
            sViewsWithIds.put(R.id.chip_work_life_balance, 30)
            sViewsWithIds.put(R.id.chip_meaningful_work, 31)
            sViewsWithIds.put(R.id.chip_work_relationships, 32)
            sViewsWithIds.put(R.id.chip_occupational_health_safety, 33)
            sViewsWithIds.put(R.id.chip_confidence, 34)
            sViewsWithIds.put(R.id.chip_accountability, 35)
            sViewsWithIds.put(R.id.chip_authenticity, 36)
            sViewsWithIds.put(R.id.chip_identity, 37)
            sViewsWithIds.put(R.id.chip_independence, 38)
            sViewsWithIds.put(R.id.chip_morality_ethics, 39)
            sViewsWithIds.put(R.id.chip_emotional_wellbeing, 40)
            sViewsWithIds.put(R.id.chip_self_acceptance, 41)
            sViewsWithIds.put(R.id.chip_trust, 42)
            sViewsWithIds.put(R.id.chip_kindness, 43)
            sViewsWithIds.put(R.id.chip_forgiveness, 44)
            sViewsWithIds.put(R.id.chip_empathy, 45)
            sViewsWithIds.put(R.id.chip_respect, 46)
            sViewsWithIds.put(R.id.chip_compassion, 47)
            sViewsWithIds.put(R.id.chip_collaboration, 48)
            sViewsWithIds.put(R.id.chip_belonging, 49)
            sViewsWithIds.put(R.id.chip_fulfilment_happiness, 50)
            sViewsWithIds.put(R.id.chip_belonging_support, 51)
            sViewsWithIds.put(R.id.chip_family, 52)
            sViewsWithIds.put(R.id.chip_friendship, 53)
            sViewsWithIds.put(R.id.chip_community, 54)
            sViewsWithIds.put(R.id.chip_intimate_relationship, 55)
            sViewsWithIds.put(R.id.chip_romantic_relationship, 56)
            sViewsWithIds.put(R.id.chip_boundaries, 57)
            sViewsWithIds.put(R.id.chip_adaptability, 58)
            sViewsWithIds.put(R.id.chip_integrity, 59)
            sViewsWithIds.put(R.id.chip_freedom, 60)
            sViewsWithIds.put(R.id.chip_growth, 61)
            sViewsWithIds.put(R.id.chip_pleasure, 62)
            sViewsWithIds.put(R.id.chip_meaning_purpose, 63)

        }
    }

}
