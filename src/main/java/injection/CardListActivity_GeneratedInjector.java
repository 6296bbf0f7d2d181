/*
 * BaseCardListActivity's onCreate casts its component to this type and calls the method.
 */
package injection;

import net.zalrenor.app.features.cardlisting.CardListActivity;

/**
 * Implemented by the component that injects CardListActivity.
 */
public interface CardListActivity_GeneratedInjector {
    void injectCardListActivity(CardListActivity activity);
}
