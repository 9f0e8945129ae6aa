/*
 * Handles clicks on a pair of toggle buttons in an EditProfileFragment. Kind 0 writes "Y" to the
 * view model's selection and deselects saveButton, and any other kind writes "M" and deselects
 * cancelButton.
 */
package app.signin

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.sign.EditProfileFragment

class GenderSelectListener(
    private val button: AppCompatButton,
    private val fragment: EditProfileFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The branch acts only on an unselected button, so repeated clicks never rewrite
                // the selection. The clicked button turns white and selected, while the other
                // returns to second_color and unselected.
                if (!button.isSelected) {
                    button.setTextColor(button.resources.getColor(R.color.white, null))
                    button.isSelected = true
                    fragment.viewModel.selection.value = "Y"
                    fragment.binding.saveButton.apply {
                        setTextColor(resources.getColor(R.color.second_color, null))
                        isSelected = false
                    }
                }
            }
            else -> {
                if (!button.isSelected) {
                    button.setTextColor(button.resources.getColor(R.color.white, null))
                    button.isSelected = true
                    fragment.viewModel.selection.value = "M"
                    fragment.binding.cancelButton.apply {
                        setTextColor(resources.getColor(R.color.second_color, null))
                        isSelected = false
                    }
                }
            }
        }
    }
}
