package app.chatbot

import android.view.View

import androidx.lifecycle.f0_2

/** Helpers of the chat rows' option buttons. */
object ChatBotUtils {
    /**
     * Whether [text] equals the string resource [resId], read through [view]'s context (so the
     * label matches in the app's current language).
     */
    @JvmStatic
    fun matchesText(view: View, resId: Int, text: String?): Boolean =
        view.context.getString(resId) == text

    /** Fills [template]'s [marker] with [name]; hands on to [utils.ChatBotUtils.bindFormatted]. */
    @JvmStatic
    fun fillPlaceholder(name: f0_2<String?>, template: String, marker: String, target: f0_2<String>) =
        utils.ChatBotUtils.bindFormatted(name, template, marker, target)
}
