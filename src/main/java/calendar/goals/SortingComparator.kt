/*
 * One comparator serves several sorts, and `i` is fixed at construction. Each compare call casts
 * both arguments to the type that mode expects, so a collection sorted with it must hold only that
 * type, or the cast throws ClassCastException. Modes 0 and 1 order `Goal` objects, 2 orders map
 * entries with `Long` values, 3 orders Files, and 4 and 5 order `Category` objects.
 */
package calendar.goals

import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.LanbeRaData
import java.io.File
import java.time.LocalDate

/**
 * Mode i picks the element type and order; any value outside 0 to 5 falls through to the
 * LanbeRaData ordering.
 */
class SortingComparator(
    val i: Int,
) : Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int {

        when (i) {
            // Goals by start date, falling back to the first action plan's date
            0 -> {
                val o12 = o1 as Goal
                val o22 = o2 as Goal

                // `LocalDate.parse` needs ISO text such as 2026-03-05; an empty `st_date` falls
                // back to the first plan, and `first()` throws when the plan list is empty.
                val date = LocalDate.parse(
                    if (o12.st_date != "") o12.st_date else o12.action_plan_list.first().st_date
                )

                val date2 = LocalDate.parse(
                    if (o22.st_date != "") o22.st_date else o22.action_plan_list.first().st_date
                )

                return compareValues(date, date2)
            }
            1 -> {
                val o12 = (o1 as Goal)
                val o22 = o2 as Goal
                return compareValues(o12.index, o22.index)
            }

            2 -> {
                // Keys are ignored; entries are ordered by ascending `Long` value.
                val (_, value1) = o1 as Map.Entry<*, *>
                val (_, value2) = o2 as Map.Entry<*, *>
                return (value1 as Long).compareTo(value2 as Long)
            }

            // Most recently modified files first
            3 -> {
                // The arguments are swapped, so a file modified at 2000 comes before one modified
                // at 1000.
                return (o2 as File).lastModified().compareTo((o1 as File).lastModified())
            }

            4 -> {
                val o12 = (o1 as Category)
                val o22 = o2 as Category

                // Gives the same ascending index order as mode 5, written out as −1, 0 and 1.
                if (o12.index < o22.index) {
                    return -1
                } else if (o12.index > o22.index) {
                    return 1
                } else {
                    return 0
                }
            }

            5 -> {
                return compareValues((o1 as Category).index, (o2 as Category).index)
            }

            // Latest send date first
            else -> {
                // The arguments are swapped, so later send dates sort first.
                return compareValues((o2 as LanbeRaData).sendDate, (o1 as LanbeRaData).sendDate)
            }
        }
    }
}
