package textinput

import android.text.Editable
import android.text.SpannableStringBuilder

/**
 * The editable factory shared by the EditTexts that show emoji ([instance], built once under
 * [lock]); [changeWatcher] is the platform's layout change-watcher class when it could be loaded.
 */
class LayoutFactory : Editable.Factory() {

    override fun newEditable(source: CharSequence?): Editable = SpannableStringBuilder(source ?: "")

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: Editable.Factory? = null

        @JvmField
        var changeWatcher: Class<*>? = null
    }
}
