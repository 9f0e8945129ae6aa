/*
 * Orders goals and action plans by a supplied base comparator and, only on a tie, by a second key
 * chosen by sortKind. Each kind casts both arguments to Goal or ActionPlan and compares one field
 * with compareValues, so the caller must pass the element type that the kind expects. Several
 * kinds share a tie-break: goal index for 0, 18 and 19, plan index for 2, 3, 4 and 17, and
 * importance from high to low for 7, 10, 13, 16 and 25. Only kind 20 derives a value, which is the
 * goal's length in days.
 */
package app.callbacks

import android.icu.text.SimpleDateFormat
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Goal

/**
 * An element of the wrong type makes its kind throw ClassCastException. A null element also throws
 * in every kind except 1, 2, 3, 4 and 17, which cast to ActionPlan? and so accept null.
 */
class GoalPlanComparator(val baseComparator: Comparator<Any?>, val sortKind: Int): Comparator<Any?>  {
    override fun compare(a: Any?, b: Any?): Int
    {
        // The base comparator always decides first, and the sortKind branch only runs when it
        // reports 0. The base ordering therefore can never be reversed by the tie-break.
        var result = this.baseComparator.compare(a, b)
        when (sortKind)  {
            // Goals that tie under the base comparator fall back to ascending index.
            0 -> {
                if (result == 0)
                {
                    val aui1 = a as Goal
                    val aui2 = b as Goal
                    result = compareValues(aui1.index, aui2.index)
                }
            }
            // compareValues places null before any value, so a null plan or a null saved_time
            // sorts first.
            1 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan?
                    val aui2 = b as ActionPlan?
                    result = compareValues(aui1?.saved_time, aui2?.saved_time)
                }
            }
            // Ascending plan index. Null plans sort first, because the ?. calls give null.
            2 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan?
                    val aui2 = b as ActionPlan?
                    result = compareValues(aui1?.index, aui2?.index)
                }
            }
            3 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan?
                    val aui2 = b as ActionPlan?
                    result = compareValues(aui1?.index, aui2?.index)
                }
            }
            4 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan?
                    val aui2 = b as ActionPlan?
                    result = compareValues(aui1?.index, aui2?.index)
                }
            }
            // Booleans compare false before true, so plans with index -1 come first. For example,
            // index -1 against 3 gives false against true, which is negative. All other plans stay
            // tied, and a stable sort keeps their incoming order. Kinds 8, 11 and 14 repeat this.
            5 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui1.index != -1, aui2.index != -1)
                }
            }
            // A blank start time falls back to the title, with "%2F" turned into "/". The two
            // strings are then compared as text, character by character. Kind 9 repeats this.
            6 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    val aui1_strt_time = aui1.strt_time.ifBlank{
                        aui1.title.replace("%2F", "/")
                    }
                    val aui2_strt_time = aui2.strt_time.ifBlank{
                        aui2.title.replace("%2F", "/")
                    }
                    result = compareValues(aui1_strt_time, aui2_strt_time)
                }
            }
            // The arguments are swapped, so higher importance sorts first.
            7 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui2.importance, aui1.importance)
                }
            }
            8 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui1.index != -1, aui2.index != -1)
                }
            }
            9 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    val aui1_strt_time = aui1.strt_time.ifBlank{
                        aui1.title.replace("%2F", "/")
                    }
                    val aui2_strt_time = aui2.strt_time.ifBlank{
                        aui2.title.replace("%2F", "/")
                    }
                    result = compareValues(aui1_strt_time, aui2_strt_time)
                }
            }
            10 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui2.importance, aui1.importance)
                }
            }
            11 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui1.index != -1, aui2.index != -1)
                }
            }
            // Same as kind 6, but the title is used as it is, without replacing "%2F". Kind 15
            // repeats this.
            12 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    val aui1_strt_time = aui1.strt_time.ifBlank{
                        aui1.title
                    }
                    val aui2_strt_time = aui2.strt_time.ifBlank{
                        aui2.title
                    }
                    result = compareValues(aui1_strt_time, aui2_strt_time)
                }
            }
            13 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui2.importance, aui1.importance)
                }
            }
            14 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui1.index != -1, aui2.index != -1)
                }
            }
            15 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    val aui1_strt_time = aui1.strt_time.ifBlank{
                        aui1.title
                    }
                    val aui2_strt_time = aui2.strt_time.ifBlank{
                        aui2.title
                    }
                    result = compareValues(aui1_strt_time, aui2_strt_time)
                }
            }
            16 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui2.importance, aui1.importance)
                }
            }
            17 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan?
                    val aui2 = b as ActionPlan?
                    result = compareValues(aui1?.index, aui2?.index)
                }
            }
            18 -> {
                if (result == 0)
                {
                    val gui1 = a as Goal
                    val gui2 = b as Goal
                    result = compareValues(gui1.index, gui2.index)
                }
            }
            19 -> {
                if (result == 0)
                {
                    val gui1 = a as Goal
                    val gui2 = b as Goal
                    result = compareValues(gui1.index, gui2.index)
                }
            }
            // Orders goals by the length of their date span, with the longest first.
            20 -> {
                if (result == 0)
                {
                    val gui1 = a as Goal
                    val gui2 = b as Goal
                    //ことの期間順にソート
                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                    // When a goal's own date string is blank, the date of the first entry in
                    // action_plan_list is used instead. An empty list makes first() throw
                    // NoSuchElementException. A string that does not match yyyy-MM-dd makes parse
                    // throw ParseException. The value of .time is in milliseconds.
                    val gui1st_date: Long = if (gui1.st_date.isBlank()) formatter.parse(gui1.action_plan_list.first().st_date).time else formatter.parse(gui1.st_date).time
                    val gui1ed_date: Long = if (gui1.ed_date.isBlank()) formatter.parse(gui1.action_plan_list.first().ed_date).time else formatter.parse(gui1.ed_date).time
                    val gui1ll: Long = gui1ed_date - gui1st_date
                    val gui2st_date: Long = if (gui2.st_date.isBlank()) formatter.parse(gui2.action_plan_list.first().st_date).time else formatter.parse(gui2.st_date).time
                    val gui2ed_date: Long = if (gui2.ed_date.isBlank()) formatter.parse(gui2.action_plan_list.first().ed_date).time else formatter.parse(gui2.ed_date).time
                    // The span in milliseconds is divided by 86,400,000 with integer division, and
                    // 1 is added so both end days are counted. For example, 172,800,000 ms gives
                    // 2, plus 1, which is 3 days. Equal start and end dates give 1.
                    val gui1ll_day: Int = ((gui1ll) / (24 * 60 * 60 * 1000)).toInt()+1
                    val gui2ll: Long = gui2ed_date - gui2st_date
                    val gui2ll_day: Int = ((gui2ll) / (24 * 60 * 60 * 1000)).toInt()+1
                    // The arguments are swapped, so the goal with more days sorts first.
                    result = compareValues(gui2ll_day, gui1ll_day)
                }
            }
            // Plans with an empty category_id compare as false and therefore come first.
            21 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui1.category_id != "", aui2.category_id != "")
                }
            }
            // Ascending goal_id.
            22 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui1.goal_id, aui2.goal_id)
                }
            }
            // The raw strt_time is compared without a title fallback. An empty string sorts before
            // any other value.
            23 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui1.strt_time, aui2.strt_time)
                }
            }
            // The cast to ActionPlan does not accept null. A null saved_time is still accepted by
            // compareValues and sorts first.
            24 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui1.saved_time, aui2.saved_time)
                }
            }
            25 -> {
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    result = compareValues(aui2.importance, aui1.importance)
                }
            }
            else -> {
                // Applies to any sortKind not listed above, including negative values.
                if (result == 0)
                {
                    val aui1 = a as ActionPlan
                    val aui2 = b as ActionPlan
                    // The arguments are swapped, so plans whose strt_time is not empty come first.
                    // The test is != "" rather than isBlank, so a strt_time made only of spaces
                    // counts as set.
                    result = compareValues(aui2.strt_time != "", aui1.strt_time != "")
                }
            }
        }
        return result
    }
}
