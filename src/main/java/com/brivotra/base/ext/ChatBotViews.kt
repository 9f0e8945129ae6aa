package com.brivotra.base.ext

import android.view.View

/*
 * View state adapters of the chatbot screen (fragment_chat_bot), called by its binding with the
 * view model's mode ("secretary", "counsel", "tutorial", "saved"), its chat list and its status
 * ("ready", "play" while a reply is generated, "voiceRecord" while listening).
 */

/**
 * The intro panel and its animation: shown while the chat of a chatting mode ("secretary" or
 * "counsel") has no message yet, hidden once the first message is there and in the other modes.
 */
fun updateChatBotVisibility(view: View, mode: String?, questions: List<*>?) {
    view.visibility =
        if ((mode == "secretary" || mode == "counsel") && questions.isNullOrEmpty()) View.VISIBLE
        else View.GONE
}

/** The suggestion and menu views take taps only while the chatbot is ready for a message. */
fun setEnabledByMsgStatus(view: View, status: String?) {
    view.isEnabled = status == "ready"
}

/**
 * A suggested question is shown only when it has text: an empty or blank one, or a bare pair of
 * quotes (an empty string the model wrote out), hides the view.
 */
fun setVisibleIfNotQuoted(view: View, text: String?) {
    view.visibility =
        if (text.isNullOrBlank() || text.trim() == "\"\"") View.GONE
        else View.VISIBLE
}
