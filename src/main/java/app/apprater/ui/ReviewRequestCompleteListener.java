package app.apprater.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import je.l_2;

import net.zalrenor.appRater.AppRater;

import o8.m_2;

import v6.g1_2;

public final class ReviewRequestCompleteListener<ResultT> implements o8.a_2<m8.a_2> {
    public final i1.c_2 resultReceiverFactory;
    public final AppRater rater;

    public ReviewRequestCompleteListener(AppRater rater, i1.c_2 resultReceiverFactory) {
        this.rater = rater;
        this.resultReceiverFactory = resultReceiverFactory;
    }

    @Override
    public final void a(m_2 task) {
        // A successful request launches the review flow; a failed one only records the time and
        // reports.
        if (task.g()) {
            Object o = task.f();
            m8.a_2 reviewInfo = (m8.a_2) o;
            i1.c_2 factory = resultReceiverFactory;
            Activity activity = rater.activity;

            Objects.requireNonNull(factory);
            // The review UI is hosted by the Play Core wrapper activity, given the confirmation
            // intent and a result receiver.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            g1_2 manager = new g1_2();
            intent.putExtra("result_receiver", new m8.c_2((Handler) factory.b_4, manager));
            activity.startActivity(intent);
            // flowTask comes from the same manager handed to the receiver, so the listener added
            // below sees this flow's completion.
            m_2 flowTask = (m_2) manager.b;
            o8.a_2<Void> onComplete = new ReviewFlowCompleteListener<>(this);
            Executor executor = o8.e_2.a;
            flowTask.b.a(new o8.g_2<>(executor, onComplete));
            flowTask.d();
        } else {
            Log.e("AppRater", "showDialogToGiveADirectRating::onError " + (task.e() != null ? task.e().getMessage() : null));
            // On failure the current time is stored, unlike the -1 stored on completion, so the
            // ask time restarts now.
            AppRater.setLastAskToRateTime(rater, System.currentTimeMillis());
            l_2 onFeedback = rater.onFeedback;
            if (onFeedback != null) {
                onFeedback.f("Launch review flow failed!");
            }
        }
    }
}
