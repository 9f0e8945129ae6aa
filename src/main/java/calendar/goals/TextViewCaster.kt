/*
 * Casts a View to TextView as a function, shared through one static instance.
 */
package calendar.goals

import android.view.View
import android.widget.TextView

class TextViewCaster : (View) -> TextView {
    override fun invoke(p1: View): TextView = p1 as TextView

    companion object {
        @JvmField
        val instance = TextViewCaster()
    }
}
