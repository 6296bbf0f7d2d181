/*
 * Runs a typed-answer review session over the cards whose ids arrive in the launching intent. Each
 * card's prompt side is shown, and the learner types or dictates the other side's main text.
 * initViews loads the cards and shows the first one. checkAnswer grades the current card and
 * records 1 or 0 in results for the first attempt only; after a correct answer it advances
 * cardIndex and calls showCard after a one-second delay. Speech input returns through
 * onActivityResult and is graded the same way, and the activity finishes once the last card is
 * answered correctly.
 */
package net.zalrenor.app.features.cardreviewwriting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import butterknife.BindView
import butterknife.OnClick

import java.text.Normalizer
import java.util.Locale
import java.util.UUID

import injection.BaseCardReviewWritingActivity
import utils.ColorUtils
import ads.AdCallback
import ads.InterstitialAdManager
import ads.LeitnerHelper
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Set
import net.zalrenor.flashcardmaker.R
import com.bumptech.glide.Glide

/**
 * The base class supplies dataRepository, tracker and navigator; leitnerHelper and tts are
 * lateinit and must be assigned before the code paths that use them run.
 */
class CardReviewWritingActivity : BaseCardReviewWritingActivity() {
    lateinit var leitnerHelper: LeitnerHelper
    /**
     * Holds one entry per card, in answer order: 1 when the first attempt was right and 0 when it
     * was wrong. Retries add nothing, so cards A right and B wrong then right give [1, 0].
     */
    private val results = ArrayList<Int>()
    override fun getLayoutId(): Int = R.layout.activity_card_review_writing

    override fun initViews() {
        // The id list is required, and the !! throws if the extra is missing. Its size sets the
        // progress maximum, while cards holds whatever queryCardsByIds returns.
        val cardIds = intent.getStringArrayListExtra("extra_card_ids")!!
        showBackSideFirst = dataRepository.isShowBackSideFirst
        pbProgress.max = cardIds.size
        cards = dataRepository.queryCardsByIds(cardIds).toList()
        btnAutoReadFront.setImageResource(if (dataRepository.isAutoReadFrontText) R.drawable.ic_volume_up else R.drawable.ic_volume_off)
        btnShowBackSideFirst.setImageResource(if (showBackSideFirst) R.drawable.ic_back_side else R.drawable.ic_front)
        // The rejected attempt is drawn struck through when it is shown after a wrong answer.
        tvYourAnswer.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // Pressing Done grades the answer; returning false leaves the event unconsumed, so default
        // Done handling still runs.
        edtAnswer.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkAnswer()
            }
            false
        }
        // A stored size of 0 means the card has none of its own, so the repository default is
        // used. cardIndex is 0 here, so the first card's sizes are applied once for the whole
        // session.
        val frontMainSize = if (cards[cardIndex].frontMainTextSize == 0) dataRepository.frontMainTextSize else cards[cardIndex].frontMainTextSize
        tvFrontMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, frontMainSize.toFloat())
        val frontSubSize = if (cards[cardIndex].frontSubTextSize == 0) dataRepository.frontSubTextSize else cards[cardIndex].frontSubTextSize
        tvFrontSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, frontSubSize.toFloat())
        showCard(cards[cardIndex])
        tracker.analytics.logEvent("review_writing_mode", Bundle())
    }

    override fun initListeners() {}

    @OnClick
    fun onToggleAutoReadFront() {
        // Redrawing the current card lets showCard speak its prompt at once when auto-read has
        // just been turned on.
        dataRepository.isAutoReadFrontText = !dataRepository.isAutoReadFrontText
        btnAutoReadFront.setImageResource(if (dataRepository.isAutoReadFrontText) R.drawable.ic_volume_up else R.drawable.ic_volume_off)
        Toast.makeText(this, if (dataRepository.isAutoReadFrontText) R.string.auto_play_front_text_on else R.string.auto_play_front_text_off, Toast.LENGTH_SHORT).show()
        showCard(cards[cardIndex])
    }

    @OnClick
    fun onToggleShowBackSideFirst() {
        // Only the persisted setting changes here. The showBackSideFirst field is re-read after
        // the next correct answer, so the new side order starts with the following card.
        dataRepository.isShowBackSideFirst = !dataRepository.isShowBackSideFirst
        btnShowBackSideFirst.setImageResource(if (dataRepository.isShowBackSideFirst) R.drawable.ic_back_side else R.drawable.ic_front)
        Toast.makeText(this, if (dataRepository.isShowBackSideFirst) R.string.show_back_side_first_writing else R.string.show_front_side_first_writing, Toast.LENGTH_SHORT).show()
    }

    /**
     * Used by showCard and ReadAloudClickListener only when dataRepository.ttsReady is true.
     */
    lateinit var tts: TextToSpeech

    private lateinit var cards: List<Card>
    /**
     * Index into cards of the card being asked; it reaches cards.size once the last card is
     * answered correctly.
     */
    private var cardIndex = 0
    private var showBackSideFirst = false

    /**
     * Set after a wrong answer and cleared on the correct one. While it is set, attempts neither
     * add to results nor call updateBox, so only the first try is scored.
     */
    private var lastAnswerWrong = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches SpeechRecognitionClickListener; a cancelled recognizer leaves
        // the answer field untouched.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // The first recognition hypothesis is taken as the answer and graded like typed text.
            val value: String = matches?.get(0) ?: ""
            edtAnswer.setText(value)
            checkAnswer()
        }
    }

    fun checkAnswer() {
        // The ids are read again so they can be passed to the result screen; a missing practice
        // extra counts as manual practice.
        val cardIds = intent.getStringArrayListExtra("extra_card_ids")!!
        val practiceManually = intent.getBooleanExtra("EXTRA_PRACTICE_MANUALLY", true)
        var card = cards[cardIndex]
        if (showBackSideFirst) {
            // Swap sides so that backMain holds the expected answer
            card = Card(id = card.id,
                    groupId = card.groupId,
                    setId = card.setId,
                    frontImage = card.backImage,
                    backImage = card.frontImage,
                    frontMain = card.backMain,
                    frontSub = card.backSub,
                    backMain = card.frontMain,
                    backSub = card.frontSub,
                    frontMainTextSize = card.backMainTextSize,
                    frontSubTextSize = card.backSubTextSize,
                    backMainTextSize = card.frontMainTextSize,
                    backSubTextSize = card.frontSubTextSize)
        }
        // Only the typed answer is trimmed. A null back text becomes "", so an empty answer
        // matches it. Expected "Café" matches typed "CAFÉ", but NFD keeps the combining accent, so
        // "cafe" does not match.
        val backMain = Normalizer.normalize((if (card.backMain == null) "" else card.backMain)!!.lowercase(Locale.getDefault()), Normalizer.Form.NFD)
        val answer = Normalizer.normalize(edtAnswer.text.toString().trim().lowercase(Locale.getDefault()), Normalizer.Form.NFD)
        if (backMain == answer) {
            // Picks up any toggle from onToggleShowBackSideFirst before the next card is shown.
            showBackSideFirst = dataRepository.isShowBackSideFirst
            if (!lastAnswerWrong) {
                //not a force cont
                results.add(1)
                if (!practiceManually) {
                    // Leitner and counter updates use the stored card at cardIndex, not the
                    // side-swapped copy.
                    leitnerHelper.updateBox(cards[cardIndex], true)
                }
                dataRepository.incrementRight(cards[cardIndex])
            }
            lastAnswerWrong = false
            laInput.setBackgroundResource(R.drawable.rounded_bg_03)
            edtAnswer.setText("")
            //show next card
            cardIndex++
            if (cardIndex < cards.size) {
                // The next card appears after a one-second pause so the correct-answer background
                // stays visible. cardIndex is already advanced, so the Runnable shows the new
                // card.
                val handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        laCorrectAnswer.visibility = View.INVISIBLE
                        tvYourAnswer.visibility = View.INVISIBLE
                        laInput.setBackgroundResource(R.drawable.rounded_bg_02)
                        showCard(cards[cardIndex])
                    }
                }, 1000)
            } else {
                edtAnswer.setText("")
                Toast.makeText(this, "No more card to review", Toast.LENGTH_SHORT).show()
                // Only manual practice opens the result screen, and only from the ad's close
                // callback; in Leitner mode the session just finishes. The results are copied into
                // a new list before being passed on.
                if (practiceManually) {
                    InterstitialAdManager.instance?.showAd(this, object : AdCallback {
                        override fun onAdClosed(message: String) {
                            Log.e("Ads", "ad closed -> $message")
                            navigator.openCardReviewResult(ArrayList(results), cardIds, 2)
                        }
                    })
                }
                // finish is called right after the ad request, without waiting for the ad to
                // close.
                finish()
            }
        } else {
            // A wrong first attempt is recorded as 0 and, in Leitner mode, sends the card to
            // updateBox with false.
            if (!lastAnswerWrong) {
                results.add(0)
                if (!practiceManually) {
                    leitnerHelper.updateBox(cards[cardIndex], false)
                }
            }
            lastAnswerWrong = true
            laInput.setBackgroundResource(R.drawable.rounded_bg_04)
            // Unlike the right counter, this runs on every wrong attempt, so two wrong tries on
            // one card count twice.
            dataRepository.incrementWrong(cards[cardIndex])
            laCorrectAnswer.visibility = View.VISIBLE
            tvYourAnswer.visibility = View.VISIBLE
            tvYourAnswer.text = edtAnswer.text.toString()
            edtAnswer.setText("")
            // The learner must now type the shown correct answer; the card only advances once that
            // matches.
            edtAnswer.setHint(R.string.review_writing_force)
            // card is the side-swapped copy here, so this shows the text the answer was compared
            // with.
            tvCorrectAnswer.text = card.backMain
        }
    }

    fun showCard(card: Card) {
        // Progress counts the cards already finished: 0 for the first card and cards.size - 1 for
        // the last.
        pbProgress.progress = cardIndex
        tvFrontMain.text = ""
        tvFrontSub.text = ""
        edtAnswer.setHint(if (showBackSideFirst) R.string.review_writing_front else R.string.review_writing_back)
        val group = dataRepository.findGroupById(card.groupId)
        val set = dataRepository.findSetById(card.setId)
        // Builds a display copy with the sides swapped when back-first is on, so the code below
        // and the listeners can read front fields as the prompt. groupId and setId are left out of
        // the copy.
        val viewCard = Card(
                id = card.id,
                frontImage = if (showBackSideFirst) card.backImage else card.frontImage,
                backImage = if (showBackSideFirst) card.frontImage else card.backImage,
                frontMain = if (showBackSideFirst) card.backMain else card.frontMain,
                frontSub = if (showBackSideFirst) card.backSub else card.frontSub,
                backMain = if (showBackSideFirst) card.frontMain else card.backMain,
                backSub = if (showBackSideFirst) card.frontSub else card.backSub,
                frontMainTextSize = if (showBackSideFirst) card.backMainTextSize else card.frontMainTextSize,
                frontSubTextSize = if (showBackSideFirst) card.backSubTextSize else card.frontSubTextSize,
                backMainTextSize = if (showBackSideFirst) card.frontMainTextSize else card.backMainTextSize,
                backSubTextSize = if (showBackSideFirst) card.frontSubTextSize else card.backSubTextSize)
        // Colors, speech input and read-aloud are set up only when the card's set is found.
        if (set != null) {
            vRoot.setBackgroundColor(set.cardColor)
            var cardColor = set.cardColor

            // Check if the current theme is dark
            val currentNightMode = if (resources.configuration != null) resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK else null
            // In night mode the card face uses a darkened gray instead of the set color; the root
            // keeps the set color either way.
            if (currentNightMode != null && currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                cardColor = ColorUtils.adjustColor(Color.DKGRAY, 0.6f)
            }
            laCardFront.setBackgroundColor(cardColor)
            // The languages swap with the sides, so recognition listens in the answer's language
            // and TTS reads the prompt in its own.
            val frontLang = if (showBackSideFirst) set.backLanguage else set.frontLanguage
            val answerLang = if (showBackSideFirst) set.frontLanguage else set.backLanguage
            btnSpeech.setOnClickListener(SpeechRecognitionClickListener(answerLang, this, set, viewCard))
            if (viewCard.frontMain != null) {
                // Auto-read needs the setting on, a non-empty language and a ready TTS. Speech in
                // progress is stopped first so the new prompt is not queued behind it.
                if (dataRepository.isAutoReadFrontText && frontLang.isNotEmpty() && dataRepository.ttsReady) {
                    if (tts.isSpeaking) {
                        tts.stop()
                    }
                    tts.setLanguage(Locale(frontLang))
                    tts.speak(viewCard.frontMain, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
                }
            }
            // Listeners are cleared first so that, once tap-to-read is off, no reader from an
            // earlier card remains.
            tvFrontMain.setOnClickListener(null)
            tvFrontSub.setOnClickListener(null)
            if (dataRepository.isTapToRead && dataRepository.ttsReady) {
                tvFrontMain.setOnClickListener(ReadAloudClickListener(frontLang, this, set, viewCard))
                tvFrontSub.setOnClickListener(ReadAloudClickListener(frontLang, this, set, viewCard))
            }
        }
        tvGroupSet.text = group?.name + " / " + set?.name
        val multiSet = intent.getBooleanExtra("extra_multi_set", false)
        // The group and set label is shown only when the intent marks the session as multi-set.
        tvGroupSet.visibility = if (multiSet) View.VISIBLE else View.GONE
        // A null text hides its view. An empty string leaves the visibility as it was, with the
        // text cleared above.
        if (viewCard.frontMain == null) {
            tvFrontMain.visibility = View.GONE
        } else {
            if (viewCard.frontMain!!.isNotEmpty()) {
                tvFrontMain.visibility = View.VISIBLE
                tvFrontMain.text = viewCard.frontMain
            }
        }
        if (viewCard.frontSub == null) {
            tvFrontSub.visibility = View.GONE
        } else {
            if (viewCard.frontSub!!.isNotEmpty()) {
                tvFrontSub.visibility = View.VISIBLE
                tvFrontSub.text = viewCard.frontSub
            }
        }
        val imageFront = viewCard.frontImage
        // With no image, vFront1 and vFront2 are shown. With an image they are hidden, and Glide
        // loads the image as a bitmap.
        if (imageFront == null) {
            ivPhotoFront.visibility = View.GONE
            vFront1.visibility = View.VISIBLE
            vFront2.visibility = View.VISIBLE
        } else {
            ivPhotoFront.visibility = View.VISIBLE
            Glide.with(this).asBitmap().load(imageFront).into(ivPhotoFront)
            vFront1.visibility = View.GONE
            vFront2.visibility = View.GONE
        }
    }

    /**
     * Speaks the tapped TextView's current text rather than the card passed in; the set and card
     * arguments are not kept. An empty language still stops any current speech, then returns
     * without speaking.
     */
    private class ReadAloudClickListener internal constructor(private val language: String, private val activity: CardReviewWritingActivity, set: Set, card: Card) : View.OnClickListener {
        override fun onClick(v: View) {
            if (activity.tts.isSpeaking) {
                activity.tts.stop()
            }
            if (language.isEmpty()) {
                return
            }
            activity.tts.setLanguage(Locale(language))
            activity.tts.speak((v as TextView).text, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
        }

    }

    /**
     * Launches the speech recognizer for the answer language with request code 100, which
     * onActivityResult grades. If no app can handle the intent, a toast is shown instead.
     */
    private class SpeechRecognitionClickListener internal constructor(private val language: String, private val activity: CardReviewWritingActivity, set: Set, card: Card) : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.review_writing_speech))
            try {
                activity.startActivityForResult(intent, 100)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity.applicationContext, "Speech not support", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * ButterKnife fills these lateinit views from the matching layout ids, so they must not be
     * touched before binding has run.
     */
    @BindView(R.id.pbProgress)
    lateinit var pbProgress: ProgressBar

    @BindView(R.id.vRoot)
    lateinit var vRoot: View

    @BindView(R.id.tvGroupSet)
    lateinit var tvGroupSet: TextView

    @BindView(R.id.laCardFront)
    lateinit var laCardFront: View

    @BindView(R.id.tvFrontMain)
    lateinit var tvFrontMain: TextView

    @BindView(R.id.tvFrontSub)
    lateinit var tvFrontSub: TextView

    @BindView(R.id.ivPhotoFront)
    lateinit var ivPhotoFront: AppCompatImageView

    @BindView(R.id.vFront1)
    lateinit var vFront1: View

    @BindView(R.id.vFront2)
    lateinit var vFront2: View

    /**
     * Shown after a wrong answer and hidden again by the delayed step after the correct one.
     */
    @BindView(R.id.laCorrectAnswer)
    lateinit var laCorrectAnswer: View

    @BindView(R.id.tvYourAnswer)
    lateinit var tvYourAnswer: TextView

    @BindView(R.id.laInput)
    lateinit var laInput: LinearLayout

    @BindView(R.id.edtAnswer)
    lateinit var edtAnswer: AppCompatEditText

    @BindView(R.id.btnSpeech)
    lateinit var btnSpeech: ImageButton

    @BindView(R.id.tvCorrectAnswer)
    lateinit var tvCorrectAnswer: TextView

    @BindView(R.id.btnAutoReadFront)
    lateinit var btnAutoReadFront: ImageButton

    @BindView(R.id.btnShowBackSideFirst)
    lateinit var btnShowBackSideFirst: ImageButton
}
