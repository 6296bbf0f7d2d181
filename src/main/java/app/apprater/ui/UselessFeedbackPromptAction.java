/*
 * Handles the answer that the app is useless. It writes -1 to KEY_LAST_ASK_TO_RATE_TIME directly
 * in preferences and opens a dialog titled ":(" through AppRater.showRateDialog, where the
 * negative button runs NoFeedbackAction and the positive button runs SendFeedbackEmailAction. It
 * then notifies onNeverClick if that callback is set.
 */
package app.apprater.ui;

import android.util.Log;

import net.zalrenor.appRater.AppRater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UselessFeedbackPromptAction extends Lambda<Unit> implements Function0<Unit> {
    public final AppRater rater;

    public UselessFeedbackPromptAction(AppRater rater) {
        super(0);
        this.rater = rater;
    }

    @Override
    public Unit invoke() {
        Log.e("AppRater", "User says app is useLESS -> ask for feedback");
        rater.preferences.put("KEY_LAST_ASK_TO_RATE_TIME", -1L);
        String message = rater.activity.getString(net.zalrenor.flashcardmaker.R.string.rating_5);
        String positiveText = rater.activity.getString(net.zalrenor.flashcardmaker.R.string.send_feedback);
        AppRater.showRateDialog(rater, ":(", message, 0, 0, false,
                rater.activity.getString(net.zalrenor.flashcardmaker.R.string.no), positiveText,
                new NoFeedbackAction(rater), new SendFeedbackEmailAction(rater), 28);

        // This runs once the dialog call has returned, and it is skipped when null.
        Function0<Unit> onNeverClick = rater.onNeverClick;
        if (onNeverClick != null) onNeverClick.invoke();
        return Unit.INSTANCE;
    }
}
