/*
 * BaseCardReviewBasicActivity casts its activity component to this type and calls the method
 * before super.onCreate.
 */
package injection;

import net.zalrenor.app.features.cardreviewbasic.CardReviewBasicActivity;

/**
 * Implemented by the component that injects CardReviewBasicActivity.
 */
public interface CardReviewBasicActivity_GeneratedInjector {
    void injectCardReviewBasicActivity(CardReviewBasicActivity activity);
}
