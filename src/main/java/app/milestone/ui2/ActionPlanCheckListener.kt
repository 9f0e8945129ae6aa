/*
 * Keeps an action-plan row's title styling and its checkbox click handler in step with the
 * checkbox state. When item.index is -1, taps go to a PlanToggleClickListener built from the item,
 * owner and button. Any other index gets an ActionPlanClickListener, which also receives the
 * Firestore instance and the possibly-null user. A checked box draws the title struck through in
 * colorTextGray. An unchecked box clears only the strike-through bit and restores colorText,
 * leaving the title's other paint flags as they were.
 */
package app.milestone.ui2

import android.graphics.Paint
import android.widget.CompoundButton
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan

/**
 * On each check change, updates the title's strike-through and colour, and installs the click
 * listener that the same tap then runs (performClick toggles before it clicks).
 */
class ActionPlanCheckListener(
    val item: ActionPlan,
    val holder: SubPlanViewHolder,
    val owner: PlanListAdapter,
    val db: FirebaseFirestore,
    val user: FirebaseUser?
) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {


            // An index of -1 routes taps to PlanToggleClickListener; every other index, 0
            // included, takes the ActionPlanClickListener branch below.
            if (item.index == -1) {
                if (isChecked) {
                    // OR-ing the flag adds strike-through without disturbing any other paint flags
                    // already set on the title.
                    holder.binding.titleView.paintFlags =
                        holder.binding.titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    holder.binding.titleView.setTextColor(
                        holder.binding.root.resources.getColor(
                            R.color.colorTextGray,
                            null
                        )
                    )
                    // The last argument is 0 here and 1 in the unchecked branch, so a listener
                    // installed for a checked box gets 0 and one for an unchecked box gets 1.
                    buttonView.setOnClickListener(
                        PlanToggleClickListener(
                            item,
                            owner,
                            buttonView,
                            0
                        )
                    )
                } else {
                    // AND with the inverted flag clears only the strike-through bit; for example
                    // flags 0x11 (strike-through 0x10 plus anti-alias 0x01) become 0x01.
                    holder.binding.titleView.paintFlags =
                        holder.binding.titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    holder.binding.titleView.setTextColor(
                        holder.binding.root.resources.getColor(
                            R.color.colorText,
                            null
                        )
                    )
                    buttonView.setOnClickListener(
                        PlanToggleClickListener(
                            item,
                            owner,
                            buttonView,
                            1
                        )
                    )
                }
            } else {
                if (isChecked) {
                    // The unchecked branch passes db and user before owner; the parameter types
                    // differ, so each call resolves to whichever constructor matches its argument
                    // order.
                    buttonView.setOnClickListener(
                        ActionPlanClickListener(
                            item,
                            owner,
                            db,
                            user,
                            buttonView
                        )
                    )
                    holder.binding.titleView.paintFlags =
                        holder.binding.titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    holder.binding.titleView.setTextColor(
                        holder.binding.root.resources.getColor(
                            R.color.colorTextGray,
                            null
                        )
                    )
                } else {
                    buttonView.setOnClickListener(
                        ActionPlanClickListener(
                            item,
                            db,
                            user,
                            owner,
                            buttonView
                        )
                    )

                    holder.binding.titleView.paintFlags =
                        holder.binding.titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    holder.binding.titleView.setTextColor(
                        holder.binding.root.resources.getColor(
                            R.color.colorText,
                            null
                        )
                    )

                }


        }

    }

}
