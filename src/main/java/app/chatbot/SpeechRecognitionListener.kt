/*
 * Links speech recognizer callbacks to the chat screen's mic button, menu button and status. When
 * the recognizer is ready it shows the listening icon, disables the menu and sets status
 * "voiceRecord". On end of speech or on error it restores the mic icon, re-enables the menu and
 * sets status "ready". Recognized text goes to the view model's errorText: final results replace
 * it, partial results append to it.
 */
package app.chatbot

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.speech.SpeechRecognizer.ERROR_AUDIO
import android.speech.SpeechRecognizer.ERROR_CLIENT
import android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS
import android.speech.SpeechRecognizer.ERROR_NETWORK
import android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT
import android.speech.SpeechRecognizer.ERROR_NO_MATCH
import android.speech.SpeechRecognizer.ERROR_RECOGNIZER_BUSY
import android.speech.SpeechRecognizer.ERROR_SERVER
import android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT
import android.util.Log
import coil.load
import com.brivotra.android.milestone.R

internal class SpeechRecognitionListener(
    private val fragment: ChatBotFragment
) : RecognitionListener {

    override fun onReadyForSpeech(params: Bundle) {
        fragment.binding.chatBotSttBtn.load(R.drawable.ic_mic_listening)
        fragment.binding.menuButton.isEnabled = false
        fragment.viewModel.statusState.value = "voiceRecord"
    }

    override fun onBeginningOfSpeech() {
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    override fun onBufferReceived(buffer: ByteArray) {
    }

    override fun onEndOfSpeech() {
        fragment.viewModel.statusState.value = "ready"

        fragment.binding.chatBotSttBtn.load(R.drawable.ic_mic)

        fragment.binding.menuButton.isEnabled = true
    }

    override fun onError(error: Int) {
        // Each known SpeechRecognizer error code maps to a Korean log message, and any other code
        // falls to the generic one. The message is only logged, never shown.
        val message: String = when (error) {
            ERROR_AUDIO -> "오디오 에러"
            ERROR_CLIENT -> "클라이언트 에러"
            ERROR_SPEECH_TIMEOUT -> "말하는 시간초과"
            ERROR_NETWORK -> "네트워크 에러"
            ERROR_NETWORK_TIMEOUT -> "네트웍 타임아웃"
            ERROR_NO_MATCH -> "찾을 수 없음"
            ERROR_RECOGNIZER_BUSY -> "RECOGNIZER 가 바쁨"
            ERROR_SERVER -> "서버가 이상함"
            ERROR_INSUFFICIENT_PERMISSIONS -> "퍼미션 없음"
            else -> "알 수 없는 오류임"
        }
        Log.e("STT Error", message)

        // Same reset as onEndOfSpeech, so an error also ends the "voiceRecord" state and
        // re-enables the menu.
        fragment.viewModel.statusState.value = "ready"

        fragment.binding.chatBotSttBtn.load(R.drawable.ic_mic)

        fragment.binding.menuButton.isEnabled = true
    }

    override fun onResults(results: Bundle) {
        val matches = results.getStringArrayList(
            SpeechRecognizer.RESULTS_RECOGNITION
        )

        // Takes the first entry of the recognition list; a null list sets the text to "".
        fragment.viewModel.errorText.value = matches?.get(0) ?: ""
    }

    override fun onPartialResults(partialResults: Bundle) {
        val mResult = partialResults.getStringArrayList(
            SpeechRecognizer.RESULTS_RECOGNITION
        )
        // Each partial string is appended with no separator, e.g. existing "hi" plus partials
        // ["there"] gives "hithere".
        for (i in mResult!!.indices) {
            val key = (mResult[i])
            fragment.viewModel.errorText.value += key
        }
    }

    override fun onEvent(eventType: Int, params: Bundle) {
    }
}
