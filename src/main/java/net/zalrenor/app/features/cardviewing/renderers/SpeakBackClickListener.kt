/*
 * Reads a tapped back-side text aloud through the fragment's shared TextToSpeech engine, in the
 * language given at construction.
 */
package net.zalrenor.app.features.cardviewing.renderers

import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import java.util.Locale
import java.util.UUID

class SpeakBackClickListener(
        private val language: String,
        private val fragment: CardViewingFragment)
    : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.tts.isSpeaking) {
            fragment.tts.stop()
        }
        // Stopping comes first, so with an empty language a tap still silences speech in progress
        // and then returns without speaking.
        if (language.isEmpty()) return
        fragment.tts.setLanguage(Locale(language))
        // The tapped view must be a TextView, or the cast throws. Each utterance gets a new random
        // id.
        fragment.tts.speak((v as TextView).text, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
    }
}
