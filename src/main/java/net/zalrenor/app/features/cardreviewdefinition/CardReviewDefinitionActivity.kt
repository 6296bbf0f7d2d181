/*
 * Runs a multiple-choice review session that shows one side of each card and offers four candidate
 * answers: the card's own other side plus three taken from other cards in the session. initViews
 * loads the cards named in the intent, shuffles them and shows the first one. showCard fills the
 * views and attaches an AnswerClickListener to each option. The listener records the result,
 * updates the counters, advances currentIndex and then either posts ReshowCardRunnable for the
 * next card or ends the session. currentIndex and answerResults live on the activity and are
 * changed by the nested classes, so the runnable must read the index only after the listener has
 * incremented it.
 */
package net.zalrenor.app.features.cardreviewdefinition

import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.cardreview.injection.CardReviewDefinitionBaseActivity
import butterknife.BindView
import butterknife.OnClick
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Set
import net.zalrenor.flashcardmaker.R
import ads.AdCallback
import ads.CardOptionFactory
import ads.InterstitialAdManager
import ads.LeitnerHelper
import com.bumptech.glide.Glide
import java.util.Locale
import java.util.UUID

class CardReviewDefinitionActivity : CardReviewDefinitionBaseActivity() {

    @BindView(R.id.btnAutoReadFront)
    lateinit var btnAutoReadFront: ImageButton

    @BindView(R.id.btnShowBackSideFirst)
    lateinit var btnShowBackSideFirst: ImageButton
    /**
     * Flips the stored auto-read flag, then reads it back from dataRepository for both the icon
     * and the toast, so both reflect the value that was saved.
     */
    @OnClick
    fun onToggleAutoReadFront() {
        dataRepository.isAutoReadFrontText = !dataRepository.isAutoReadFrontText
        btnAutoReadFront.setImageResource(if (dataRepository.isAutoReadFrontText) R.drawable.ic_volume_up else R.drawable.ic_volume_off)
        Toast.makeText(this, if (dataRepository.isAutoReadFrontText) R.string.auto_play_front_text_on else R.string.auto_play_front_text_off, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same toggle pattern as auto-read; the new value is only read at the next showCard call, so
     * the card on screen keeps its current orientation.
     */
    @OnClick
    fun onToggleShowBackSideFirst() {
        dataRepository.isShowBackSideFirst = !dataRepository.isShowBackSideFirst
        btnShowBackSideFirst.setImageResource(if (dataRepository.isShowBackSideFirst) R.drawable.ic_back_side else R.drawable.ic_front)
        Toast.makeText(this, if (dataRepository.isShowBackSideFirst) R.string.show_back_side_first else R.string.show_front_side_first, Toast.LENGTH_SHORT).show()
    }

    @BindView(R.id.pbProgress)
    lateinit var pbProgress: ProgressBar
    @BindView(R.id.tvGroupSet)
    lateinit var tvGroupSet: TextView

    @BindView(R.id.laAnswer1)
    lateinit var laAnswer1: LinearLayout
    @BindView(R.id.tvAnswer1)
    lateinit var tvAnswer1: TextView
    @BindView(R.id.ivCover1)
    lateinit var ivCover1: ImageView
    @BindView(R.id.laAnswer2)
    lateinit var laAnswer2: LinearLayout
    @BindView(R.id.tvAnswer2)
    lateinit var tvAnswer2: TextView
    @BindView(R.id.ivCover2)
    lateinit var ivCover2: ImageView
    @BindView(R.id.laAnswer3)
    lateinit var laAnswer3: LinearLayout
    @BindView(R.id.tvAnswer3)
    lateinit var tvAnswer3: TextView
    @BindView(R.id.ivCover3)
    lateinit var ivCover3: ImageView
    @BindView(R.id.laAnswer4)
    lateinit var laAnswer4: LinearLayout
    @BindView(R.id.tvAnswer4)
    lateinit var tvAnswer4: TextView
    @BindView(R.id.ivCover4)
    lateinit var ivCover4: ImageView

    lateinit var leitnerHelper: LeitnerHelper

    lateinit var tts: TextToSpeech

    /**
     * Position in the shuffled card list; starts at 0 and is incremented once per answered card by
     * AnswerClickListener.
     */
    var currentIndex = 0

    /**
     * One entry per answered card, 1 for correct and 0 for wrong, in answer order; copied into the
     * result screen when the session ends.
     */
    val answerResults = ArrayList<Int>()

    override fun initListeners() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_review_definition
    }

    override fun initViews() {
        // Defaults to true, so a missing extra counts as manual practice, which skips Leitner box
        // updates and shows the ad at the end.
        val practiceManually = intent.getBooleanExtra("EXTRA_PRACTICE_MANUALLY", true)
        val cardIds = intent.getStringArrayListExtra("extra_card_ids")!!
        // The list is shuffled once per session; every later showCard call receives this same
        // list, so the order stays fixed until the activity finishes.
        val cards = dataRepository.queryCardsByIds(cardIds).shuffled()

        // The maximum is the number of requested ids. With 5 ids, progress runs 0, 1, 2, 3, 4 as
        // the cards are shown.
        pbProgress.max = cardIds.size
        btnAutoReadFront.setImageResource(if (dataRepository.isAutoReadFrontText) R.drawable.ic_volume_up else R.drawable.ic_volume_off)
        btnShowBackSideFirst.setImageResource(if (dataRepository.isShowBackSideFirst) R.drawable.ic_back_side else R.drawable.ic_front)
        showCard(practiceManually, cards, cards[currentIndex])

        val eventBundle = Bundle()
        tracker.analytics.logEvent("review_definition_mode", eventBundle)
    }

    fun showCard(practiceManually: Boolean, cards: List<Card>, card: Card) {
        // Progress shows the cards already answered, not the card on screen: on the first card it
        // is 0.
        pbProgress.progress = currentIndex

        val laCard = findViewById<CardView>(R.id.laCard)
        val ivPhotoFront = findViewById<AppCompatImageView>(R.id.ivPhotoFront)
        val edtFrontMain = findViewById<TextView>(R.id.edtFrontMain)
        val edtFrontSub = findViewById<TextView>(R.id.edtFrontSub)
        val showBackSideFirst = dataRepository.isShowBackSideFirst
        // swap front and back so the back side is asked first
        val displayCard = if (showBackSideFirst) {
            // Keeps the original id, so answer tags still match this card, and swaps only the
            // sides so the rest of showCard can always treat front as the question.
            Card(
                id = card.id,
                groupId = card.groupId,
                setId = card.setId,
                frontMain = card.backMain,
                frontSub = card.backSub,
                backMain = card.frontMain,
                backSub = card.frontSub,
                frontMainTextSize = card.backMainTextSize,
                frontSubTextSize = card.backSubTextSize,
                backMainTextSize = card.frontMainTextSize,
                backSubTextSize = card.frontSubTextSize,
                frontImage = card.backImage,
                backImage = card.frontImage
            )
        } else {
            card
        }

        val group = dataRepository.findGroupById(displayCard.groupId)
        val set = dataRepository.findSetById(displayCard.setId)

        if (set != null) { laCard.setCardBackgroundColor(set.cardColor) }

        // A missing group or set appears as the text null through the string template.
        tvGroupSet.text = "${group?.name} / ${set?.name}"

        tvGroupSet.visibility = if (intent.getBooleanExtra("extra_multi_set", false)) View.VISIBLE else View.GONE

        // Uses the repository-wide sizes, so the per-card text sizes swapped above do not affect
        // these two views.
        edtFrontMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, dataRepository.frontMainTextSize.toFloat())
        edtFrontSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, dataRepository.frontSubTextSize.toFloat())

        // reset view
        edtFrontMain.text = ""
        // The views are reused for every card, so old text and the previous card's tap listeners
        // must be cleared; otherwise a tap could speak in the previous set's language.
        edtFrontSub.text = ""

        edtFrontMain.setOnClickListener(null)
        edtFrontSub.setOnClickListener(null)

        val frontMainText = displayCard.frontMain
        if (frontMainText != null) {
            // An empty but non-null string leaves the view's visibility as it was for the previous
            // card, with its text already cleared.
            if (frontMainText.isNotEmpty()) {
                edtFrontMain.visibility = View.VISIBLE
                edtFrontMain.text = frontMainText
                if (set != null) {
                    // check auto read front side
                    val lang = if (showBackSideFirst) set.backLanguage else set.frontLanguage
                    // The language comes from the back side when the sides are swapped, because
                    // the text being read then belongs to the back.
                    if (dataRepository.isAutoReadFrontText) {
                        if (lang.isNotEmpty() && dataRepository.ttsReady) {
                            // Ongoing speech is stopped first, so QUEUE_ADD starts this card's
                            // text immediately instead of after leftover audio.
                            if (tts.isSpeaking) {
                                tts.stop()
                            }
                            tts.setLanguage(Locale(lang))
                            tts.speak(frontMainText, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
                        }
                    }

                    if (dataRepository.isTapToRead && lang.isNotEmpty() && dataRepository.ttsReady) {
                        // One listener serves both text views; it speaks whichever view was
                        // tapped, so the sub text is read in the same language as the main text.
                        TtsSpeakClickListener(lang, frontMainText, this, edtFrontMain, set, showBackSideFirst, edtFrontSub).apply {
                            edtFrontMain.setOnClickListener(this)
                            edtFrontSub.setOnClickListener(this)
                        }
                    }
                }
            }
        } else {
            edtFrontMain.visibility = View.GONE
        }

        val frontSubText = displayCard.frontSub
        if (frontSubText != null) {
            if (frontSubText.isNotEmpty()) {
                edtFrontSub.visibility = View.VISIBLE
                edtFrontSub.text = frontSubText
            }
        } else {
            edtFrontSub.visibility = View.GONE
        }

        if (displayCard.frontImage != null) {
            ivPhotoFront.visibility = View.VISIBLE
            Glide.with(this@CardReviewDefinitionActivity)
                    .asBitmap()
                    .load(displayCard.frontImage)
                    .into(ivPhotoFront)
        } else {
            ivPhotoFront.visibility = View.GONE
        }

        val answerLayouts = arrayListOf(laAnswer1, laAnswer2, laAnswer3, laAnswer4)
        val answerViews = arrayListOf(tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4)
        val answerImages = arrayListOf(ivCover1, ivCover2, ivCover3, ivCover4)

        // The current card is excluded, so the three distractors below need at least four cards in
        // the session; with fewer, otherCards[2] throws.
        val otherCards = cards.filter { it.id != displayCard.id }.shuffled()

        // The distractors receive the same showBackSideFirst flag that was used for the swap
        // above, and the list is shuffled so the correct answer lands in a random slot.
        val options = arrayOf(
                displayCard,
                CardOptionFactory.createOption(otherCards[0], showBackSideFirst),
                CardOptionFactory.createOption(otherCards[1], showBackSideFirst),
                CardOptionFactory.createOption(otherCards[2], showBackSideFirst)
        ).asList().shuffled()

        repeat(4) { i ->
            answerLayouts[i].tag = options[i].id
            answerLayouts[i].setBackgroundResource(R.drawable.answer_button_selector)
            // Each option shows its back side; for displayCard that is the answer to the question
            // shown.
            answerViews[i].text = options[i].backMain
            answerImages[i].visibility = if (options[i].backImage == null) View.GONE else View.VISIBLE
            if (options[i].backImage != null) {
                Glide.with(this@CardReviewDefinitionActivity)
                        .asBitmap()
                        .load(options[i].backImage)
                        .into(answerImages[i])
            }

            // Each listener holds both the swapped displayCard, used to check the answer, and the
            // original card, used for statistics and Leitner updates.
            answerLayouts[i].setOnClickListener(AnswerClickListener(this, answerLayouts, options, answerViews, answerImages, displayCard, practiceManually, card, cards))
        }
    }

    class TtsSpeakClickListener(val language: String, frontMainText: String, val activity: CardReviewDefinitionActivity, frontMainTextView: TextView, set: Set, showBackSideFirst: Boolean, frontSubTextView: TextView) : View.OnClickListener {
        override fun onClick(v: View) {
            if (activity.tts.isSpeaking) {
                activity.tts.stop()
            }
            activity.tts.setLanguage(Locale(language))
            // Speaks the tapped view's current text rather than the text captured at construction.
            val tappedText = (v as TextView).text
            activity.tts.speak(tappedText, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
        }
    }

    class AnswerClickListener(val activity: CardReviewDefinitionActivity, val layouts: ArrayList<LinearLayout>, val choices: List<Card>, answerTexts: ArrayList<TextView>, coverImages: ArrayList<ImageView>, val displayCard: Card, val practiceManually: Boolean, val card: Card, val cards: List<Card>) : View.OnClickListener {
        override fun onClick(v: View) {
            // Removes all four listeners at once, so a second tap during the 250 ms delay cannot
            // record a second answer for the same card.
            layouts.forEach {
                it.setOnClickListener(null)
            }

            val correct = displayCard.id == v.tag
            // Leitner boxes change only in scheduled review; manual practice still updates the
            // right and wrong counters below.
            if (!practiceManually) {
                activity.leitnerHelper.updateBox(card, correct)
            }

            if (correct) {
                activity.answerResults.add(1)
                v.setBackgroundResource(R.drawable.correct_answer_button_selector)
                activity.dataRepository.incrementRight(card)
            } else {
                activity.answerResults.add(0)
                v.setBackgroundResource(R.drawable.incorrect_answer_button_selector)
                activity.dataRepository.incrementWrong(card)
            }

            // The index must be incremented before the runnable is posted, because
            // ReshowCardRunnable reads it when it runs. With 5 cards, the fifth answer sets it to
            // 5, which is not below 5, so the session ends.
            activity.currentIndex++
            if (activity.currentIndex < cards.size) {
                // The delay keeps the correct or incorrect background visible briefly before
                // showCard resets it for the next card.
                Handler().postDelayed(ReshowCardRunnable(this), 250)
            } else {
                Toast.makeText(activity, "No more card to review ${activity.answerResults.size}", Toast.LENGTH_SHORT).show()
                if (practiceManually) {
                    // Only manual practice shows the ad, and the result screen is opened only from
                    // the ad-closed callback; when instance is null, the call is skipped.
                    InterstitialAdManager.instance?.showAd(activity, AdClosedCallback(this))
                }
                // Finishes right after requesting the ad; the callback reaches the activity's
                // fields through the listener it holds.
                activity.finish()
            }
        }

        class AdClosedCallback(val answerClickListener: AnswerClickListener) : AdCallback {
            override fun onAdClosed(message: String) {
                Log.e("Ads", "ad closed -> $message")
                // Copies the results and the session's card ids into new lists before passing them
                // to the navigator.
                answerClickListener.activity.navigator.openCardReviewResult(ArrayList(answerClickListener.activity.answerResults), ArrayList(answerClickListener.cards.map { it.id }.toList()), 1)
            }
        }

        class ReshowCardRunnable(val answerClickListener: AnswerClickListener) : Runnable {
            override fun run() {
                val activity = answerClickListener.activity
                val cards = answerClickListener.cards
                // currentIndex was already advanced in onClick, so this shows the next card in the
                // same shuffled list.
                activity.showCard(answerClickListener.practiceManually, cards, cards[activity.currentIndex])
            }

        }
    }
}
