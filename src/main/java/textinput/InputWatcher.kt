package textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/**
 * Watches the text of [editText] and has the emoji in each inserted range replaced by their
 * drawable spans, once the emoji font is loaded.
 */
class InputWatcher(val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null || count <= 0 || editText.isInEditMode || !EmojiCompat.isConfigured()) {
            return
        }
        val emojiCompat = EmojiCompat.get()
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && s is Editable) {
            emojiCompat.process(s, start, start + count)
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
