/*
 * Handles a tap on a bottom dialog's month/year toggle, where kind 0 picks month and any other
 * kind picks year. The choice is written as "M" or "Y" into a Ref.ObjectRef, so any holder of that
 * same Ref sees the new value. The two buttons are then restyled so only the chosen one has the
 * selected background and text appearance.
 */
package app.milestone.ui

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.binding.adapter.BottomDialogBinding
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import com.brivotra.android.milestone.R

class MonthYearClickListener(
    val currentYM: Ref.ObjectRef<String>,
    val bottomDialogView: BottomDialogBinding,
    val fragment: SocialUsersFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The Ref is written before restyling, so it holds the new choice even if a button
                // cast below throws.
                currentYM.element = "M"

                // the month button gets the chosen look, the year button the plain one
                val selectedButton = bottomDialogView.monthButton as AppCompatButton
                selectedButton.background = ContextCompat.getDrawable(fragment.mContext, R.drawable.bg_toggle_button_selected)
                selectedButton.setTextAppearance(R.style.TextAppearance_ToggleButton_Selected)

                // Each click loads new drawables from fragment.mContext rather than reusing ones
                // from earlier clicks.
                val drawable = ContextCompat.getDrawable(fragment.mContext, R.drawable.bg_toggle_button)
                val y = bottomDialogView.yearButton as AppCompatButton
                y.background = drawable
                y.setTextAppearance(R.style.TextAppearance_ToggleButton)

            }

            else -> {
                // This branch is reached for every kind except 0, so any unknown kind selects
                // year.
                currentYM.element = "Y"

                // the year button gets the chosen look, the month button the plain one
                val selectedButton = bottomDialogView.yearButton as AppCompatButton
                selectedButton.background = ContextCompat.getDrawable(fragment.mContext, R.drawable.bg_toggle_button_selected)
                selectedButton.setTextAppearance(R.style.TextAppearance_ToggleButton_Selected)

                val drawable = ContextCompat.getDrawable(fragment.mContext, R.drawable.bg_toggle_button)
                val m = bottomDialogView.monthButton as AppCompatButton
                m.background = drawable
                m.setTextAppearance(R.style.TextAppearance_ToggleButton)
            }
        }
    }
}
