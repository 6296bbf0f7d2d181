/*
 * BasePremiumActivity casts its component to this type and calls the method from onCreate.
 */
package injection;

import net.zalrenor.app.features.premium.PremiumActivity;

/**
 * Implemented by the component that injects PremiumActivity.
 */
public interface PremiumActivity_GeneratedInjector {
    void injectPremiumActivity(PremiumActivity activity);
}
