/*
 * Builds and shows a dialog of review options for one box each time the box's menu button is
 * clicked. The dialog title comes from the button's tag. A realm query for due cards in this box,
 * limited to sets whose remind flag is true, decides whether the review-now button is made
 * visible. Each option button queries the box again when tapped, passes the card ids to the
 * activity's navigator and dismisses the dialog. If the box has too few cards, a toast is shown
 * instead.
 */
package net.zalrenor.app.features.leiterboxes

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.button.MaterialButton
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Set
import net.zalrenor.flashcardmaker.R

/**
 * button supplies the tag shown as the dialog title, boxIndex is matched against each Card's box
 * field, and activity supplies the repository, the navigator and the dialog's context.
 */
class BoxMenuClickListener(
    private val button: ImageButton,
    private val boxIndex: Int,
    private val activity: LeitnerBoxesActivity
) : View.OnClickListener {
    /**
     * A new dialog is built on every click, and every inner listener captures this instance, so
     * dismiss() always closes the dialog that was shown.
     */
    override fun onClick(view: View?) {
        val dialog = MaterialDialog(activity)
        dialog.customView(R.layout.dialog_box_menu)

        // These lookups only work after customView has attached R.layout.dialog_box_menu on the
        // line above.
        val btnReviewNow = dialog.getCustomView().findViewById<AppCompatButton>(R.id.btnReviewNow)
        val btnPreview = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnPreview)
        val btnBasicReview = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnBasicReview)
        val btnWritingReview = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnWritingReview)
        val btnDefinitionReview = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnDefinitionReview)
        val tvName = dialog.getCustomView().findViewById<TextView>(R.id.tvName)

        // Kotlin's toString on a nullable value returns the text "null" when no tag is set, so a
        // missing tag gives the title "null" rather than a crash.
        val boxName = button.tag.toString()
        tvName.text = boxName

        // Due cards in this box that belong to sets with reminders turned on
        val repository = activity.dataRepository
        // A card is due only when nextReview is strictly earlier than the current time, so a card
        // whose nextReview equals the current millisecond is not due yet.
        val dueQuery = repository.realm.where(Card::class.java)
            .equalTo("box", boxIndex)
            .lessThan("nextReview", System.currentTimeMillis())
        val remindedSetIds = repository.realm.where(Set::class.java)
            .equalTo("remind", true)
            .findAll()
            .map { it.id }
        // RealmQuery adds conditions to the same query object, so dueQuery keeps the setId filter
        // even though the return value is ignored.
        dueQuery.`in`("setId", remindedSetIds.toTypedArray())
        // Only one card is needed to decide whether the review-now button is shown.
        val reviewCard = dueQuery.findFirst()

        if (reviewCard != null) {
            btnReviewNow.visibility = View.VISIBLE
            // The query is run again at tap time, so cards that become due while the dialog is
            // open are included. This is the only option that passes false as the first navigator
            // argument.
            btnReviewNow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val reviewRepository = activity.dataRepository
                    val reviewQuery = reviewRepository.realm.where(Card::class.java)
                        .equalTo("box", boxIndex)
                        .lessThan("nextReview", System.currentTimeMillis())
                    val reviewSetIds = reviewRepository.realm.where(Set::class.java)
                        .equalTo("remind", true)
                        .findAll()
                        .map { it.id }
                    reviewQuery.`in`("setId", reviewSetIds.toTypedArray())
                    val cardsToReview = reviewQuery.findAll()
                    // If every due card was reviewed or moved before the tap, nothing opens and
                    // the dialog simply closes.
                    if (cardsToReview.isNotEmpty()) {
                        activity.navigator.openCardReviewBasic(false, ArrayList(cardsToReview.map { it.id }.toList()), true)
                    }
                    dialog.dismiss()
                }
            })
        }

        btnPreview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Preview, basic and writing review all use queryCardsInBox, not the due and
                // remind filter used above.
                val cardsInBox = activity.dataRepository.queryCardsInBox(boxIndex)
                if (cardsInBox.isNotEmpty()) {
                    activity.navigator.openCardViewing("", ArrayList(cardsInBox.map { it.id }.toList()), true, true)
                } else {
                    Toast.makeText(btnBasicReview.context, R.string.leitner_boxes_no_cards, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
        })

        btnBasicReview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val cardsInBox = activity.dataRepository.queryCardsInBox(boxIndex)
                if (cardsInBox.isNotEmpty()) {
                    activity.navigator.openCardReviewBasic(true, ArrayList(cardsInBox.map { it.id }.toList()), true)
                } else {
                    Toast.makeText(btnBasicReview.context, R.string.leitner_boxes_no_cards, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
        })

        btnWritingReview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val cardsInBox = activity.dataRepository.queryCardsInBox(boxIndex)
                if (cardsInBox.isNotEmpty()) {
                    activity.navigator.openCardReviewWriting(true, ArrayList(cardsInBox.map { it.id }.toList()), true)
                } else {
                    Toast.makeText(btnBasicReview.context, R.string.leitner_boxes_no_cards, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
        })

        btnDefinitionReview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val cardsInBox = activity.dataRepository.queryCardsInBox(boxIndex)
                // Definition review needs at least five cards in the box. For example, a box with
                // four cards shows card_review_less instead.
                if (cardsInBox.size >= 5) {
                    activity.navigator.openCardReviewDefinition(true, ArrayList(cardsInBox.map { it.id }.toList()), true)
                } else {
                    Toast.makeText(btnBasicReview.context, R.string.card_review_less, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
        })

        // The dialog is shown only after every button has its listener, so no option can be tapped
        // before it is wired.
        dialog.show()
    }
}
