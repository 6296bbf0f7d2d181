package app.apprater.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import net.zalrenor.appRater.AppRater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateOnPlayStoreAction extends Lambda<Unit> implements Function0<Unit> {
    public final AppRater rater;

    public RateOnPlayStoreAction(AppRater rater) {
        super(0);
        this.rater = rater;
    }

    @Override
    public Unit invoke() {
        // Stores -1 rather than a timestamp, the same value written when the review flow
        // completes.
        AppRater.setLastAskToRateTime(rater, -1L);
        Function0<Unit> onRateClick = rater.onRateClick;
        if (onRateClick != null) onRateClick.invoke();

        Function1<? super String, Unit> onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.invoke("User going to rate app on Play Store");
        }

        // The market scheme needs a store app to handle it; without one, the catch below applies.
        Uri uri = Uri.parse("market://details?id=" + rater.packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            rater.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only logged; the action still returns normally.
            Log.e("AppRater", rater.activity.getString(net.zalrenor.flashcardmaker.R.string.play_store_not_found));
        }
        return Unit.INSTANCE;
    }
}
