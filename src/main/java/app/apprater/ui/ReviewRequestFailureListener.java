/*
 * Reports a failed review request to the rater's onFeedback callback, if one is set. The exception
 * is not read, and no time or preference is stored.
 */
package app.apprater.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnFailureListener;

import net.zalrenor.appRater.AppRater;

public final class ReviewRequestFailureListener implements OnFailureListener {
    public final AppRater rater;

    public ReviewRequestFailureListener(AppRater rater) {
        this.rater = rater;
    }

    @Override
    public final void onFailure(Exception e) {
        Function1<? super String, Unit> onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.invoke("Request review failed!");
        }
    }
}
