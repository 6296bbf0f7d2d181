/*
 * A no-argument Kotlin function object, usable wherever a () -> Unit is expected, that records a
 * decline on the given AppRater and passes a fixed feedback text to its listener.
 */
package app.apprater.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.appRater.AppRater;

/**
 * "No" on the rate dialog: the user finds the app useful but does not rate it now, so the ask time
 * restarts now and the choice is reported.
 */
public final class DeclineRateAction extends Lambda<Unit> implements Function0<Unit> {
    public final AppRater rater;

    public DeclineRateAction(AppRater rater) {
        // The arity given to Lambda is 0, matching Function0.
        super(0);
        this.rater = rater;
    }

    @Override
    public Unit invoke() {
        // The ask time is reset through AppRater's static setter, using the current wall-clock
        // time.
        AppRater.setLastAskToRateTime(rater, System.currentTimeMillis());
        // onFeedback is null when no listener was set; the decline is then only recorded through
        // the ask time.
        Function1<? super String, Unit> onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.invoke("User says the app is useful + doesn't want to rate now");
        }
        return Unit.INSTANCE;
    }
}
