package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

/**
 * An image button that shares a row with its word: the row is shown and hidden with the button, so
 * the word goes and comes wherever the code sets the button's visibility.
 */
class WordedImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        (parent as? View)?.visibility = visibility
    }
}
