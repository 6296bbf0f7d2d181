/*
 * Shared data and steps for the card tests. It seeds a group, its sets and cards straight into the
 * application's Realm, and gives click helpers that idle the main looper after each click so
 * posted work has run before assertions. It also opens started activities from their intents,
 * resumes a screen after another closes, and lays out a RecyclerView so every row has a bound view
 * holder. The top-level croppedImage and answer functions build and deliver the cropper's reply to
 * an activity started for a result.
 */
package net.zalrenor.app.features.cards

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import data.SettingsRepository
import net.zalrenor.app.AFMApplication
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.data.models.Setting
import net.zalrenor.app.features.cardlisting.CardListActivity
import net.zalrenor.app.features.cardlisting.renderers.CardViewHolder
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A group "g1" with sets "s1" (English / French) and "s2", and the steps the card tests share. */
object CardsData {
    /**
     * Read from the application on every access, so each test gets the repository of the
     * application Robolectric created for it.
     */
    val repo: SettingsRepository
        get() = (RuntimeEnvironment.getApplication() as AFMApplication).dataRepository

    fun groupWithSets() {
        // One transaction writes the settings row, the group and both sets, so the screens see all
        // of them together.
        repo.realm.beginTransaction()
        repo.realm.insert(Setting())
        repo.realm.insert(Group("g1", "Words", "", 0L))
        repo.realm.insert(Set("s1", "g1", "Animals", "", Color.BLUE, 0L, true, "en", "fr"))
        repo.realm.insert(Set("s2", "g1", "Plants", "", Color.GREEN, 1L, true, "en", "fr"))
        repo.realm.commitTransaction()
    }

    fun addCard(id: String, front: String, back: String, addedDate: Long = 0L, setId: String = "s1"): Card {
        // A card in group "g1" and set "s1" by default, with only the front and back texts set, no
        // images and every counter and date at zero unless addedDate is given.
        val card = Card(id, "g1", setId, null, null, addedDate, front, null, back, null,
            0, 0, 0, 0, 0, 0L, 0L, 0, 0, 0, 0, 0)
        repo.realm.beginTransaction()
        repo.realm.insert(card)
        repo.realm.commitTransaction()
        // Returns the card as stored in Realm rather than the unmanaged object built above, so
        // callers can change it inside a transaction, as the card updating setup does; the
        // non-null assertion fails if the insert did not land.
        return repo.findCardById(id)!!
    }

    /**
     * Runs every task queued on the main looper up to the current time, without moving the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun click(view: View) {
        // performClick returns true only when a click listener handled the click, so a button with
        // no handler fails here instead of silently doing nothing.
        assertTrue(view.performClick())
        idle()
    }

    /**
     * Clicks a view inside the most recently shown dialog; the latest dialog must be the one the
     * previous click opened.
     */
    fun clickIn(dialogId: Int) = click(ShadowDialog.getLatestDialog().findViewById(dialogId))

    fun cardList(): ActivityController<CardListActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CardListActivity::class.java)
            .putExtra("extra_group_id", "g1").putExtra("extra_set_id", "s1")
        // Opens the card list for group "g1" and set "s1" and idles so its rows are loaded before
        // use.
        return Robolectric.buildActivity(CardListActivity::class.java, intent).setup().also { idle() }
    }

    /** The screen the last click started, launched from its intent. */
    fun <T : Activity> open(cls: Class<T>, from: Activity): ActivityController<T> {
        // Takes the next intent the given activity started, checks it targets the expected class,
        // and builds that screen from the same intent so it gets the extras the app passed.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().also { idle() }
    }

    /** Back on a screen after another one closed. */
    fun backTo(screen: ActivityController<*>) {
        // Pausing then resuming runs the screen's onResume again, which is how a screen notices
        // that the one above it closed.
        screen.pause().resume()
        idle()
    }

    fun rows(list: Activity): List<CardViewHolder> {
        val view = list.findViewById<RecyclerView>(R.id.rvSets)
        // Measuring at an exact 480 × 4000 size and laying out gives the list room for every row,
        // so each adapter position has a view holder; a longer list would leave later holders null
        // and the cast would fail.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 4000)
        return (0 until view.adapter!!.itemCount).map { view.findViewHolderForAdapterPosition(it) as CardViewHolder }
    }

    fun fronts(list: Activity) = rows(list).map { it.tvFrontMain.text.toString() }

    /**
     * The first row whose front text equals the given text; throws if no row matches.
     */
    fun row(list: Activity, front: String) = rows(list).first { it.tvFrontMain.text == front }
}

/** A small PNG file, as the cropper would hand back, and the cropper's answer that carries it. */
fun croppedImage(activity: Activity, name: String): Intent {
    // Writes a 20 × 20 PNG into the activity's cache folder under the given name, so the file the
    // reply points to really exists.
    val file = java.io.File(activity.cacheDir, "$name.png")
    file.outputStream().use {
        android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
    }
    // Only the image URI carries meaning in this result; the other fields are empty rectangles, an
    // empty array and zeros.
    val result = com.canhub.cropper.CropImage.ActivityResult(null, android.net.Uri.fromFile(file), null,
        FloatArray(0), android.graphics.Rect(), 0, android.graphics.Rect(), 1)
    return Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, result)
}

/** Answers the activity the last click started for a result. */
fun answer(from: Activity, resultCode: Int, data: Intent?) {
    // nextStartedActivityForResult removes the started intent, and replying with that same intent
    // lets the activity match the reply to its request code; if nothing was started the value is
    // null and this fails.
    val started = shadowOf(from).nextStartedActivityForResult
    shadowOf(from).receiveResult(started.intent, resultCode, data)
    CardsData.idle()
}
