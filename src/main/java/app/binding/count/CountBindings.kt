package app.binding.count

import android.widget.ImageView

/**
 * Binding adapter of the "picked so far, out of three" headers (the anxiety-factor chips and the
 * values of interest): the count becomes the image level, so a level-list drawable in the layout
 * shows one step per pick.
 */
object CountBindings {
    @JvmStatic
    fun bindCount(view: ImageView, count: Int) {
        view.setImageLevel(count)
    }
}
