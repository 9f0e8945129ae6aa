package app.chatbot

import android.view.View

/** Helpers of the chat rows' option buttons. */
object ChatBotUtils {
    /**
     * Whether [text] equals the string resource [resId], read through [view]'s context (so the
     * label matches in the app's current language).
     */
    @JvmStatic
    fun matchesText(view: View, resId: Int, text: String?): Boolean =
        view.context.getString(resId) == text
}
