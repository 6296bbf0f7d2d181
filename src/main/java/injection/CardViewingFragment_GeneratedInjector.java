/*
 * Takes a fragment rather than an activity; the method returns nothing, so injecting it happens
 * inside the implementing component.
 */
package injection;

import net.zalrenor.app.features.cardviewing.renderers.CardViewingFragment;

/**
 * Implemented by the component that injects CardViewingFragment.
 */
public interface CardViewingFragment_GeneratedInjector {
    void injectCardViewingFragment(CardViewingFragment fragment);
}
