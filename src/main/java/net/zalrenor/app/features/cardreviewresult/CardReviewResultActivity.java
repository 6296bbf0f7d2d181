/*
 * Shows the outcome of a card review session. It reads the answer codes, the card ids and the
 * review mode from the launching Intent. Answers equal to 1 count as correct and every other
 * value, including null, counts as incorrect. The two counts set the captions and the relative
 * heights of the two panels. Again reopens the same review mode with the same card ids and then
 * closes this screen, while Finish and the toolbar navigation only close it.
 */
package net.zalrenor.app.features.cardreviewresult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Objects;

import base.BaseCardReviewResultActivity;

import net.zalrenor.flashcardmaker.R;

public final class CardReviewResultActivity extends BaseCardReviewResultActivity {
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.tvCorrect) public TextView tvCorrect;
    @BindView(R.id.tvIncorrect) public TextView tvIncorrect;
    @BindView(R.id.laCorrect) public LinearLayout laCorrect;
    @BindView(R.id.laIncorrect) public LinearLayout laIncorrect;
    @BindView(R.id.btnAgain) public AppCompatButton btnAgain;

    @Override public int getLayoutId() {
        return R.layout.activity_card_review_result;
    }

    @Override public void initViews() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // requireNonNull makes a missing extra throw a NullPointerException here, instead of
        // showing zero counts.
        ArrayList<Integer> answers = getIntent().getIntegerArrayListExtra("extra_answers");
        Objects.requireNonNull(answers);
        ArrayList<String> cardIds = getIntent().getStringArrayListExtra("extra_card_ids");
        Objects.requireNonNull(cardIds);
        // When the extra is absent, this defaults to 0, which Again treats as the basic review
        // mode.
        int reviewMode = getIntent().getIntExtra("extra_review_mode", 0);

        ArrayList<Integer> correctAnswers = new ArrayList<>();
        for (Integer answer : answers) {
            // The null check must come first, because comparing a null Integer with 1 would unbox
            // it and throw.
            boolean isCorrect = answer != null && answer == 1;
            if (isCorrect) {
                correctAnswers.add(answer);
            }
        }
        int countCorrect = correctAnswers.size();
        ArrayList<Integer> incorrectAnswers = new ArrayList<>();
        for (Integer answer : answers) {
            // This is the exact complement of the correct test, so countCorrect + countIncorrect
            // always equals answers.size().
            boolean isIncorrect = answer == null || answer != 1;
            if (isIncorrect) {
                incorrectAnswers.add(answer);
            }
        }
        int countIncorrect = incorrectAnswers.size();
        tvCorrect.setText(getString(R.string.review_correct, String.valueOf(countCorrect)));
        tvIncorrect.setText(getString(R.string.review_incorrect, String.valueOf(countIncorrect)));

        // The product is nonzero only when both counts are positive. The cast makes the
        // multiplication happen in float, so large counts cannot overflow an int.
        if ((float) countCorrect * countIncorrect != 0f) {
            // Height 0 with a weight equal to the count makes the panels split the space in
            // proportion, so 3 correct and 1 incorrect gives a 3:1 split.
            LinearLayout.LayoutParams layoutParamCorrect = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, countCorrect);
            laCorrect.setLayoutParams(layoutParamCorrect);
            LinearLayout.LayoutParams layoutParamIncorrect = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, countIncorrect);
            laIncorrect.setLayoutParams(layoutParamIncorrect);
            // This is the smaller count divided by the larger, in (0, 1]. With 1 correct and 9
            // incorrect it is about 0.11, which is below 0.16: the incorrect panel takes all the
            // weight and the correct one wraps its content. With 2 and 9 it is about 0.22, so the
            // proportional weights stay.
            float percent = Math.min((float) countCorrect, (float) countIncorrect) / Math.max((float) countCorrect, (float) countIncorrect);
            if (percent < 0.16f) {
                // When the counts are equal the ratio is 1, so this branch is reached only with
                // unequal counts.
                if (countCorrect > countIncorrect) {
                    laCorrect.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                    laIncorrect.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    laCorrect.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    laIncorrect.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                }
            }

        } else {
            // At least one count is zero here. The non-empty side fills the space and shows "count
            // / total", for example "5 / 5". If answers is empty, neither branch runs and the
            // panels keep their layout-file params.
            if (countCorrect > 0) {
                laCorrect.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                tvCorrect.setText(getString(R.string.review_correct, countCorrect + " / " + answers.size()));
            }
            if (countIncorrect > 0) {
                laIncorrect.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                tvIncorrect.setText(getString(R.string.review_incorrect, countIncorrect + " / " + answers.size()));
            }
        }

        // The listener captures reviewMode and cardIds from this call, so a retry reuses exactly
        // the ids received in the Intent.
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start the same review mode again with the same cards
                switch (reviewMode) {
                    case 0: {
                        getNavigator().openCardReviewBasic(true, cardIds, true);
                        break;
                    }
                    case 1: {
                        getNavigator().openCardReviewDefinition(true, cardIds, true);
                        break;
                    }
                    case 2: {
                        getNavigator().openCardReviewWriting(true, cardIds, true);
                        break;
                    }
                }
                // finish runs after every case, even for a mode other than 0, 1 or 2, where
                // nothing is opened.
                finish();
            }
        });
    }

    /**
     * Nothing is needed here; initViews sets the click handlers, and the binding class wires
     * btnFinish to onDone.
     */
    @Override public void initListeners() {

    }

    /**
     * The binding class calls this through a debouncing listener on the btnFinish view.
     */
    @OnClick(R.id.btnFinish) public final void onDone() {
        finish();
    }
}
