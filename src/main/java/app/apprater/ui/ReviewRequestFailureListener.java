package app.apprater.ui;

import je.l_2;

import net.zalrenor.appRater.AppRater;

public final class ReviewRequestFailureListener implements o8.b_2 {
    public final AppRater rater;

    public ReviewRequestFailureListener(AppRater rater) {
        this.rater = rater;
    }

    @Override
    public final void c(Exception it) {
        // Only reports the failure; the completion listener's failure branch updates the ask time.
        l_2 onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.f("Request review failed!");
        }
    }
}
