/*
 * Every parameter is written onto a fresh Card(), so a field left out takes this function's
 * default rather than whatever Card() set: Card(id = "a", frontMain = "Hi") yields groupId "",
 * both images null and all four text sizes 0. Fields of Card outside these thirteen keep what
 * Card() gave them. Nothing here saves the card; the caller gets the plain object.
 */
package net.zalrenor.app.data.models

/**
 * Lets Kotlin build a display copy of a card with named arguments, as the card screens do
 * (`Card(id = card.id, frontMain = ...)`); Card is a Java class, whose constructors take none.
 * The fields not named keep Card's defaults.
 */
fun Card(id: String = "", groupId: String = "", setId: String = "",
         frontImage: ByteArray? = null, backImage: ByteArray? = null,
         frontMain: String? = null, frontSub: String? = null, backMain: String? = null, backSub: String? = null,
         frontMainTextSize: Int = 0, frontSubTextSize: Int = 0, backMainTextSize: Int = 0, backSubTextSize: Int = 0): Card {
    val card = Card()
    card.id = id
    card.groupId = groupId
    card.setId = setId
    card.frontImage = frontImage
    card.backImage = backImage
    card.frontMain = frontMain
    card.frontSub = frontSub
    card.backMain = backMain
    card.backSub = backSub
    card.frontMainTextSize = frontMainTextSize
    card.frontSubTextSize = frontSubTextSize
    card.backMainTextSize = backMainTextSize
    card.backSubTextSize = backSubTextSize
    return card
}
