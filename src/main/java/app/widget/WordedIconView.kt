package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon that sits in a row of its own beside its word: showing or hiding the icon shows or hides
 * the row, so the word goes and comes with it (layouts only; the code sets the icon's visibility).
 */
class WordedIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        (parent as? View)?.visibility = visibility
    }
}
