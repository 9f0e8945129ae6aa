/*
 * Sets the TextToSpeech engine's language once initialisation succeeds, and logs an error when
 * that locale's data is missing or unsupported.
 */
package speech

import android.speech.tts.TextToSpeech
import android.util.Log
import java.util.Locale
import kotlin.jvm.internal.Ref

class TtsInitListener(private val tts: Ref.ObjectRef<TextToSpeech?>, private val locale: Locale) :
    TextToSpeech.OnInitListener
{

    override fun onInit(status: Int)
    {
        if (status == TextToSpeech.SUCCESS)
        {
            // The shared reference must hold the engine by the time this callback runs, or the !!
            // throws.
            val result = tts.element!!.setLanguage(locale)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                Log.e("TextToSpeech", "해당 언어는 지원되지 않습니다.")
        }
    }
}
