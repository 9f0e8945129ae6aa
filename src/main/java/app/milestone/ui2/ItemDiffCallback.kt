/*
 * Decides for DiffUtil whether two list entries are the same item and whether their shown contents
 * are unchanged, so a list adapter only reanimates or rebinds rows that really changed. Each
 * instance is fixed at creation to one of two modes. In one mode an integer type picks a
 * hard-coded branch that casts both items to one model class. In the other, caller-supplied
 * lambdas replace the branches. DiffUtil calls areItemsTheSame first and calls areContentsTheSame
 * only for pairs where it returned true, so each type's pair of branches acts as an identity check
 * followed by a change check.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.DiffUtil
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.CalendarItem
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.ChatBotSavedMsgItem
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.SelveLinStressTriggerItem
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.ExternalCalendarItem
import com.brivotra.android.milestone.model.FocusingSoundData
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.LanguageData
import com.brivotra.android.milestone.model.ReportTodaySpentTimeData
import com.brivotra.android.milestone.model.AltaNiaDateData
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.model.ThemeColorData
import com.brivotra.android.milestone.model.ThemeStickerData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.WorkIntensityItemData

// The type selects which model class is compared and how; T is the adapter's item type.
class ItemDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Null unless the secondary constructor ran. When it is set, areItemsTheSame returns the
     * lambda's result and never reaches the type switch.
     */
    private var sameItem: ((T, T) -> Boolean)? = null
    /**
     * Set together with sameItem, and both are set only by the secondary constructor, so either
     * both lambdas are used or neither is.
     */
    private var sameContents: ((T, T) -> Boolean)? = null

    /** Compares with [sameItem] (areItemsTheSame) and [sameContents] (areContentsTheSame) instead of by type. */
    constructor(sameItem: (T, T) -> Boolean, sameContents: (T, T) -> Boolean) : this(-1) {
        // The type is -1 here and no branch matches it. The lambdas are what keep these
        // comparisons out of the Category fallback branch.
        this.sameItem = sameItem
        this.sameContents = sameContents
    }

    /**
     * Only reached for pairs that areItemsTheSame accepted. Returning false makes the adapter
     * rebind that row, while true leaves the existing view untouched.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // The return inside let is a non-local return from this function, so the when below runs
        // only for the type-based constructor.
        sameContents?.let { return it(oldItem, newItem) }
        return when (type) {

            // Contents count as equal whenever the ids match, so a SubTask whose other fields
            // change keeps its bound row. The full equality check for type 0 is in areItemsTheSame
            // instead.
            0 -> {
                // The as cast throws ClassCastException if the list holds another class, so the
                // type number must match the adapter's item class. After the cast, both values are
                // treated as SubTask for the rest of the block.
                oldItem as SubTask
                newItem as SubTask

                oldItem.id == newItem.id
            }

            1 -> {
                oldItem as Category
                newItem as Category

                // Uses Category's equals. Types 1, 2 and 4 share this body and differ only in
                // areItemsTheSame.
                oldItem == newItem
            }

            2 -> {
                oldItem as Category
                newItem as Category

                oldItem == newItem
            }

            3 -> {
                oldItem as LanguageData
                newItem as LanguageData

                oldItem == newItem
            }

            4 -> {
                oldItem as Category
                newItem as Category

                oldItem == newItem
            }

            5 -> {
                oldItem as ChatItem
                newItem as ChatItem

                oldItem == newItem
            }

            6 -> {
                oldItem as ChatBotSavedMsgItem
                newItem as ChatBotSavedMsgItem

                oldItem == newItem
            }

            7 -> {
                oldItem as DailyTimeData
                newItem as DailyTimeData

                oldItem == newItem
            }

            8 -> {
                oldItem as FocusingSoundData
                newItem as FocusingSoundData

                oldItem == newItem
            }

            // Types 9, 15, 19 and 27 treat ActionPlan the same way in both methods: full equality
            // here and id in areItemsTheSame.
            9 -> {
                oldItem as ActionPlan
                newItem as ActionPlan

                oldItem == newItem
            }

            10 -> {
                oldItem as Goal
                newItem as Goal

                oldItem == newItem
            }

            11 -> {
                oldItem as SubTask
                newItem as SubTask

                oldItem == newItem
            }

            12 -> {
                oldItem as UserInfo
                newItem as UserInfo

                oldItem == newItem
            }

            13 -> {
                oldItem as CalendarItem
                newItem as CalendarItem

                // Only displayName is compared, so a CalendarItem whose other fields change while
                // displayName stays the same is not rebound.
                oldItem.displayName == newItem.displayName
            }

            14 -> {
                oldItem as ExternalCalendarItem
                newItem as ExternalCalendarItem

                oldItem == newItem
            }

            15 -> {
                oldItem as ActionPlan
                newItem as ActionPlan

                oldItem == newItem
            }

            16 -> {
                oldItem as SelveLinStressTriggerItem
                newItem as SelveLinStressTriggerItem

                oldItem == newItem
            }

            17 -> {
                oldItem as ReportTodaySpentTimeData
                newItem as ReportTodaySpentTimeData

                oldItem == newItem
            }

            18 -> {
                oldItem as WorkIntensityItemData
                newItem as WorkIntensityItemData

                oldItem == newItem
            }

            19 -> {
                oldItem as ActionPlan
                newItem as ActionPlan

                oldItem == newItem
            }

            20 -> {
                oldItem as AltaNiaDateData
                newItem as AltaNiaDateData

                oldItem == newItem
            }

            // Types 7 and 21 behave identically for DailyTimeData, and types 12, 22 and 24 behave
            // identically for UserInfo.
            21 -> {
                oldItem as DailyTimeData
                newItem as DailyTimeData

                oldItem == newItem
            }

            22 -> {
                oldItem as UserInfo
                newItem as UserInfo

                oldItem == newItem
            }

            23 -> {
                oldItem as LanbeRaData
                newItem as LanbeRaData

                oldItem == newItem
            }

            24 -> {
                oldItem as UserInfo
                newItem as UserInfo

                oldItem == newItem
            }

            25 -> {
                oldItem as ThemeColorData
                newItem as ThemeColorData

                oldItem == newItem
            }

            26 -> {
                oldItem as ThemeStickerData
                newItem as ThemeStickerData

                oldItem == newItem
            }

            27 -> {
                oldItem as ActionPlan
                newItem as ActionPlan

                oldItem == newItem
            }

            else -> {
                // Any type outside 0 to 27 lands here, so its items must be Category or the cast
                // throws.
                oldItem as Category
                newItem as Category

                oldItem == newItem
            }
        }
    }

    /**
     * For the same type this often differs from areContentsTheSame. Most branches here compare only an id or a few
     * chosen fields, so items that differ elsewhere still give true.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Same early return as in areContentsTheSame, using the caller's identity lambda.
        sameItem?.let { return it(oldItem, newItem) }
        // Returning false makes DiffUtil treat the pair as one removal plus one insertion rather
        // than a change.
        return when (type) {

            0 -> {
                oldItem as SubTask
                newItem as SubTask

                // Full equality means that any changed SubTask field gives false, so the old row
                // is removed and a new one inserted.
                oldItem == newItem
            }

            1 -> {
                oldItem as Category
                newItem as Category

                oldItem.id == newItem.id
            }

            2 -> {
                oldItem as Category
                newItem as Category

                // Both title and id must match. For example, renaming the Category with id 5 makes
                // it a new item here, whereas type 1 matches on id alone.
                oldItem.title == newItem.title && oldItem.id == newItem.id
            }

            3 -> {
                oldItem as LanguageData
                newItem as LanguageData

                // Types 3, 4 and 6 use full equality here and in areContentsTheSame. Any field
                // change therefore shows as remove plus insert, and areContentsTheSame only ever
                // sees equal pairs.
                oldItem == newItem
            }

            4 -> {
                oldItem as Category
                newItem as Category

                oldItem == newItem
            }

            5 -> {
                oldItem as ChatItem
                newItem as ChatItem

                // Identity includes content, plans and questions, so a ChatItem whose text changes
                // counts as a different item rather than an updated one.
                oldItem.id == newItem.id &&
                        oldItem.content == newItem.content &&
                        oldItem.plans == newItem.plans &&
                        oldItem.questions == newItem.questions
            }

            6 -> {
                oldItem as ChatBotSavedMsgItem
                newItem as ChatBotSavedMsgItem

                oldItem == newItem
            }

            7 -> {
                oldItem as DailyTimeData
                newItem as DailyTimeData

                oldItem.id == newItem.id
            }

            8 -> {
                oldItem as FocusingSoundData
                newItem as FocusingSoundData

                // Sounds are paired by title alone, so a renamed sound becomes a new item.
                oldItem.title == newItem.title
            }

            9 -> {
                oldItem as ActionPlan
                newItem as ActionPlan

                oldItem.id == newItem.id
            }

            10 -> {
                oldItem as Goal
                newItem as Goal

                oldItem.id == newItem.id
            }

            11 -> {
                oldItem as SubTask
                newItem as SubTask

                oldItem.id == newItem.id
            }

            12 -> {
                oldItem as UserInfo
                newItem as UserInfo

                oldItem.id == newItem.id
            }

            13 -> {
                oldItem as CalendarItem
                newItem as CalendarItem

                // Identity uses name, while areContentsTheSame for type 13 compares displayName.
                oldItem.name == newItem.name
            }

            14 -> {
                oldItem as ExternalCalendarItem
                newItem as ExternalCalendarItem

                oldItem.id == newItem.id
            }

            15 -> {
                oldItem as ActionPlan
                newItem as ActionPlan

                oldItem.id == newItem.id
            }

            16 -> {
                oldItem as SelveLinStressTriggerItem
                newItem as SelveLinStressTriggerItem

                // Only the type field pairs these entries, so entries of equal type are treated as
                // one item, and areContentsTheSame then decides whether to rebind.
                oldItem.type == newItem.type
            }

            17 -> {
                oldItem as ReportTodaySpentTimeData
                newItem as ReportTodaySpentTimeData

                // Same pairing by type field as type 16, here for ReportTodaySpentTimeData.
                oldItem.type == newItem.type
            }

            18 -> {
                oldItem as WorkIntensityItemData
                newItem as WorkIntensityItemData

                // Both title and figure form the identity. For example, a figure going from 3 to 4
                // makes the entry a new item instead of an update.
                oldItem.title == newItem.title && oldItem.figure == newItem.figure
            }

            19 -> {
                oldItem as ActionPlan
                newItem as ActionPlan

                oldItem.id == newItem.id
            }

            20 -> {
                oldItem as AltaNiaDateData
                newItem as AltaNiaDateData

                // The date and the whole actionPlanList are compared through the list's equals, so
                // adding one plan to a date turns that entry into a new item.
                oldItem.date == newItem.date && oldItem.actionPlanList == newItem.actionPlanList
            }

            21 -> {
                oldItem as DailyTimeData
                newItem as DailyTimeData

                oldItem.id == newItem.id
            }

            22 -> {
                oldItem as UserInfo
                newItem as UserInfo

                oldItem.id == newItem.id
            }

            23 -> {
                oldItem as LanbeRaData
                newItem as LanbeRaData

                // A matching id is not enough: a different sendDate also makes the entry a new
                // item.
                oldItem.id == newItem.id && oldItem.sendDate == newItem.sendDate
            }

            24 -> {
                oldItem as UserInfo
                newItem as UserInfo

                oldItem.id == newItem.id
            }

            25 -> {
                oldItem as ThemeColorData
                newItem as ThemeColorData

                // Theme colors and stickers are paired by id, and their other fields are checked
                // in areContentsTheSame.
                oldItem.id == newItem.id
            }

            26 -> {
                oldItem as ThemeStickerData
                newItem as ThemeStickerData

                oldItem.id == newItem.id
            }

            27 -> {
                oldItem as ActionPlan
                newItem as ActionPlan

                oldItem.id == newItem.id
            }

            else -> {
                // Unknown types fall back to Category, paired by id, matching the fallback in
                // areContentsTheSame.
                oldItem as Category
                newItem as Category

                oldItem.id == newItem.id
            }
        }
    }
}
