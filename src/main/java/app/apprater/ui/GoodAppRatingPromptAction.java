/*
 * Handles the answer that the app is useful. It stores KEY_SAY_GOOD as true and opens a second
 * dialog through AppRater.showRateDialog, where the positive button runs RateOnPlayStoreAction and
 * the negative button runs DeclineRateAction. It then notifies the rater's onLaterClick callback
 * if one is set.
 */
package app.apprater.ui;

import android.util.Log;

import net.zalrenor.appRater.AppRater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoodAppRatingPromptAction extends Lambda<Unit> implements Function0<Unit> {
    public final AppRater rater;

    public GoodAppRatingPromptAction(AppRater rater) {
        super(0);
        this.rater = rater;
    }

    @Override
    public Unit invoke() {
        Log.e("AppRater", "User says app is useFUL -> ask for rating");
        // The flag is written before the dialog is requested, so it stays set whichever button the
        // user later picks.
        rater.preferences.put("KEY_SAY_GOOD", Boolean.TRUE);
        String title = rater.activity.getString(net.zalrenor.flashcardmaker.R.string.rating_2);
        String message = rater.activity.getString(net.zalrenor.flashcardmaker.R.string.rating_3);
        String positiveText = rater.activity.getString(net.zalrenor.flashcardmaker.R.string.rating_4);
        String negativeText = rater.activity.getString(net.zalrenor.flashcardmaker.R.string.no);
        RateOnPlayStoreAction rateAction = new RateOnPlayStoreAction(rater);
        AppRater.showRateDialog(rater, title, message, 0, 0, false, negativeText, positiveText,
                new DeclineRateAction(rater), rateAction, 28);

        // This runs once the dialog call has returned, and it is skipped when no callback is set.
        Function0<Unit> onLaterClick = rater.onLaterClick;
        if (onLaterClick != null) onLaterClick.invoke();
        return Unit.INSTANCE;
    }
}
