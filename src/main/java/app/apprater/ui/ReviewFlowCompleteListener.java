/*
 * Runs when the in-app review flow started by ReviewRequestCompleteListener finishes. It reaches
 * the rater through that listener's public field, sets the last-ask time to -1 as
 * RateOnPlayStoreAction does, and then calls onRateClick and onFeedback if they are set.
 */
package app.apprater.ui;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import net.zalrenor.appRater.AppRater;

public final class ReviewFlowCompleteListener<ResultT> implements OnCompleteListener<Void> {
    public final ReviewRequestCompleteListener requestListener;

    public ReviewFlowCompleteListener(ReviewRequestCompleteListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // onComplete fires for success and for failure, and the task is never read here, so both
        // outcomes take this same path.
        Log.e("AppRater", "showDialogToGiveADirectRating::onCompleted");
        AppRater.setLastAskToRateTime(requestListener.rater, -1L);
        Function0<Unit> onRateClick = requestListener.rater.onRateClick;
        if (onRateClick != null) {
            onRateClick.invoke();
        }

        Function1<? super String, Unit> onFeedback = requestListener.rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.invoke("Review flow finished!");
        }
    }
}
