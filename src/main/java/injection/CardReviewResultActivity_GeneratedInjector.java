/*
 * The method returns nothing; injecting a CardReviewResultActivity happens entirely inside the
 * implementing component.
 */
package injection;

import net.zalrenor.app.features.cardreviewresult.CardReviewResultActivity;

/**
 * Implemented by the component that injects CardReviewResultActivity.
 */
public interface CardReviewResultActivity_GeneratedInjector {
    void injectCardReviewResultActivity(CardReviewResultActivity activity);
}
