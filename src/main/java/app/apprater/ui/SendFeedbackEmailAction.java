/*
 * Opens an email composer for feedback: an ACTION_SEND intent to the rater's emailAddresses, with
 * a subject formatted from the app name. It starts the intent only when an installed activity
 * resolves it, then reports to onFeedback when that callback is set.
 */
package app.apprater.ui;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import net.zalrenor.appRater.AppRater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendFeedbackEmailAction extends Lambda<Unit> implements Function0<Unit> {
    public final AppRater rater;

    public SendFeedbackEmailAction(AppRater rater) {
        super(0);
        this.rater = rater;
    }

    @Override
    public Unit invoke() {
        String[] emails = rater.emailAddresses;
        String subject = rater.activity.getString(net.zalrenor.flashcardmaker.R.string.email_subject, rater.appName);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // resolveActivity returns null when nothing can take the intent, and then startActivity is
        // skipped so it cannot throw. The callback below still runs either way.
        if (intent.resolveActivity(rater.activity.getPackageManager()) != null) {
            rater.activity.startActivity(intent);
        }

        Function1<? super String, Unit> onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.invoke("User says the app is useless + going to send an email");
        }

        return Unit.INSTANCE;
    }
}
