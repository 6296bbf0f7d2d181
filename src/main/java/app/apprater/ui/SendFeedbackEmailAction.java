package app.apprater.ui;

import android.content.Intent;

import je.l_2;

import net.zalrenor.appRater.AppRater;

import zd.m_2;

public final class SendFeedbackEmailAction extends ke.i_2 implements je.a_2 {
    public final AppRater rater;

    public SendFeedbackEmailAction(AppRater rater) {
        super(0);
        this.rater = rater;
    }

    @Override
    public Object a() {
        String[] emails = rater.feedbackEmails;
        String subject = rater.activity.getString(net.zalrenor.flashcardmaker.R.string.email_subject, rater.appName);
        Intent intent = new Intent("android.intent.action.SEND");
        // The wildcard type lets any send target handle the intent, not only mail apps.
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.EMAIL", emails);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // Skips launching when nothing resolves, which avoids ActivityNotFoundException; the
        // feedback callback still fires.
        if (intent.resolveActivity(rater.activity.getPackageManager()) != null) {
            rater.activity.startActivity(intent);
        }

        l_2 onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.f("User says the app is useless + going to send an email");
        }

        return m_2.a;
    }
}
