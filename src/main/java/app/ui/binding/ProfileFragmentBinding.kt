/*
 * Keeps the profile screen's views in step with its view model's LiveData values. The constructors
 * map the inflated layout into 53 slots, hand most of them to the base class and keep two text
 * views of their own, then request a full rebind. onFieldChange turns each LiveData change into
 * one bit of mDirtyFlags. executeBindings takes and clears those bits under the lock, re-reads
 * only the sources whose bits are set and pushes the results into the matching views.
 * invalidateAll sets the full-rebind bit, which every block in executeBindings also answers to.
 */
package app.ui.binding

import binding.BindingMapper

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.WeekCalendarView
import com.brivotra.android.milestone.model.UserInfo
import utils.ViewUtils
import java.text.DecimalFormat
import java.time.LocalDate

/**
 * The private constructor casts each slot to the view type the base class expects, in the base
 * constructor's parameter order, so a slot index here must match the index the mapper stored that
 * view under.
 */
class ProfileFragmentBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : BaseCalendarScreenBinding(
    null,
    view,
    bindings[13] as ProgressBar?,
    bindings[52] as RecyclerView?,
    bindings[23] as ImageView?,
    bindings[1] as TextView?,
    bindings[2] as TextView?,
    bindings[20] as ImageView?,
    bindings[50] as View?,
    bindings[22] as ImageView?,
    bindings[39] as RecyclerView?,
    bindings[17] as ImageView?,
    bindings[42] as TextView?,
    bindings[9] as TextView?,
    bindings[10] as TextView?,
    bindings[15] as TextView?,
    bindings[3] as ImageView?,
    bindings[7] as TextView?,
    bindings[8] as TextView?,
    bindings[43] as WeekCalendarView?,
    bindings[12] as TextView?,
    bindings[11] as TextView?,
    bindings[49] as TextView?,
    bindings[48] as View?,
    bindings[45] as ImageButton?,
    bindings[30] as ConstraintLayout?,
    bindings[35] as LinearLayout?,
    bindings[37] as LinearLayout?,
    bindings[32] as ImageView?,
    bindings[4] as TextView?,
    bindings[14] as TextView?,
    bindings[47] as TextView?,
    bindings[21] as ImageView?,
) {
    /**
     * Maps the layout into an array of 53 slots, which is why every index used here and in
     * sViewsWithIds stays below 53.
     */
    constructor(view: View) : this(view, BindingMapper.mapBindings(view, 53, null, sViewsWithIds))

    // One bit per observed LiveData (0..13); 0x8000 requests a full rebind.
    var mDirtyFlags: Long = -1L

    val timeAndDistance: TextView
    val timeText: TextView

    /**
     * Clears the tag on each bound view and then tags the root with this binding, before any
     * values are pushed.
     */
    init {
        progressBar.setTag(null)
        chanageType.setTag(null)
        dateText.setTag(null)
        monthText.setTag(null)
        homeSocialProfileInfoLinkText.setTag(null)
        homeSpareTimeText.setTag(null)
        menuImage.setTag(null)
        homeUserProfileNameText.setTag(null)
        titleText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // These two views are not passed to the base class, so this class keeps them in its own
        // fields for executeBindings to use.
        timeAndDistance = bindings[5] as TextView
        timeAndDistance.setTag(null)
        timeText = bindings[6] as TextView
        timeText.setTag(null)
        weeklyTitleText.setTag(null)
        weekText.setTag(null)
        countText.setTag(null)
        totalPlanedTimeText.setTag(null)
        setRootTag(view)
        // invalidateAll() runs last, so the first full rebind is requested only after every field has been
        // assigned.
        invalidateAll()
    }

    override fun executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // When vm is null, every read below yields null, 0 or an empty colour, and the LiveData
        // registrations are updated with null.
        val vm = viewModel
        var name: String? = null
        var streakText: String? = null
        var amountFraction = 0
        var countValue: String? = null
        var views = 0
        var webLink: String? = null
        var date: LocalDate? = null
        var crushText: String? = null
        var introduce: String? = null
        var amountWhole = 0
        var progressText: String? = null
        var max = 0
        var progress = 0
        var color = ""
        var timeValue: Int? = null
        var timeAndDistanceValue: Int? = null
        // The low 16 bits cover all 14 LiveData bits plus bits 14 and 15. The 0xc000 part of each
        // inner mask makes a full rebind re-read every source.
        if ((dirtyFlags and 0xffffL) != 0L) {
            if ((dirtyFlags and 0xc001L) != 0L) {
                val selectedDateData = vm?.selectedDate
                updateLiveDataRegistration(0, selectedDateData)
                date = selectedDateData?.d() as LocalDate?
            }
            // Hours and minutes share bits 1 and 2, so a change to either re-formats the same
            // string from both values.
            if ((dirtyFlags and 0xc006L) != 0L) {
                val currentData = vm?.dueHours
                val targetData = vm?.dueMinutes
                updateLiveDataRegistration(1, currentData)
                updateLiveDataRegistration(2, targetData)
                val current = currentData?.d() as Int?
                val target = targetData?.d() as Int?
                countValue = totalPlanedTimeText.resources.getString(2132017977, current, target)
            }
            if ((dirtyFlags and 0xc008L) != 0L) {
                val timeAndDistanceData = vm?.syncListCount
                updateLiveDataRegistration(3, timeAndDistanceData)
                timeAndDistanceValue = timeAndDistanceData?.d() as Int?
            }
            // All three sources are read whenever bit 4, 10 or 11 is set, so progress, max and
            // color are current for every setter that uses them. For example, a colour-only change
            // (0x800) still refills progress and max.
            if ((dirtyFlags and 0xcc10L) != 0L) {
                val progressData = vm?.completedCount
                val maxData = vm?.totalCount
                val colorData = vm?.colorTheme
                updateLiveDataRegistration(4, progressData)
                updateLiveDataRegistration(10, maxData)
                updateLiveDataRegistration(11, colorData)
                val progressValue = progressData?.value as Int?
                val maxValue = maxData?.value as Int?
                color = colorData?.d() ?: ""
                // safeUnbox turns a missing count into 0.
                progress = safeUnbox(progressValue)
                max = safeUnbox(maxValue)
                // The text is rebuilt only for count changes (bits 4 and 10), not for a
                // colour-only change.
                if ((dirtyFlags and 0xc410L) != 0L) {
                    progressText = weeklyTitleText.resources.getString(2132018452, progressValue, maxValue)
                }
            }
            // Bits 5 and 7 together drive the amount shown in countText.
            if ((dirtyFlags and 0xc0a0L) != 0L) {
                val wholeData = vm?.spentHours
                val fractionData = vm?.spentMinutes
                updateLiveDataRegistration(5, wholeData)
                updateLiveDataRegistration(7, fractionData)
                val wholeValue = wholeData?.d() as Int?
                val fractionValue = fractionData?.d() as Int?
                amountWhole = safeUnbox(wholeValue)
                amountFraction = safeUnbox(fractionValue)
            }
            if ((dirtyFlags and 0xc040L) != 0L) {
                val userInfoData = vm?.userInfo
                updateLiveDataRegistration(6, userInfoData)
                val info = userInfoData?.d() as UserInfo?
                val socialInfo = info?.socialInfo
                webLink = info?.webLink
                introduce = info?.introduce
                name = info?.name
                // A missing social info object shows as 0 views.
                views = socialInfo?.views ?: 0
            }
            if ((dirtyFlags and 0xc100L) != 0L) {
                val timeData = vm?.syncSecondListCount
                updateLiveDataRegistration(8, timeData)
                timeValue = timeData?.d() as Int?
            }
            // Mask 0xd200 is bits 9 and 12, one for each of the two values formatted into
            // homeSpareTimeText.
            if ((dirtyFlags and 0xd200L) != 0L) {
                val crushLabelData = vm?.spareHours
                val crushCountData = vm?.spareMinutes
                updateLiveDataRegistration(9, crushLabelData)
                updateLiveDataRegistration(12, crushCountData)
                val crushLabel = crushLabelData?.d() as String?
                val crushCount = crushCountData?.d() as Int?
                crushText = homeSpareTimeText.resources.getString(2132017977, crushLabel, crushCount)
            }
            if ((dirtyFlags and 0xe000L) != 0L) {
                val streakData = vm?.streakCount
                updateLiveDataRegistration(13, streakData)
                val streak = streakData?.value as Int?
                streakText = dateText.resources.getString(2132017727, streak)
            }
        }
        // The progress bar's max, progress and tint each react only to their own bit (10, 4 and
        // 11), even though the block above computes all three together.
        if ((dirtyFlags and 0xc400L) != 0L) {
            progressBar.setMax(max)
        }
        if ((dirtyFlags and 0xc010L) != 0L) {
            progressBar.setProgress(progress)
        }
        if ((dirtyFlags and 0xc800L) != 0L) {
            ViewUtils.setThemeProgressTint(progressBar, color)
            ViewUtils.setThemeTextColor(homeSpareTimeText, color)
            ViewUtils.setThemeTextColor(totalPlanedTimeText, color)
        }
        // Only the full-rebind bit reaches this block, so the span is applied once per full rebind
        // to the view's current text, at the first occurrence of the word.
        if ((dirtyFlags and 0x8000L) != 0L) {
            // Bold-italic for the word "Crush" inside the label text.
            val textView = chanageType
            val spannable = SpannableString(textView.text)
            val start = textView.text.indexOf("Crush")
            spannable.setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, start + "Crush".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
        }
        if ((dirtyFlags and 0xe000L) != 0L) {
            f3.f_2.w(dateText, streakText)
            val textView = dateText
            // The vertical gradient runs from the top of the text to 5 pixels below its text size,
            // and CLAMP repeats the end colours beyond that range.
            val gradient = LinearGradient(
                0f,
                0f,
                0f,
                textView.textSize + 5f,
                intArrayOf(Color.parseColor("#ED310C"), Color.parseColor("#FBC715")),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP,
            )
            // The shader is reset on every streak change, after the new text is set.
            textView.paint.shader = gradient
        }
        if ((dirtyFlags and 0xc040L) != 0L) {
            f3.f_2.w(monthText, introduce)
            ViewUtils.setTextOrHide(monthText, introduce)
            f3.f_2.w(homeSocialProfileInfoLinkText, webLink)
            ViewUtils.setTextOrHide(homeSocialProfileInfoLinkText, webLink)
            f3.f_2.w(homeUserProfileNameText, name)
            // The views count goes to titleText, which shows 0 when no social info is present.
            ViewUtils.setFormattedCount(titleText, views)
        }
        if ((dirtyFlags and 0xd200L) != 0L) {
            f3.f_2.w(homeSpareTimeText, crushText)
        }
        if ((dirtyFlags and 0xc001L) != 0L) {
            val imageView = menuImage
            // A null date never equals today, so the image stays visible when there is no selected
            // date. "Today" comes from the device's default clock and zone.
            if (date == LocalDate.now()) {
                imageView.visibility = View.INVISIBLE
            } else {
                imageView.visibility = View.VISIBLE
            }
        }
        if ((dirtyFlags and 0xc008L) != 0L) {
            ViewUtils.setAbbreviatedCount(timeAndDistance, timeAndDistanceValue)
        }
        if ((dirtyFlags and 0xc100L) != 0L) {
            ViewUtils.setAbbreviatedCount(timeText, timeValue)
        }
        if ((dirtyFlags and 0xc410L) != 0L) {
            f3.f_2.w(weeklyTitleText, progressText)
        }
        if ((dirtyFlags and 0xcc10L) != 0L) {
            // The percentage text depends on progress, max and color, so it answers to all of bits
            // 4, 10 and 11.
            ViewUtils.setPercentageText(weekText, progress, max, color)
        }
        if ((dirtyFlags and 0xc0a0L) != 0L) {
            // For example, amountWhole 1234 and amountFraction 5 become "1,234" (with comma
            // grouping) and "05" before being placed into the resource pattern.
            val textView = this.countText
            val args = arrayOf<Any?>(
                DecimalFormat("#,###").format(amountWhole),
                String.format("%02d", amountFraction),
            )
            val pattern = textView.context.getString(2132019036)
            textView.text = String.format(pattern, *args)
        }
        if ((dirtyFlags and 0xc006L) != 0L) {
            f3.f_2.w(totalPlanedTimeText, countValue)
        }
    }

    /**
     * This is true whenever any bit is set, including the full-rebind bit that invalidateAll
     * leaves until the next executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * The lock covers only the flag write. requestRebind is called outside it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8000L
        }
        requestRebind()
    }

    /**
     * For example, localFieldId 6 sets 0x40, which the 0xc040 blocks pick up to refresh the user
     * info views. Only fieldId 0 marks a bit, and true is returned only when a bit was set.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        // Local field ids 0..13 each own the dirty bit of the same index.
        if (localFieldId !in 0..13) {
            return false
        }
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    /**
     * Slots 16 to 52 come from these id mappings, and the constructor hands several of them to the
     * base class.
     */
    companion object {
        // View ids without bindings, mapped to their slot in the bindings array.
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Each put ties a layout view id to a fixed slot. Changing a slot number moves the
            // view the constructor casts at that index.
            sViewsWithIds.put(com.brivotra.android.milestone.R.id.toolbar, 16)
            sViewsWithIds.put(2131362962, 17)
            sViewsWithIds.put(2131362955, 18)
            sViewsWithIds.put(2131362956, 19)
            sViewsWithIds.put(2131362954, 20)
            sViewsWithIds.put(2131364574, 21)
            sViewsWithIds.put(2131362960, 22)
            sViewsWithIds.put(2131362914, 23)
            sViewsWithIds.put(2131362065, 24)
            sViewsWithIds.put(2131364566, 25)
            sViewsWithIds.put(2131362970, 26)
            sViewsWithIds.put(2131362971, 27)
            sViewsWithIds.put(2131362973, 28)
            sViewsWithIds.put(2131362972, 29)
            sViewsWithIds.put(2131364552, 30)
            sViewsWithIds.put(2131364557, 31)
            sViewsWithIds.put(2131364559, 32)
            sViewsWithIds.put(2131364561, 33)
            sViewsWithIds.put(2131364563, 34)
            sViewsWithIds.put(2131364553, 35)
            sViewsWithIds.put(2131364554, 36)
            sViewsWithIds.put(2131364555, 37)
            sViewsWithIds.put(2131364556, 38)
            sViewsWithIds.put(2131362961, 39)
            sViewsWithIds.put(2131362965, 40)
            sViewsWithIds.put(2131362974, 41)
            sViewsWithIds.put(2131362963, 42)
            sViewsWithIds.put(2131362977, 43)
            sViewsWithIds.put(2131361944, 44)
            sViewsWithIds.put(2131364551, 45)
            sViewsWithIds.put(2131362968, 46)
            sViewsWithIds.put(2131364572, 47)
            sViewsWithIds.put(2131364520, 48)
            sViewsWithIds.put(2131364328, 49)
            sViewsWithIds.put(2131362957, 50)
            sViewsWithIds.put(2131361941, 51)
            sViewsWithIds.put(2131361945, 52)
        }
    }
}
