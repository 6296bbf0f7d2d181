/*
 * Builds the due-card query in two steps: the ids of all reminded sets are loaded into memory,
 * then used to filter the cards whose nextReview is past. The resulting card ids are handed to the
 * activity's navigator, which opens the basic review.
 */
package base

import android.view.View
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.features.leiterboxes.LeitnerBoxesActivity

/**
 * Starts a Leitner review of every due card: nextReview before now, in a set with reminders on,
 * whatever its box. These are the cards SettingsRepository.countDueCards counts.
 */
class NeedReviewClickListener(private val activity: LeitnerBoxesActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val repository = activity.dataRepository
        val dueQuery = repository.realm.where(Card::class.java)
            .lessThan("nextReview", System.currentTimeMillis())
        // All reminded sets are loaded and reduced to their ids before the card query can use
        // them.
        val remindedSetIds = repository.realm.where(Set::class.java)
            .equalTo("remind", true)
            .findAll()
            .map { it.id }
        // Realm's in() takes an array, so the id list is converted first; this adds a condition to
        // dueQuery in place.
        dueQuery.`in`("setId", remindedSetIds.toTypedArray())
        val dueCards = dueQuery.findAll()
        // Nothing opens when no card is due.
        if (dueCards.isNotEmpty()) {
            // The ids are copied into an ArrayList, the list type the navigator takes.
            activity.navigator.openCardReviewBasic(false, ArrayList(dueCards.map { it.id }), true)
        }
    }
}
