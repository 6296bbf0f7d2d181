package app.apprater.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import je.l_2;

import net.zalrenor.appRater.AppRater;

import zd.m_2;

public final class RateOnPlayStoreAction extends ke.i_2 implements je.a_2 {
    public final AppRater rater;

    public RateOnPlayStoreAction(AppRater rater) {
        super(0);
        this.rater = rater;
    }

    @Override
    public Object a() {
        // Stores -1 rather than a timestamp, the same value written when the review flow
        // completes.
        AppRater.setLastAskToRateTime(rater, -1L);
        je.a_2<m_2> onRateClick = rater.onRateClick;
        if (onRateClick != null) onRateClick.a();

        l_2 onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.f("User going to rate app on Play Store");
        }

        // The market scheme needs a store app to handle it; without one, the catch below applies.
        Uri uri = Uri.parse("market://details?id=" + rater.packageName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            rater.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only logged; the action still returns normally.
            Log.e("AppRater", rater.activity.getString(net.zalrenor.flashcardmaker.R.string.play_store_not_found));
        }
        return m_2.a;
    }
}
