package picker

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.color.GraphResponseHelper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity

/**
 * Click on a colour swatch; [kind] names the screen. Kind 15 is EditCategoryActivity's ten
 * swatches ([swatch] is the clicked one, [view] the view it was set on, the same swatch): the
 * swatch's colour slot ("one" .. "ten", from its id) becomes the selected colour, the other
 * swatches are cleared and this one is highlighted with the theme's tint.
 */
class ClickDispatcher(
    private val kind: Int,
    private val swatch: Any,
    private val view: Any,
    private val owner: Any
) : View.OnClickListener {

    override fun onClick(clicked: View?) {
        when (kind) {
            15 -> {
                val activity = owner as EditCategoryActivity
                val image = swatch as ImageView
                val slot = when (image.id) {
                    R.id.two_color -> "two"
                    R.id.three_color -> "three"
                    R.id.four_color -> "four"
                    R.id.five_color -> "five"
                    R.id.six_color -> "six"
                    R.id.seven_color -> "seven"
                    R.id.eight_color -> "eight"
                    R.id.nine_color -> "nine"
                    R.id.ten_color -> "ten"
                    else -> "one"
                }
                activity.resetColorViews(slot)
                activity.viewModel.selectedColor.value = slot
                image.isSelected = true
                image.background = ContextCompat.getDrawable(activity, R.drawable.rounded_corner_button)
                image.background.setColorFilter(
                    GraphResponseHelper.getColorFilter(
                        activity,
                        "one",
                        activity.viewModel.colorTheme.value.toString()
                    )
                )
            }
        }
    }
}
