/*
 * Holds a calendar day cell and looks up its dayContentContainer once.
 */
package calendar.goals

import android.view.View
import android.view.ViewGroup

import b0.l0_2

import com.brivotra.android.milestone.R

class DayContainerViewHolder(view: View) : l0_2(view) {
    val container: ViewGroup = view.findViewById(R.id.dayContentContainer)
}
