/*
 * Injection hook that the generated activity component implements for
 * CardReviewDefinitionActivity.
 */
package app.cardreview.injection;

import net.zalrenor.app.features.cardreviewdefinition.CardReviewDefinitionActivity;

public interface CardReviewActivityInjector {
    void injectActivity(CardReviewDefinitionActivity activity);
}
