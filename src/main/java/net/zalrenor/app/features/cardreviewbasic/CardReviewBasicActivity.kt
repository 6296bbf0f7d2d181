/*
 * Runs a one-pass review of the cards whose ids arrive in the launching intent, showing one card
 * at a time in a two-face ViewSwitcher. initViews loads the cards, fixes text sizes from the first
 * card and wires the Forgot and Remember buttons. Each press records a rate and updates the
 * repository counters, plus the Leitner box outside manual practice. It then advances the shared
 * cardIndex and calls showCard for the next card. showCard rebuilds face contents, colours, speech
 * and listeners every time, reading the back-side-first, auto-read and tap-to-read flags from
 * dataRepository at that moment. After the last card both buttons are detached and the activity
 * finishes.
 */
package net.zalrenor.app.features.cardreviewbasic

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.OnClick
import java.util.Locale
import java.util.UUID
import ads.AdCallback
import ads.InterstitialAdManager
import ads.LeitnerHelper
import injection.BaseCardReviewBasicActivity
import utils.ColorUtils
import net.zalrenor.app.data.models.Card
import net.zalrenor.flashcardmaker.R
import com.bumptech.glide.Glide

class CardReviewBasicActivity : BaseCardReviewBasicActivity() {

    /**
     * Position of the card on screen, shared by both answer listeners and showCard; it only grows,
     * and after the last answer it equals cards.size.
     */
    var cardIndex = 0
    @BindView(R.id.btnShowBackSideFirst) lateinit var btnShowBackSideFirst: ImageButton
    @BindView(R.id.btnAutoReadFront) lateinit var btnAutoReadFront: ImageButton
    @BindView(R.id.tvGroupSet) lateinit var tvGroupSet: TextView
    @BindView(R.id.vRoot) lateinit var vRoot: View
    @BindView(R.id.laCardFront) lateinit var laCardFront: View
    @BindView(R.id.laCardBack) lateinit var laCardBack: View
    @BindView(R.id.viewSwitcher) lateinit var viewSwitcher: ViewSwitcher
    @BindView(R.id.vFront1) lateinit var vFront1: View
    @BindView(R.id.vFront2) lateinit var vFront2: View
    @BindView(R.id.vBack1) lateinit var vBack1: View
    @BindView(R.id.vBack2) lateinit var vBack2: View
    @BindView(R.id.ivPhotoFront) lateinit var ivPhotoFront: AppCompatImageView
    @BindView(R.id.tvFrontMain) lateinit var tvFrontMain: TextView
    @BindView(R.id.tvFrontSub) lateinit var tvFrontSub: TextView
    @BindView(R.id.ivPhotoBack) lateinit var ivPhotoBack: AppCompatImageView
    @BindView(R.id.tvBackMain) lateinit var tvBackMain: TextView
    @BindView(R.id.tvBackSub) lateinit var tvBackSub: TextView
    @BindView(R.id.pbProgress) lateinit var pbProgress: ProgressBar
    /**
     * Speech engine used by auto-read here and by the Front/BackSpeakClickListener taps through
     * the activity reference; it is lateinit, so it must be assigned before showCard or a tap
     * runs.
     */
    lateinit var tts: TextToSpeech
    /**
     * Only touched when the review is not manual practice, where each answer moves the card
     * between Leitner boxes.
     */
    lateinit var leitnerHelper: LeitnerHelper

    override fun getLayoutId(): Int = R.layout.activity_card_review_basic

    override fun initListeners() {}

    @OnClick(R.id.btnAutoReadFront)
    fun onToggleAutoReadFront() {
        // Only flips the stored flag and the icon; the current card is not re-read, because
        // showCard reads the flag when the next card appears.
        dataRepository.isAutoReadFrontText = !dataRepository.isAutoReadFrontText
        btnAutoReadFront.setImageResource(
                if (dataRepository.isAutoReadFrontText) R.drawable.ic_volume_up else R.drawable.ic_volume_off)

        Toast.makeText(this,
                if (dataRepository.isAutoReadFrontText) R.string.auto_play_front_text_on else R.string.auto_play_front_text_off,
                Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.btnShowBackSideFirst)
    fun onToggleShowBackSideFirst() {
        // The side swap happens in showCard, so the card already on screen keeps its orientation
        // until the next answer.
        dataRepository.isShowBackSideFirst = !dataRepository.isShowBackSideFirst
        btnShowBackSideFirst.setImageResource(
                if (dataRepository.isShowBackSideFirst) R.drawable.ic_back_side else R.drawable.ic_front)

        Toast.makeText(this,
                if (dataRepository.isShowBackSideFirst) R.string.show_back_side_first else R.string.show_front_side_first,
                Toast.LENGTH_SHORT).show()
    }

    override fun initViews() {
        // A missing extra counts as manual practice, which skips Leitner updates and opens the
        // result screen at the end.
        val isPracticeManually = intent.getBooleanExtra("EXTRA_PRACTICE_MANUALLY", true)
        // The intent must carry this list; its length becomes the progress bar maximum, while the
        // answer flow below runs over the cards the repository returns for it.
        val cardIds = intent.getStringArrayListExtra("extra_card_ids")!!
        pbProgress.max = cardIds.size
        var cards: MutableList<Card?> = dataRepository.queryCardsByIds(cardIds).toMutableList()
        val cardRates = ArrayList<Int>() //0 = wrong answer | 1 = correct answer

        //initialize features
        btnAutoReadFront.setImageResource(
                if (dataRepository.isAutoReadFrontText) R.drawable.ic_volume_up else R.drawable.ic_volume_off)
        btnShowBackSideFirst.setImageResource(
                if (dataRepository.isShowBackSideFirst) R.drawable.ic_back_side else R.drawable.ic_front)

        //initialize text size
        val firstCard = cards[cardIndex]!!
        // Sizes come from the first card only and stay for the whole session, taken from its own
        // sides before any back-side-first swap; 0 means use the repository default, so
        // frontMainTextSize 0 with a default of 20 gives 20sp while 28 gives 28sp. The list must
        // hold at least one non-null card here.
        tvFrontMain.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                (if (firstCard.frontMainTextSize == 0) dataRepository.frontMainTextSize else firstCard.frontMainTextSize)
                        .toFloat())
        tvFrontSub.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                (if (firstCard.frontSubTextSize == 0) dataRepository.frontSubTextSize else firstCard.frontSubTextSize)
                        .toFloat())
        tvBackMain.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                (if (firstCard.backMainTextSize == 0) dataRepository.backMainTextSize else firstCard.backMainTextSize)
                        .toFloat())
        tvBackSub.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                (if (firstCard.backSubTextSize == 0) dataRepository.backSubTextSize else firstCard.backSubTextSize)
                        .toFloat())

        showCard(cards[cardIndex]!!)

        val btnForgot = findViewById<TextView>(R.id.btnForgot)
        val btnRemember = findViewById<TextView>(R.id.btnRemember)

        // Forgot and Remember share one flow and differ only in the Leitner result, the rate
        // stored (0 or 1) and which repository counter is incremented.
        btnForgot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!isPracticeManually) {
                    leitnerHelper.updateBox(cards[cardIndex]!!, false)
                }
                cardRates.add(0)
                dataRepository.incrementWrong(cards[cardIndex]!!)
                // The index advances before the bound check: after the last card cardIndex equals
                // cards.size and the else branch ends the session.
                cardIndex++

                if (cardIndex < cards.size) {
                    showCard(cards[cardIndex]!!)
                } else {
                    // Both buttons are detached so a further tap cannot read cards[cardIndex] past
                    // the end.
                    view.setOnClickListener(null)
                    btnRemember.setOnClickListener(null)
                    Toast.makeText(this@CardReviewBasicActivity, "No more card to review",
                            Toast.LENGTH_SHORT).show()

                    //track practice result
                    if (isPracticeManually) {
                        // The result screen is opened only from the ad-closed callback, so when no
                        // ad manager instance exists nothing opens after the session.
                        val interstitialAdManager = InterstitialAdManager.instance
                        if (interstitialAdManager != null) {
                            interstitialAdManager.showAd(this@CardReviewBasicActivity,
                                    object : AdCallback {
                                        override fun onAdClosed(message: String) {
                                            Log.e("Ads", "ad closed -> $message")
                                            // A copy is passed so the result screen gets its own list.
                                            navigator.openCardReviewResult(ArrayList(cardRates), cardIds, 0)
                                        }
                                    })
                        }
                    }
                    // finish() runs right after the ad is requested, without waiting for the
                    // callback.
                    finish()
                }
            }
        })

        btnRemember.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!isPracticeManually) {
                    // Mirrors the Forgot listener with true, a rate of 1 and incrementRight.
                    leitnerHelper.updateBox(cards[cardIndex]!!, true)
                }
                cardRates.add(1)
                dataRepository.incrementRight(cards[cardIndex]!!)
                cardIndex++

                if (cardIndex < cards.size) {
                    showCard(cards[cardIndex]!!)
                } else {
                    view.setOnClickListener(null)
                    // Same shutdown as the Forgot path, detaching the opposite button.
                    btnForgot.setOnClickListener(null)
                    Toast.makeText(this@CardReviewBasicActivity, "No more card to review",
                            Toast.LENGTH_SHORT).show()

                    //track practice result
                    if (isPracticeManually) {
                        val interstitialAdManager = InterstitialAdManager.instance
                        if (interstitialAdManager != null) {
                            interstitialAdManager.showAd(this@CardReviewBasicActivity,
                                    object : AdCallback {
                                        override fun onAdClosed(message: String) {
                                            Log.e("Ads", "ad closed -> $message")
                                            navigator.openCardReviewResult(ArrayList(cardRates), cardIds, 0)
                                        }
                                    })
                        }
                    }
                    finish()
                }
            }
        })

        // Logged once per activity start, not once per card.
        tracker.analytics.logEvent("review_basic_mode", Bundle())
    }

    /**
     * Renders one card. The progress bar takes cardIndex, so with 10 ids the third card sets
     * progress 2. The texts are cleared first because an empty string field leaves its view
     * untouched further down, and clearing keeps the previous card's text from showing.
     */
    fun showCard(card: Card) {
        pbProgress.progress = cardIndex
        tvFrontMain.text = ""
        tvFrontSub.text = ""
        tvBackMain.text = ""
        tvBackSub.text = ""
        // With two children, showNext from child 1 wraps back to 0, so each card starts on the
        // front face.
        if (viewSwitcher.displayedChild == 1) {
            viewSwitcher.showNext()
        }
        val showBackSideFirst = dataRepository.isShowBackSideFirst

        val group = dataRepository.findGroupById(card.groupId)
        val set = dataRepository.findSetById(card.setId)
        var cardToShow: Card

        // Builds a display copy with every front and back field swapped when back-side-first is
        // on, so the rest of the method only deals with the face shown first; the id is kept.
        cardToShow = Card(id = card.id,
                frontImage = if (showBackSideFirst) card.backImage else card.frontImage,
                backImage = if (showBackSideFirst) card.frontImage else card.backImage,
                frontMain = if (showBackSideFirst) card.backMain else card.frontMain,
                frontSub = if (showBackSideFirst) card.backSub else card.frontSub,
                backMain = if (showBackSideFirst) card.frontMain else card.backMain,
                backSub = if (showBackSideFirst) card.frontSub else card.backSub,
                frontMainTextSize = if (showBackSideFirst) card.backMainTextSize else card.frontMainTextSize,
                frontSubTextSize = if (showBackSideFirst) card.backSubTextSize else card.frontSubTextSize,
                backMainTextSize = if (showBackSideFirst) card.frontMainTextSize else card.backMainTextSize,
                backSubTextSize = if (showBackSideFirst) card.frontSubTextSize else card.backSubTextSize
        )

        // Colours, auto-read and all text-view click listeners are set only when the set is found;
        // without it the text views keep whatever listeners the previous card gave them.
        if (set != null) {
            var cardColor = set.cardColor
            // The root always uses the set colour, even in night mode.
            vRoot.setBackgroundColor(cardColor)

            //detect dark theme to change background color
            val nightModeFlags = resources.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            // In night mode both faces are based on dark grey passed through adjustColor instead
            // of the set colour.
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                cardColor = ColorUtils.adjustColor(Color.DKGRAY, 0.6f)
            }
            laCardFront.setBackgroundColor(cardColor)
            // The back face gets adjustColor with 0.6 applied to the front face colour, so in
            // night mode it is adjusted twice starting from dark grey.
            laCardBack.setBackgroundColor(ColorUtils.adjustColor(cardColor, 0.6f))

            //auto read text
            val autoReadLang = if (showBackSideFirst) set.backLanguage else set.frontLanguage
            // Auto-read uses the language of whichever side is shown first, matching the text of
            // the swapped card.
            val mainFront = cardToShow.frontMain
            // Auto-read is skipped for a null text, an empty language, or when the speech engine
            // is not ready.
            if (mainFront != null && dataRepository.isAutoReadFrontText && autoReadLang.length > 0
                    && dataRepository.ttsReady) {
                // Stopping first drops any speech left from the previous card, so QUEUE_ADD then
                // starts this text on an empty queue.
                if (tts.isSpeaking) {
                    tts.stop()
                }
                tts.language = Locale(autoReadLang)
                tts.speak(mainFront, TextToSpeech.QUEUE_ADD, null,
                        UUID.randomUUID().toString())
            }

            // By default tapping any text flips the card; the tap-to-read block below replaces
            // these four listeners.
            tvFrontMain.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewSwitcher.showNext()
                }
            })
            tvFrontSub.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewSwitcher.showNext()
                }
            })
            tvBackMain.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewSwitcher.showNext()
                }
            })
            tvBackSub.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewSwitcher.showNext()
                }
            })

            //tap to read text
            if (dataRepository.isTapToRead && dataRepository.ttsReady) {
                // With tap-to-read on, the four text views speak instead of flipping, each face in
                // its own set language after the swap; the faces themselves still flip through
                // laCardFront and laCardBack.
                val frontLang = if (showBackSideFirst) set.backLanguage else set.frontLanguage
                val backLang = if (showBackSideFirst) set.frontLanguage else set.backLanguage

                val frontClickListener = FrontSpeakClickListener(frontLang, this,
                        showBackSideFirst, set, cardToShow)
                tvFrontMain.setOnClickListener(frontClickListener)
                tvFrontSub.setOnClickListener(frontClickListener)

                val backClickListener = BackSpeakClickListener(backLang, this, showBackSideFirst,
                        set, cardToShow)
                tvBackMain.setOnClickListener(backClickListener)
                tvBackSub.setOnClickListener(backClickListener)
            }
        }

        tvGroupSet.text = group?.name + " / " + set?.name
        val isMultipleSets = intent.getBooleanExtra("extra_multi_set", false)
        // The group and set line is shown only when the intent marks a review over several sets.
        tvGroupSet.visibility = if (isMultipleSets) View.VISIBLE else View.GONE

        // For each text, null hides the view and a non-empty string shows it with the text. An
        // empty string leaves visibility as the previous card left it, with the text already
        // cleared.
        val frontMain = cardToShow.frontMain
        if (frontMain != null) {
            if (frontMain.length > 0) {
                tvFrontMain.visibility = View.VISIBLE
                tvFrontMain.text = frontMain
            }
        } else {
            tvFrontMain.visibility = View.GONE
        }

        val frontSub = cardToShow.frontSub
        if (frontSub != null) {
            if (frontSub.length > 0) {
                tvFrontSub.visibility = View.VISIBLE
                tvFrontSub.text = frontSub
            }
        } else {
            tvFrontSub.visibility = View.GONE
        }


        val backMain = cardToShow.backMain
        if (backMain != null) {
            if (backMain.length > 0) {
                tvBackMain.visibility = View.VISIBLE
                tvBackMain.text = backMain
            }
        } else {
            tvBackMain.visibility = View.GONE
        }

        val backSub = cardToShow.backSub
        if (backSub != null) {
            if (backSub.length > 0) {
                tvBackSub.visibility = View.VISIBLE
                tvBackSub.text = backSub
            }
        } else {
            tvBackSub.visibility = View.GONE
        }


        // With an image, the photo view is shown and Glide loads it as a bitmap. Without one, the
        // photo is hidden and the two spacer views are shown. The spacers keep their previous
        // visibility when an image exists.
        val frontImage = cardToShow.frontImage
        if (frontImage != null) {
            ivPhotoFront.visibility = View.VISIBLE
            Glide.with(this)
                    .asBitmap()
                    .load(frontImage)
                    .into(ivPhotoFront)
        } else {
            ivPhotoFront.visibility = View.GONE
            vFront1.visibility = View.VISIBLE
            vFront2.visibility = View.VISIBLE
        }

        val backImage = cardToShow.backImage
        if (backImage != null) {
            ivPhotoBack.visibility = View.VISIBLE
            Glide.with(this)
                    .asBitmap()
                    .load(backImage)
                    .into(ivPhotoBack)
        } else {
            ivPhotoBack.visibility = View.GONE
            vBack1.visibility = View.VISIBLE
            vBack2.visibility = View.VISIBLE
        }

        // These face listeners are set again on every card; tapping either face flips between
        // front and back.
        laCardFront.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewSwitcher.showNext()
            }
        })

        laCardBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewSwitcher.showNext()
            }
        })
    }
}
