/*
 * Drives the card editing screen under Robolectric on a card "a" that already holds a back image,
 * then reads the card back from the repository to see what was saved. Setup seeds the shared group
 * and sets through CardsData, adds the card and writes the back image. Each test opens the screen
 * with the card's id. Clicks go through CardsData.click, which idles the main looper, and
 * activities started for a result are answered through answer and croppedImage, so the screen's
 * result handling has run before each assertion. Nothing is saved until btnDone, which also
 * finishes the screen.
 */
package net.zalrenor.app.features.cards

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import net.zalrenor.app.features.cards.CardsData.addCard
import net.zalrenor.app.features.cards.CardsData.click
import net.zalrenor.app.features.cards.CardsData.clickIn
import net.zalrenor.app.features.cards.CardsData.repo
import net.zalrenor.app.features.cardupdating.CardUpdatingActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import butterknife.internal.ClickDebounce
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CardUpdatingTest {
    /**
     * The bytes written as the card's back image in setup; the first test compares the saved card
     * against this same array to show an unrelated edit leaves it byte for byte unchanged.
     */
    private val backImage = byteArrayOf(1, 2, 3)

    @Before
    fun data() {
        ClickDebounce.reset()
        CardsData.groupWithSets()
        val card = addCard("a", "ant", "fourmi")
        // A field of the managed card returned by addCard can only be set inside a Realm write
        // transaction, so the image is written between begin and commit.
        repo.realm.beginTransaction()
        card.backImage = backImage
        repo.realm.commitTransaction()
    }

    /**
     * setup() takes the screen through create, start and resume with the card id "a" in its
     * intent, and idling afterwards lets any posted loading finish before the test reads the
     * fields.
     */
    private fun open() = Robolectric.buildActivity(CardUpdatingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CardUpdatingActivity::class.java).putExtra("extra_card_id", "a"))
        .setup().also { CardsData.idle() }.get()

    @Test
    fun editsTextsSizeAndFrontImageAndKeepsTheBackImage() {
        val updating = open()
        assertEquals("ant", updating.edtFrontMain.text.toString())
        // The remove button for the back image is visible from the start because the card already
        // has a back image.
        assertEquals(View.VISIBLE, updating.btnRemoveImageBack.visibility)
        // The trailing space is deliberate: the saved frontMain is checked as "ants", so the save
        // is expected to trim it.
        updating.edtFrontMain.setText("ants ")
        updating.edtFrontSub.setText("insects")

        click(updating.findViewById(R.id.btnTextSize))
        val sizes = ShadowDialog.getLatestDialog()
        val seekBar = sizes.findViewById<SeekBar>(R.id.sbFrontMain)
        // Setting progress from code does not count as a user drag, so the test calls
        // onStopTrackingTouch itself, which is where the new size is picked up.
        seekBar.progress = 30
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        sizes.dismiss()
        CardsData.idle()
        // The editor's textSize is in pixels, so the 30 chosen on the bar is scaled by
        // scaledDensity; at a scaled density of 1.5 the expected value would be 45 px.
        assertEquals(30f * updating.resources.displayMetrics.scaledDensity, updating.edtFrontMain.textSize, 0.01f)

        click(updating.ivPhotoFront)
        // The photo tap opens a dialog, and the take-photo button inside it starts an activity for
        // a result that answer then replies to with a small PNG.
        clickIn(R.id.btnTakePhoto)
        answer(updating, Activity.RESULT_OK, croppedImage(updating, "ant"))
        assertEquals(View.VISIBLE, updating.btnRemoveImageFront.visibility)
        // A new front image leaves the stored back image on screen.
        assertEquals(View.VISIBLE, updating.btnRemoveImageBack.visibility)

        click(updating.btnDone)
        assertTrue(updating.isFinishing)
        val card = repo.findCardById("a")!!
        assertEquals("ants", card.frontMain)
        assertEquals("insects", card.frontSub)
        // The card stores the raw bar value 30, not the pixel size checked above.
        assertEquals(30, card.frontMainTextSize)
        assertNotNull(card.frontImage)
        assertArrayEquals(backImage, card.backImage)
    }

    @Test
    fun drawingGoesThroughTheCropperAndRemovingAnImageSavesNone() {
        val updating = open()
        // Tapping the back photo area opens the picker dialog, and its draw button starts the
        // drawing activity for a result.
        click(updating.laPhotoBack)
        clickIn(R.id.btnDraw)
        val drawing = shadowOf(updating).nextStartedActivityForResult
        assertEquals("com.divyanshu.draw.activity.DrawingActivity", drawing.intent.component!!.className)
        // Replying to the drawing screen with a byte array under "bitmap" does not set the image
        // directly; the next assertion shows that it starts the cropper instead.
        shadowOf(updating).receiveResult(drawing.intent, Activity.RESULT_OK, Intent().putExtra("bitmap", byteArrayOf(9, 9)))
        CardsData.idle()
        assertEquals("com.canhub.cropper.CropImageActivity",
            shadowOf(updating).nextStartedActivityForResult.intent.component!!.className)

        // Removing the back image hides its remove button, and saving then stores a null back
        // image, so the image from setup is gone.
        click(updating.btnRemoveImageBack)
        assertEquals(View.GONE, updating.btnRemoveImageBack.visibility)
        click(updating.btnDone)
        assertNull(repo.findCardById("a")!!.backImage)
    }
}
