/*
 * Shows up to ten box rows, each with a message built from that box's due-card count and
 * frequency. A banner appears when any cards are due. onResume recomputes the visibility, counts
 * and texts every time the screen returns. initListeners wires the back button, logs an analytics
 * event, and gives each menu button a BoxMenuClickListener for its position. Each row is made to
 * forward its clicks to the menu button at the same position. Array position i stands for box
 * value i, from laBox1 at 0 to laBox10 at 9, in the menu queries.
 */
package net.zalrenor.app.features.leiterboxes

import injection.BaseLeitnerBoxesActivity
import base.NeedReviewClickListener
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import androidx.core.content.ContextCompat
import net.zalrenor.flashcardmaker.R

class LeitnerBoxesActivity: BaseLeitnerBoxesActivity() {
    /**
     * BoxMenuClickListener reads this button's tag as the title of its dialog.
     */
    @BindView(R.id.btnMore1)
    lateinit var btnMore1: ImageButton

    @BindView(R.id.btnMore10)
    lateinit var btnMore10: ImageButton

    @BindView(R.id.btnMore2)
    lateinit var btnMore2: ImageButton

    @BindView(R.id.btnMore3)
    lateinit var btnMore3: ImageButton

    @BindView(R.id.btnMore4)
    lateinit var btnMore4: ImageButton

    @BindView(R.id.btnMore5)
    lateinit var btnMore5: ImageButton

    @BindView(R.id.btnMore6)
    lateinit var btnMore6: ImageButton

    @BindView(R.id.btnMore7)
    lateinit var btnMore7: ImageButton

    @BindView(R.id.btnMore8)
    lateinit var btnMore8: ImageButton

    @BindView(R.id.btnMore9)
    lateinit var btnMore9: ImageButton

    /**
     * The label and listener are set only when at least one card is due.
     */
    @BindView(R.id.btnNeedReview)
    lateinit var btnNeedReview: AppCompatButton

    /**
     * A click on a row is forwarded to the menu button at the same position.
     */
    @BindView(R.id.laBox1)
    lateinit var laBox1: LinearLayout

    @BindView(R.id.laBox10)
    lateinit var laBox10: LinearLayout

    @BindView(R.id.laBox2)
    lateinit var laBox2: LinearLayout

    @BindView(R.id.laBox3)
    lateinit var laBox3: LinearLayout

    @BindView(R.id.laBox4)
    lateinit var laBox4: LinearLayout

    @BindView(R.id.laBox5)
    lateinit var laBox5: LinearLayout

    @BindView(R.id.laBox6)
    lateinit var laBox6: LinearLayout

    @BindView(R.id.laBox7)
    lateinit var laBox7: LinearLayout

    @BindView(R.id.laBox8)
    lateinit var laBox8: LinearLayout

    @BindView(R.id.laBox9)
    lateinit var laBox9: LinearLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvBox10Message)
    lateinit var tvBox10Message: TextView

    @BindView(R.id.tvBox1Message)
    lateinit var tvBox1Message: TextView

    @BindView(R.id.tvBox2Message)
    lateinit var tvBox2Message: TextView

    @BindView(R.id.tvBox3Message)
    lateinit var tvBox3Message: TextView

    @BindView(R.id.tvBox4Message)
    lateinit var tvBox4Message: TextView

    @BindView(R.id.tvBox5Message)
    lateinit var tvBox5Message: TextView

    @BindView(R.id.tvBox6Message)
    lateinit var tvBox6Message: TextView

    @BindView(R.id.tvBox7Message)
    lateinit var tvBox7Message: TextView

    @BindView(R.id.tvBox8Message)
    lateinit var tvBox8Message: TextView

    @BindView(R.id.tvBox9Message)
    lateinit var tvBox9Message: TextView

    @BindView(R.id.tvNeedReview)
    lateinit var tvNeedReview: TextView

    /**
     * The layout must contain every id bound above.
     */
    override fun getLayoutId(): Int = R.layout.activity_leitner_boxes

    override fun initViews() {}

    /**
     * Runs every time the screen comes back, so counts and labels reflect reviews done on the
     * screens that the dialogs opened.
     */
    override fun onResume() {
        super.onResume()

        val boxLayouts = arrayOf(laBox1, laBox2, laBox3, laBox4, laBox5, laBox6, laBox7, laBox8, laBox9, laBox10)
        // numOfBoxes must not exceed 10, the size of the array. Rows are only ever shown here,
        // never hidden. With numOfBoxes 5, laBox1 to laBox5 become visible and laBox6 to laBox10
        // keep the visibility the layout gives them.
        for (i in 0 until dataRepository.numOfBoxes) {
            boxLayouts[i].setVisibility(View.VISIBLE)
        }

        // The count is converted to Int for the format argument. For example, 3 due cards fill the
        // placeholder of leitner_boxes_need_review with 3.
        val dueCount = dataRepository.countDueCards()
        if (dueCount > 0) {
            btnNeedReview.setVisibility(View.VISIBLE)
            tvNeedReview.setVisibility(View.VISIBLE)
            btnNeedReview.setText(
                getString(R.string.leitner_boxes_need_review, dueCount.toInt())
            )
            // Each resume attaches a fresh listener, replacing the previous one.
            btnNeedReview.setOnClickListener(NeedReviewClickListener(this))
        } else {
            // GONE removes the banner from the layout entirely, so it takes no space when nothing
            // is due.
            btnNeedReview.setVisibility(View.GONE)
            tvNeedReview.setVisibility(View.GONE)
        }

        // All ten messages are filled whether or not their row is visible, so getBoxFrequencies
        // must return at least ten entries. The first message uses index 0.
        tvBox1Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        // The two format arguments are this box's due count and its frequency entry, both at index
        // 0.
        tvBox1Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(0).toInt(), dataRepository.getBoxFrequencies()[0])
        )

        tvBox2Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox2Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(1).toInt(), dataRepository.getBoxFrequencies()[1])
        )

        tvBox3Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox3Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(2).toInt(), dataRepository.getBoxFrequencies()[2])
        )

        tvBox4Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox4Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(3).toInt(), dataRepository.getBoxFrequencies()[3])
        )

        tvBox5Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox5Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(4).toInt(), dataRepository.getBoxFrequencies()[4])
        )

        tvBox6Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox6Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(5).toInt(), dataRepository.getBoxFrequencies()[5])
        )

        tvBox7Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox7Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(6).toInt(), dataRepository.getBoxFrequencies()[6])
        )

        tvBox8Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox8Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(7).toInt(), dataRepository.getBoxFrequencies()[7])
        )

        tvBox9Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox9Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(8).toInt(), dataRepository.getBoxFrequencies()[8])
        )

        // The tenth box uses index 9, the last index of the frequency list.
        tvBox10Message.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
        tvBox10Message.setText(
            getString(R.string.leitner_boxes_short, dataRepository.countDueCardsInBox(9).toInt(), dataRepository.getBoxFrequencies()[9])
        )
    }

    override fun initListeners() {
        // The toolbar navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // The event is logged with an empty bundle each time initListeners runs.
        val bundle = Bundle()
        // The event is sent each time this method runs.
        tracker.analytics.logEvent("open_leitner_box", bundle)

        // The order must match boxLayouts, because BoxLayoutClickListener picks its target from
        // this array by position.
        val menuButtons = arrayOf(btnMore1, btnMore2, btnMore3, btnMore4, btnMore5, btnMore6, btnMore7, btnMore8, btnMore9, btnMore10)

        for (i in menuButtons.indices) {
            val button = menuButtons[i]
            // i becomes boxIndex, so btnMore1 opens the dialog for box value 0 and btnMore10 for
            // value 9.
            button.setOnClickListener(BoxMenuClickListener(button, i, this))
        }

        val boxLayouts = arrayOf(laBox1, laBox2, laBox3, laBox4, laBox5, laBox6, laBox7, laBox8, laBox9, laBox10)
        for (i in boxLayouts.indices) {
            val layout = boxLayouts[i]
            // For example, tapping laBox3 runs btnMore3's listener, which opens the dialog for box
            // value 2.
            layout.setOnClickListener(BoxLayoutClickListener(i, menuButtons))
        }
    }
}
