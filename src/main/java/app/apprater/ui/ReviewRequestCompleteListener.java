/*
 * Receives the result of a review-info request. On success it launches the review flow with the
 * returned ReviewInfo and registers ReviewFlowCompleteListener, which reads the rater back through
 * this object. On failure it logs the exception message, stores the current time as the last-ask
 * time and reports to onFeedback.
 */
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
    public final ReviewManager reviewManager;
    public final AppRater rater;

    public ReviewRequestCompleteListener(AppRater rater, ReviewManager reviewManager) {
        this.rater = rater;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Activity activity = rater.activity;

            // If the manager passed to the constructor was null, this throws NullPointerException
            // before any launch.
            Objects.requireNonNull(reviewManager);
            // Launches the review flow over the rater's activity with the info just received; the
            // listener added below runs when that flow completes.
            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            OnCompleteListener<Void> onComplete = new ReviewFlowCompleteListener<>(this);
            flowTask.addOnCompleteListener(onComplete);
        } else {
            Log.e("AppRater", "showDialogToGiveADirectRating::onError " + (task.getException() != null ? task.getException().getMessage() : null));
            // The success paths write -1, while this branch stores the current epoch milliseconds
            // instead.
            AppRater.setLastAskToRateTime(rater, System.currentTimeMillis());
            Function1<? super String, Unit> onFeedback = rater.onFeedback;
            if (onFeedback != null) {
                onFeedback.invoke("Launch review flow failed!");
            }
        }
    }
}
