/*
 * Shows one flashcard, looked up by an id in the fragment arguments, with the front and back in a
 * ViewSwitcher that flips when tapped. onCreateView inflates the layout and binds the views.
 * onViewCreated then loads the card, its set and its group from the settings repository, raises
 * the card's preview count and fills both sides. It swaps the two sides when back-side-first
 * display is on. The swapped copy goes to the edit listeners, and with tap-to-read on, the text
 * views get speak listeners that share the injected TextToSpeech engine.
 */
package net.zalrenor.app.features.cardviewing.renderers

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.di.Navigator
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.utils.RelativeTimeTextView
import net.zalrenor.flashcardmaker.R
import data.SettingsRepository
import utils.ColorUtils

@AndroidEntryPoint
class CardViewingFragment: Hilt_CardViewingFragment() {
    /**
     * Read by the edit click listeners through their fragment reference to open the card editor.
     */
    @Inject
    lateinit var navigator: Navigator

    /**
     * One engine shared by both speak listeners, so a tap on either side stops whatever the other
     * side is saying.
     */
    @Inject
    lateinit var tts: TextToSpeech

    @Inject
    lateinit var dataRepository: SettingsRepository

    /**
     * Every bound view is lateinit and is set only by ButterKnife.bind in onCreateView; reading
     * one before that throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.btnEditBack)
    lateinit var btnEditBack: AppCompatImageButton

    @BindView(R.id.btnEditFront)
    lateinit var btnEditFront: AppCompatImageButton

    @BindView(R.id.ivPhotoBack)
    lateinit var ivPhotoBack: AppCompatImageView

    @BindView(R.id.ivPhotoFront)
    lateinit var ivPhotoFront: AppCompatImageView

    @BindView(R.id.laCardBack)
    lateinit var laCardBack: View

    @BindView(R.id.laCardFront)
    lateinit var laCardFront: View

    @BindView(R.id.laPhotoBack)
    lateinit var laPhotoBack: View

    @BindView(R.id.tvBackMain)
    lateinit var tvBackMain: TextView

    @BindView(R.id.tvBackSub)
    lateinit var tvBackSub: TextView

    @BindView(R.id.tvFrontMain)
    lateinit var tvFrontMain: TextView

    @BindView(R.id.tvFrontSub)
    lateinit var tvFrontSub: TextView

    @BindView(R.id.tvGroupSet)
    lateinit var tvGroupSet: TextView

    @BindView(R.id.tvNextReviewTime)
    lateinit var tvNextReviewTime: RelativeTimeTextView

    @BindView(R.id.vBack1)
    lateinit var vBack1: View

    @BindView(R.id.vBack2)
    lateinit var vBack2: View

    @BindView(R.id.vFront1)
    lateinit var vFront1: View

    @BindView(R.id.vFront2)
    lateinit var vFront2: View

    /**
     * Every flip listener calls showNext on this switcher, which moves to its other child to show
     * the other side.
     */
    @BindView(R.id.viewSwitcher)
    lateinit var viewSwitcher: ViewSwitcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.view_card, container, false)
        // Binding must happen here, before onViewCreated reads any of the bound fields.
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an extra_card_id argument the method returns at once, so no content is filled
        // and no listeners are attached.
        val args = arguments?.takeIf { it.containsKey("extra_card_id") } ?: return
        val cardId: String = "${args.getString("extra_card_id")}"
        // The card, its set and its group must all exist; a failed lookup throws at the !! and the
        // view is never filled.
        val card: Card = dataRepository.findCardById(cardId)!!
        val set: Set = dataRepository.findSetById(card.setId)!!
        val group: Group = dataRepository.findGroupById(card.groupId)!!
        // Both flags default to false, so the group/set label and the next-review time stay hidden
        // unless the caller turns them on.
        val enableGroupSet: Boolean = args.getBoolean("extra_multi_set", false)
        val displayNextReview: Boolean = args.getBoolean("extra_show_next_review_date", false)

        // Each time the view is created, the preview count goes up by one, written between
        // beginTransaction and commitTransaction on the repository's realm.
        dataRepository.realm.beginTransaction()
        card.preview += 1
        dataRepository.realm.commitTransaction()

        // When the back side is shown first, front and back content are swapped for display
        val isReversed = dataRepository.isShowBackSideFirst
        // For example, a card with frontMain "hola" and backMain "hello" shows "hello" on the
        // front when reversed. The id and setId are kept unchanged, so later edits still target
        // the stored card.
        val tempCard = Card(
                id = card.id,
                setId = card.setId,
                frontMain = (if (isReversed) { card.backMain } else { card.frontMain }),
                frontSub = (if (isReversed) { card.backSub } else { card.frontSub }),
                backMain = (if (isReversed) { card.frontMain } else { card.backMain }),
                backSub = (if (isReversed) { card.frontSub } else { card.backSub }),
                frontImage = (if (isReversed) { card.backImage } else { card.frontImage }),
                backImage = (if (isReversed) { card.frontImage } else { card.backImage }),
                frontMainTextSize = (if (isReversed) { card.backMainTextSize } else { card.frontMainTextSize }),
                frontSubTextSize = (if (isReversed) { card.backSubTextSize } else { card.frontSubTextSize }),
                backMainTextSize = (if (isReversed) { card.frontMainTextSize } else { card.backMainTextSize }),
                backSubTextSize = (if (isReversed) { card.frontSubTextSize } else { card.backSubTextSize })
        )

        tvGroupSet.text = "${group.name} / ${set.name}"
        tvGroupSet.visibility = if (enableGroupSet) View.VISIBLE else View.GONE

        // A nextReview of 0 or less falls back to the current time as the reference.
        tvNextReviewTime.setReferenceTime(if (card.nextReview > 0) card.nextReview else System.currentTimeMillis())
        tvNextReviewTime.visibility = if (displayNextReview) View.VISIBLE else View.GONE

        var cardColor = set.cardColor
        // If uiMode is null or night mode is off, no branch matches and the set's own color is
        // kept.
        val nightModeFlags = resources.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        when (nightModeFlags) {
            // Night mode replaces the set color with a dark gray
            Configuration.UI_MODE_NIGHT_YES -> {
                cardColor = ColorUtils.adjustColor(Color.DKGRAY, 0.6f)
            }
        }
        laCardFront.setBackgroundColor(cardColor)
        // The back always uses the adjusted form of the front color, so both sides follow the same
        // base color, night or day.
        laCardBack.setBackgroundColor(ColorUtils.adjustColor(cardColor, 0.6f))

        // A text size of 0 means the card uses the default size from the settings
        val frontMainTextSize: Int = if (tempCard.frontMainTextSize == 0) dataRepository.frontMainTextSize else tempCard.frontMainTextSize
        // Sizes are in sp. For example, a stored 0 with a setting of 24 gives 24sp, and a stored
        // 18 gives 18sp; when reversed, the front uses the card's back sizes.
        tvFrontMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, frontMainTextSize.toFloat())
        val frontSubTextSize: Int = if (tempCard.frontSubTextSize == 0) dataRepository.frontSubTextSize else tempCard.frontSubTextSize
        tvFrontSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, frontSubTextSize.toFloat())
        val backMainTextSize: Int = if (tempCard.backMainTextSize == 0) dataRepository.backMainTextSize else tempCard.backMainTextSize
        tvBackMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, backMainTextSize.toFloat())
        val backSubTextSize: Int = if (tempCard.backSubTextSize == 0) dataRepository.backSubTextSize else tempCard.backSubTextSize
        tvBackSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, backSubTextSize.toFloat())

        // A null or empty text uses GONE, so the view is hidden and also takes no space in the
        // layout.
        tvFrontMain.visibility = if (tempCard.frontMain.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvFrontMain.text = tempCard.frontMain

        tvFrontSub.visibility = if (tempCard.frontSub.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvFrontSub.text = tempCard.frontSub

        tvBackMain.visibility = if (tempCard.backMain.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvBackMain.text = tempCard.backMain

        tvBackSub.visibility = if (tempCard.backSub.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvBackSub.text = tempCard.backSub

        // Glide is called only when an image is set. Visibility is decided separately below, so a
        // card without an image never starts a load.
        tempCard.frontImage?.let {
            Glide.with(this)
                    .load(it)
                    .into(ivPhotoFront)
        }

        ivPhotoFront.visibility = if (tempCard.frontImage == null) View.GONE else View.VISIBLE

        // vFront1 and vFront2 are shown exactly when ivPhotoFront is hidden, and the reverse.
        vFront1.visibility = if (tempCard.frontImage == null) View.VISIBLE else View.GONE
        vFront2.visibility = if (tempCard.frontImage == null) View.VISIBLE else View.GONE

        tempCard.backImage?.let {
            Glide.with(this)
                    .load(it)
                    .into(ivPhotoBack)
        }

        ivPhotoBack.visibility = if (tempCard.backImage == null) View.GONE else View.VISIBLE

        vBack1.visibility = if (tempCard.backImage == null) View.VISIBLE else View.GONE
        vBack2.visibility = if (tempCard.backImage == null) View.VISIBLE else View.GONE

        // These flip listeners are the default; the tap-to-read block below replaces them, because
        // a view keeps only its last listener.
        tvFrontMain.setOnClickListener {
            viewSwitcher.showNext()
        }
        tvFrontSub.setOnClickListener {
            viewSwitcher.showNext()
        }
        tvBackMain.setOnClickListener {
            viewSwitcher.showNext()
        }
        tvBackSub.setOnClickListener {
            viewSwitcher.showNext()
        }
        // With tap-to-read enabled, tapping a text reads it aloud instead of flipping the card
        if (dataRepository.isTapToRead && dataRepository.ttsReady) {
            // The languages swap along with the content, so a reversed front is spoken in the
            // set's back language. Each side shares one listener instance across its two text
            // views.
            val frontLanguage: String =
                if (isReversed) { set.backLanguage } else { set.frontLanguage }
            val backLanguage: String =
                if (isReversed) { set.frontLanguage } else { set.backLanguage }
            val speakFrontClickListener = SpeakFrontClickListener(frontLanguage, this)
            val speakBackClickListener = SpeakBackClickListener(backLanguage, this)
            tvFrontMain.setOnClickListener(speakFrontClickListener)
            tvFrontSub.setOnClickListener(speakFrontClickListener)
            tvBackMain.setOnClickListener(speakBackClickListener)
            tvBackSub.setOnClickListener(speakBackClickListener)
        }
        // The card layouts always flip, even with tap-to-read on, so tapping outside the text
        // still turns the card.
        laCardFront.setOnClickListener {
            viewSwitcher.showNext()
        }
        laCardBack.setOnClickListener {
            viewSwitcher.showNext()
        }

        // Both buttons get tempCard, whose id equals the stored card's, so either one opens
        // editing for the same card.
        btnEditFront.setOnClickListener(
            EditFrontClickListener(tempCard, this))
        btnEditBack.setOnClickListener(
            EditBackClickListener(tempCard, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
