package card

import android.graphics.drawable.Drawable
import android.view.View

/** What a card's shape helper needs of the card: its background, its view and its padding. */
interface CardDelegate {
    val background: Drawable?
    val cardView: View

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
