/*
 * The method is spelled injectFaqActivity; BaseFAQActivity calls it by that name from onCreate.
 */
package injection;

import net.zalrenor.app.features.faq.FAQActivity;

/**
 * Implemented by the component that injects FAQActivity.
 */
public interface FAQActivity_GeneratedInjector {
    void injectFaqActivity(FAQActivity activity);
}
