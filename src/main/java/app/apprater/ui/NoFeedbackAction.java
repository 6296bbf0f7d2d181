/*
 * Handles turning down feedback after the user says the app is useless. It only passes a fixed
 * message to the rater's onFeedback callback, does nothing when that callback is null, and stores
 * no state.
 */
package app.apprater.ui;

import kotlin.jvm.functions.Function1;

import net.zalrenor.appRater.AppRater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoFeedbackAction extends Lambda<Unit> implements Function0<Unit> {
    public final AppRater rater;

    public NoFeedbackAction(AppRater rater) {
        super(0);
        this.rater = rater;
    }

    @Override
    public Unit invoke() {
        Function1<? super String, Unit> onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.invoke("User says the app is useless + don't want to feedback");
        }
        return Unit.INSTANCE;
    }
}
