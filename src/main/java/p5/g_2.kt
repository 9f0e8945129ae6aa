package p5

import android.view.View
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView

/** What a view shows, as the view-path matcher compares it. */
object g_2 {
    /**
     * The text [view] shows: a text view's text, a spinner's selected item or a rating bar's
     * rating; "" for any other view or when there is none.
     */
    @JvmStatic
    fun i(view: View?): String = when (view) {
        is TextView -> view.text?.toString() ?: ""
        is Spinner -> view.selectedItem?.toString() ?: ""
        is RatingBar -> view.rating.toString()
        else -> ""
    }

    /** The hint of a text view (an input field's hint); "" for any other view or when unset. */
    @JvmStatic
    fun g(view: View?): String = (view as? TextView)?.hint?.toString() ?: ""
}
