/*
 * Builds a new Card holding only the id and the chosen answer side, so building the option leaves
 * the source card untouched.
 */
package ads

import net.zalrenor.app.data.models.Card

/**
 * Builds the display copy of a card offered as an answer option in the definition review. Only the
 * id and the answer side (backMain, backImage) are read from it.
 */
object CardOptionFactory {

    fun createOption(card: Card, showBackSideFirst: Boolean): Card {
        // When the back side is asked first, the answer is the card's front side.
        return Card().apply {
            id = card.id
            // For example, with showBackSideFirst true, a card with front "chien" and back "dog"
            // yields an option whose backMain is "chien".
            backMain = if (showBackSideFirst) card.frontMain else card.backMain
            backImage = if (showBackSideFirst) card.frontImage else card.backImage
        }
    }
}
