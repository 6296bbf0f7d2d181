package app.apprater.ui;

import android.util.Log;

import je.l_2;

import net.zalrenor.appRater.AppRater;

import o8.m_2;

public final class ReviewFlowCompleteListener<ResultT> implements o8.a_2<Void> {
    public final ReviewRequestCompleteListener launcher;

    public ReviewFlowCompleteListener(ReviewRequestCompleteListener launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void a(m_2 rs) {
        Log.e("AppRater", "showDialogToGiveADirectRating::onCompleted");
        // The task result is never checked: any completion stores -1 and counts as a rate click.
        AppRater.setLastAskToRateTime(launcher.rater, -1L);
        je.a_2<zd.m_2> onRateClick = launcher.rater.onRateClick;
        if (onRateClick != null) {
            onRateClick.a();
        }

        l_2 onFeedback = launcher.rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.f("Review flow finished!");
        }
    }
}
