/*
 * When the front edit button is tapped, opens the card editor for this card's id through the
 * fragment's navigator.
 */
package net.zalrenor.app.features.cardviewing.renderers

import android.view.View
import net.zalrenor.app.data.models.Card

class EditFrontClickListener(
        private val card: Card,
        private val fragment: CardViewingFragment)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navigator.openCardUpdating(card.id)
    }
}
