package screens

import android.widget.TextView

/** A screen binding whose text field ([value]) is read back but stored nowhere. */
interface PreviewScreen {
    val value: TextView
}
