/*
 * Passed to TextToSpeech at creation; onInit runs once the engine has started, and any status
 * other than SUCCESS stores false.
 */
package tts

import android.speech.tts.TextToSpeech
import data.SettingsRepository

/**
 * Marks the shared TextToSpeech engine as ready in the repository once it has started, so that
 * screens only speak after a successful start.
 */
class TtsInitListener(private val repository: SettingsRepository) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        repository.ttsReady = status == TextToSpeech.SUCCESS
    }
}
