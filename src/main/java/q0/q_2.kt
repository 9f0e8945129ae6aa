package q0

import android.view.View

/** An accessibility command performed on a view; [k] answers whether it was carried out. */
fun interface q_2 {
    fun k(view: View?): Boolean
}
