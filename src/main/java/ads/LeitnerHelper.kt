/*
 * Reads the box count, forget behaviour and box frequencies from SettingsRepository and computes
 * the new box before touching the card. It then writes box, putDate and nextReview inside one
 * Realm transaction on the repository's realm.
 */
package ads

import data.SettingsRepository
import net.zalrenor.app.data.models.Card
import java.util.concurrent.TimeUnit

/**
 * Moves a card between the Leitner boxes after an answer in a Leitner review. Boxes are the indices
 * 0 until numOfBoxes, so "Box 1" is 0. A right answer moves the card up one box, at most to the
 * last; a wrong one sends it to box 0 ("moveToBox1") or one box back ("moveToPreviousBox"). The
 * next review then falls the new box's frequency, in days, after now.
 */
class LeitnerHelper(private val dataRepository: SettingsRepository) {

    /**
     * card must be a managed card of the repository's realm; callers are outside a transaction.
     */
    fun updateBox(card: Card, correct: Boolean) {
        val lastBox = dataRepository.numOfBoxes - 1
        val newBox = if (correct) {
            // For example, with numOfBoxes 5, a card in box 2 moves to box 3, and a card in box 4
            // stays in box 4.
            minOf(card.box + 1, lastBox)
        } else if (dataRepository.getForgetBehavior() == "moveToPreviousBox") {
            // A card already in box 0 stays there instead of going negative.
            maxOf(card.box - 1, 0)
        } else {
            0
        }
        val now = System.currentTimeMillis()
        // The frequencies list needs an entry for every index up to lastBox; each entry is a whole
        // number of days.
        val frequency = dataRepository.getBoxFrequencies()[newBox]
        // Realm's beginTransaction throws when a transaction is already open on this thread, which
        // is why callers must be outside one.
        dataRepository.realm.beginTransaction()
        card.box = newBox
        card.putDate = now
        // For example, a frequency of 3 at time T gives nextReview = T + 259200000 ms.
        card.nextReview = now + TimeUnit.DAYS.toMillis(frequency.toLong())
        dataRepository.realm.commitTransaction()
    }
}
