package b0

import android.view.View
import com.kizitonwose.calendar.view.ViewContainer

/**
 * Holder of one cell of the calendar views (a day or a month header): the [ViewContainer] that the
 * calendar's day and header binders create for each cell view and hand back when binding.
 */
open class l0_2(view: View) : ViewContainer(view)
