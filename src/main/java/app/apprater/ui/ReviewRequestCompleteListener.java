package app.apprater.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zalrenor.appRater.AppRater;

public final class ReviewRequestCompleteListener<ResultT> implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager resultReceiverFactory;
    public final AppRater rater;

    public ReviewRequestCompleteListener(AppRater rater, ReviewManager resultReceiverFactory) {
        this.rater = rater;
        this.resultReceiverFactory = resultReceiverFactory;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // A successful request launches the review flow; a failed one only records the time and
        // reports.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            ReviewManager factory = resultReceiverFactory;
            Activity activity = rater.activity;

            Objects.requireNonNull(factory);
            // The review UI is hosted by the Play Core wrapper activity, given the confirmation
            // intent and a result receiver.
            // flowTask comes from the same manager handed to the receiver, so the listener added
            // below sees this flow's completion.
            Task<Void> flowTask = factory.launchReviewFlow(activity, reviewInfo);
            OnCompleteListener<Void> onComplete = new ReviewFlowCompleteListener<>(this);
            flowTask.addOnCompleteListener(onComplete);
        } else {
            Log.e("AppRater", "showDialogToGiveADirectRating::onError " + (task.getException() != null ? task.getException().getMessage() : null));
            // On failure the current time is stored, unlike the -1 stored on completion, so the
            // ask time restarts now.
            AppRater.setLastAskToRateTime(rater, System.currentTimeMillis());
            Function1<? super String, Unit> onFeedback = rater.onFeedback;
            if (onFeedback != null) {
                onFeedback.invoke("Launch review flow failed!");
            }
        }
    }
}
