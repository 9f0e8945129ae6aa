package pager

import android.view.View

/** The accessibility helper of a pager: the pager whose pages its actions turn. */
interface PagerAccessibility {
    val viewPager: View
}
