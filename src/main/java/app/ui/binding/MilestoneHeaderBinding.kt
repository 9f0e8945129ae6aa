/*
 * Binds six observable values from viewModel into text views of an event header and picks its icon
 * from the title value. The views come from mapBindings() with 25 slots, and the constructor hands
 * a chosen subset to EventDetailBinding. Each value owns a bit (0x1 type, 0x2 counter, 0x4 tip,
 * 0x8 emptyMessage, 0x10 title, 0x20 time) and an observer slot from 0 to 5. onFieldChange() sets
 * the bit, and executeBindings() re-registers, reads and writes only what is dirty. Bit 0x80 is
 * the full rebind from invalidateAll(), and 0x40 sits in every mask but is set nowhere here.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.BindingMapper
import com.brivotra.android.milestone.model.firebase.MiscUtils
import f3.f_2

/**
 * Picks views from os by index in EventDetailBinding's parameter order. The nullable casts let an
 * empty slot pass null, but a view of another type fails. Index 24 is the highest read, which the
 * count of 25 in the secondary constructor must cover.
 */
class MilestoneHeaderBinding private constructor(
    root: View,
    os: Array<Any?>,
) : EventDetailBinding(
    null, root,
    os[18] as TextView?, os[19] as TextView?,
    os[20] as TextView?, os[21] as ConstraintLayout?, os[7] as TextView?,
    os[17] as LinearLayout?, os[9] as ImageView?, os[1] as TextView?,
    os[14] as View?, os[5] as TextView?, os[6] as TextView?,
    os[4] as TextView?, os[2] as ImageView?, os[3] as TextView?, os[24] as RecyclerView?,
    ) {
    /**
     * invalidateAll() in init replaces -1 with 0x80, so the first pass runs as a full rebind.
     */
    var mDirtyFlags = -1L

    /**
     * Clears the tags of the root and the seven bound views before setRootTag(), then
     * invalidateAll() sets 0x80 for the first pass.
     */
    init {
        (os[0] as ConstraintLayout).tag = null
        this.locationText.tag = null
        this.noteText.tag = null
        this.dateText.tag = null
        this.startText.tag = null
        this.endText.tag = null
        this.iconImage.tag = null
        this.repeatText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var viewModelQueryGetValue: String? = null
        var viewModelCount: androidx.lifecycle.f0_2<*>? = null
        var viewModelCountGetValue: String? = null
        var viewModelPath: androidx.lifecycle.f0_2<*>? = null
        var viewModelPathGetValue: String? = null
        var viewModelLabel: androidx.lifecycle.f0_2<*>? = null
        var viewModelLabelGetValue: String? = null
        var viewModelName: androidx.lifecycle.f0_2<*>? = null
        var viewModelNameGetValue: String? = null
        var viewModelSearch: androidx.lifecycle.f0_2<*>? = null
        var viewModelSearchGetValue: String? = null
        var viewModelQuery: androidx.lifecycle.f0_2<*>? = null
        // Reading and clearing happen in one locked step, so a change during this pass sets a
        // fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // 0xff spans all eight bits, so any pending bit starts the read phase.
        if ((dirtyFlags and 0xffL) != 0L) {
            // Mask 0xc1 is 0x1 plus 0x40 and 0x80. viewModel.type, held as viewModelName, later
            // fills repeatText.
            if ((dirtyFlags and 0xc1L) != 0L) {

                if (viewModel != null) {
                    viewModelName = viewModel!!.type
                }
                // Slots 0 to 5 must keep the same order as the cases in onFieldChange() and the bits set by
                // their handlers.
                updateLiveDataRegistration(0, viewModelName)


                if (viewModelName != null) {
                    viewModelNameGetValue = viewModelName.d() as String?
                }
            }
            // counter, bit 0x2, feeds dateText.
            if ((dirtyFlags and 0xc2L) != 0L) {

                if (viewModel != null) {
                    viewModelCount = viewModel!!.counter
                }
                // Unlike the other values, the count is turned into text even when viewModel is
                // null, so dateText then reads "0". A held value that is not an Int fails the
                // cast.
                updateLiveDataRegistration(1, viewModelCount)


                // A missing count is shown as 0
                viewModelCountGetValue =
                    safeUnbox(viewModelCount?.d() as Int?)
                        .toString()
            }
            // tip, bit 0x4, feeds locationText.
            if ((dirtyFlags and 0xc4L) != 0L) {

                if (viewModel != null) {
                    viewModelSearch = viewModel!!.tip
                }
                updateLiveDataRegistration(2, viewModelSearch)


                if (viewModelSearch != null) {
                    viewModelSearchGetValue = viewModelSearch.d() as String?
                }
            }
            // emptyMessage, bit 0x8, feeds startText.
            if ((dirtyFlags and 0xc8L) != 0L) {

                if (viewModel != null) {
                    viewModelLabel = viewModel!!.emptyMessage
                }
                updateLiveDataRegistration(3, viewModelLabel)


                if (viewModelLabel != null) {
                    viewModelLabelGetValue = viewModelLabel.d() as String?
                }
            }
            // title, bit 0x10, feeds both noteText and the icon choice.
            if ((dirtyFlags and 0xd0L) != 0L) {

                if (viewModel != null) {
                    viewModelQuery = viewModel!!.title
                }
                updateLiveDataRegistration(4, viewModelQuery)

                if (viewModelQuery != null) {
                    viewModelQueryGetValue = viewModelQuery.d() as String?
                }
            }
            // time, bit 0x20, feeds endText.
            if ((dirtyFlags and 0xe0L) != 0L) {

                if (viewModel != null) {
                    viewModelPath = viewModel!!.time
                }
                updateLiveDataRegistration(5, viewModelPath)


                if (viewModelPath != null) {
                    viewModelPathGetValue = viewModelPath.d() as String?
                }
            }
        }
        // Each write repeats the mask of its read above, so a view is written only in a pass that
        // re-read its value. A mismatched mask would write the null default.
        if ((dirtyFlags and 0xc4L) != 0L) {
            f_2.w(this.locationText, viewModelSearchGetValue)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            f_2.w(this.noteText, viewModelQueryGetValue)
            // The first string resource that matches the query picks the icon. No match, including
            // a null query, gives the final drawable. The icon and noteText both change only with
            // bit 0x10.
            this.iconImage.setImageDrawable(
                this.iconImage.context.getDrawable(
                    when {
                        MiscUtils.isImageTextResource(this.iconImage, viewModelQueryGetValue, 2132017902) ->
                            2131232517
                        MiscUtils.isImageTextResource(this.iconImage, viewModelQueryGetValue, 2132018168) ->
                            2131232519
                        MiscUtils.isImageTextResource(this.iconImage, viewModelQueryGetValue, 2132017630) ->
                            2131232516
                        MiscUtils.isImageTextResource(this.iconImage, viewModelQueryGetValue, 2132017607) ->
                            2131232515
                        else -> 2131232520
                    }
                )
            )
        }
        // Example: a counter change sets 0x2, so only the 0xc2 steps run. dateText gets the new
        // text and the other five views are left as they were.
        if ((dirtyFlags and 0xc2L) != 0L) {
            f_2.w(this.dateText, viewModelCountGetValue)
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            f_2.w(this.startText, viewModelLabelGetValue)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            f_2.w(this.endText, viewModelPathGetValue)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            f_2.w(this.repeatText, viewModelNameGetValue)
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
     * 0x80 is in each of the six masks, so one pass refreshes every value. Replacing the pending
     * bits loses nothing since 0x80 covers them all.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Cases 0 to 5 correspond to the updateLiveDataRegistration() slots in executeBindings(). Any other slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelName(observable as androidx.lifecycle.f0_2<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelCount(observable as androidx.lifecycle.f0_2<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelSearch(observable as androidx.lifecycle.f0_2<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelLabel(observable as androidx.lifecycle.f0_2<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelQuery(observable as androidx.lifecycle.f0_2<*>?, fieldId)
            }
            5 -> {
                return onChangeViewModelPath(observable as androidx.lifecycle.f0_2<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 counts. It sets bit 0x1 for the 0xc1 steps and returns true to ask for a
     * rebind, while any other id returns false.
     */
    private fun onChangeViewModelName(observable: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for counter, with bit 0x2 and mask 0xc2.
     */
    private fun onChangeViewModelCount(observable: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for tip, with bit 0x4 and mask 0xc4.
     */
    private fun onChangeViewModelSearch(observable: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for emptyMessage, with bit 0x8 and mask 0xc8.
     */
    private fun onChangeViewModelLabel(observable: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for title, with bit 0x10 and mask 0xd0, which refreshes noteText and
     * the icon together.
     */
    private fun onChangeViewModelQuery(observable: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * The same rule applies for time, with bit 0x20 and mask 0xe0.
     */
    private fun onChangeViewModelPath(observable: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Seventeen ids take indexes 8 through 24, one each. Index 24 is the RecyclerView the
         * constructor passes last.
         */
        init {
            sViewsWithIds.put(2131363923, 8)
            sViewsWithIds.put(2131363920, 9)
            sViewsWithIds.put(2131363921, 10)
            sViewsWithIds.put(2131363924, 11)
            sViewsWithIds.put(2131363926, 12)
            sViewsWithIds.put(2131363928, 13)
            sViewsWithIds.put(2131363925, 14)
            sViewsWithIds.put(2131363929, 15)
            sViewsWithIds.put(2131363931, 16)
            sViewsWithIds.put(2131363747, 17)
            sViewsWithIds.put(2131361926, 18)
            sViewsWithIds.put(2131361927, 19)
            sViewsWithIds.put(2131361928, 20)
            sViewsWithIds.put(2131363506, 21)
            sViewsWithIds.put(2131363507, 22)
            sViewsWithIds.put(2131363919, 23)
            sViewsWithIds.put(2131364745, 24)
        }
    }

    /**
     * Maps 25 slots, indexes 0 to 24, using the id table above. The count must stay above the
     * highest index the primary constructor reads.
     */
    constructor(root: View) : this(root, BindingMapper.mapBindings(root, 25, null, sViewsWithIds))
}
