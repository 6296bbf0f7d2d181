/*
 * Seeds the app's Realm through the repository of the running Robolectric application, so review
 * tests start from known cards, then reads cards back by id and builds the intents and looper
 * steps those tests drive. cards writes a Setting, group g1, set s1 and every card in one
 * transaction. Only after the commit does it set the forget behaviour, so it must run before any
 * lookup, intent or review that reads them. checkResultAndRetry then closes a review by checking
 * the result screen and handing back the retry's intent.
 */
package net.zalrenor.app.features.reviews

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import data.SettingsRepository
import net.zalrenor.app.AFMApplication
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.data.models.Setting
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Cards for the review tests, stored through the app's own repository. */
object ReviewData {
    /**
     * A getter, so each read fetches the repository of the current test's application instead of
     * keeping one from an earlier test.
     */
    val repo: SettingsRepository
        get() = (RuntimeEnvironment.getApplication() as AFMApplication).dataRepository

    /** A group, a set with reminders on and n cards "front i" / "back i" (ids c1..cn) in box. */
    fun cards(n: Int, box: Int = 0, nextReview: Long = System.currentTimeMillis() - 60_000,
              forgetBehavior: String = "moveToBox1"): ArrayList<String> {
        // The default nextReview is 60 000 ms, one minute, before the call, so every card is
        // already due when a review starts.
        val realm = repo.realm
        realm.beginTransaction()
        realm.insert(Setting())
        realm.insert(Group("g1", "Group", "", 0L))
        realm.insert(Set("s1", "g1", "Set", "", Color.BLUE, 0L, true, "en", "en"))
        val ids = ArrayList<String>()
        for (i in 1..n) {
            val card = Card(id = "c$i", groupId = "g1", setId = "s1", frontMain = "front $i", backMain = "back $i")
            card.box = box
            card.nextReview = nextReview
            realm.insert(card)
            ids.add(card.id)
        }
        realm.commitTransaction()
        // Written after the commit and outside the transaction; the default moveToBox1 is what
        // LeitnerHelperTest's wrong-answer check relies on.
        repo.setForgetBehavior(forgetBehavior)
        return ids
    }

    /**
     * The !! throws a NullPointerException when no card has that id, so a wrong id fails the test
     * at once.
     */
    fun card(id: String): Card = repo.findCardById(id)!!

    fun intent(screen: Class<out Activity>, ids: ArrayList<String>, practiceManually: Boolean): Intent =
        Intent(RuntimeEnvironment.getApplication(), screen)
            .putStringArrayListExtra("extra_card_ids", ids)
            .putExtra("EXTRA_PRACTICE_MANUALLY", practiceManually)

    /**
     * Advances the paused main looper's clock by millis and runs whatever falls due in that time,
     * such as delayed posts.
     */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/**
 * Opens the result screen a review asked for, checks its counts, taps "again" and returns the
 * screen the retry starts.
 */
fun checkResultAndRetry(result: Intent, correct: Int, incorrect: Int): Intent {
    // setup takes the result screen through create, start and resume, so its count views are
    // filled before they are read.
    val screen = org.robolectric.Robolectric.buildActivity(
        net.zalrenor.app.features.cardreviewresult.CardReviewResultActivity::class.java, result).setup().get()
    // The counts are passed as strings, so 3 correct must show exactly the review_correct text
    // formatted with "3".
    org.junit.Assert.assertEquals(screen.getString(net.zalrenor.flashcardmaker.R.string.review_correct, "$correct"), screen.tvCorrect.text.toString())
    org.junit.Assert.assertEquals(screen.getString(net.zalrenor.flashcardmaker.R.string.review_incorrect, "$incorrect"), screen.tvIncorrect.text.toString())
    screen.btnAgain.performClick()
    org.junit.Assert.assertTrue(screen.isFinishing)
    // The retry finishes the result screen and starts another; nextStartedActivity hands back that
    // intent, or null if nothing was started.
    return shadowOf(screen).nextStartedActivity
}
