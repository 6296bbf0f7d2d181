/*
 * BaseCardViewingActivity calls the method on its cast component before super.onCreate runs.
 */
package injection;

import net.zalrenor.app.features.cardviewing.CardViewingActivity;

/**
 * Implemented by the component that injects CardViewingActivity.
 */
public interface CardViewingActivity_GeneratedInjector {
    void injectCardViewingActivity(CardViewingActivity activity);
}
