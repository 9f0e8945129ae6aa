package app.milestone.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class ClearButtonTouchListener(
    val fragment: SocialUsersFragment,
    val clearThreshold: Float
) : View.OnTouchListener {

    // clears the search text when the touch lands on the end drawable
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val binding = fragment.binding
        // Index 2 of compoundDrawables is the end (right) drawable.
        if (binding.searchInput.compoundDrawables[2] != null) {
            // Example: width 1000, drawable width 48, threshold 10 gives 942, so touches from x
            // 942 onward clear.
            val clearButtonStart: Float =
                (binding.searchInput.width - binding.searchInput.compoundDrawables[2]
                    .bounds.width()
                    - clearThreshold)

            if (event?.x!! >= clearButtonStart) {
                binding.searchInput.text.clear()
                return true
            }
        }
        // False leaves other touches to the view's normal handling.
        return false
    }
}
