/*
 * BaseCardUpdatingActivity casts its component to this type and calls the method before
 * super.onCreate.
 */
package injection;

import net.zalrenor.app.features.cardupdating.CardUpdatingActivity;

/**
 * Implemented by the component that injects CardUpdatingActivity.
 */
public interface CardUpdatingActivity_GeneratedInjector {
    void injectCardUpdatingActivity(CardUpdatingActivity activity);
}
