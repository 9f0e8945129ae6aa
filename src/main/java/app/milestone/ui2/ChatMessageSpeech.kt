package app.milestone.ui2

import android.speech.tts.TextToSpeech
import app.chatbot.ChatBotFragment
import java.util.Locale
import kotlin.jvm.internal.Ref
import speech.TtsInitListener

/**
 * The chat screen's speaker button: one TextToSpeech for the process, set up on first use in the
 * device's language (TtsInitListener). An utterance started before the engine is bound is not
 * spoken (TextToSpeech reports an error for it).
 */
private val speaker = Ref.ObjectRef<TextToSpeech?>()

/**
 * Reads [content] aloud (without its "**" bold marks) while the row at [position] is the selected
 * one in the chat list, replacing anything still being spoken; once the row is deselected, speech
 * stops.
 */
fun ChatBotFragment.showMessage(position: Int, content: String) {
    val tts = speaker.element
        ?: TextToSpeech(mContext.applicationContext, TtsInitListener(speaker, Locale.getDefault()))
            .also { speaker.element = it }
    if (adapter?.selectedItems?.get(position) == true) {
        tts.speak(content.replace("**", ""), TextToSpeech.QUEUE_FLUSH, null, "chat-$position")
    } else {
        tts.stop()
    }
}
