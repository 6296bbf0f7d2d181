/*
 * Speaks the tapped TextView's text using the activity's shared TextToSpeech engine in
 * speakingLang, which showCard sets to the language of the face displayed first.
 */
package net.zalrenor.app.features.cardreviewbasic

import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import java.util.Locale
import java.util.UUID
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Set

class FrontSpeakClickListener internal constructor(private val speakingLang: String,
                                                   private val activity: CardReviewBasicActivity,
                                                   showBackSideFirst: Boolean,
                                                   set: Set, card: Card) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.tts.isSpeaking) {
            activity.tts.stop()
        }

        if (speakingLang.isEmpty()) {
            return
        }

        // This is queued after the stop() above, so only this text plays; each tap gets a new
        // random utterance id.
        activity.tts.language = Locale(speakingLang)
        activity.tts
                .speak((view as TextView).text, TextToSpeech.QUEUE_ADD, null,
                        UUID.randomUUID().toString())
    }
}
