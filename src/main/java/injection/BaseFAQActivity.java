/*
 * onCreate calls injectFaqActivity, spelled with that casing, on the component cast to
 * FAQActivity_GeneratedInjector, then hands over to the superclass.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.faq.FAQActivity;

/**
 * Base of FAQActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseFAQActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((FAQActivity_GeneratedInjector) generatedComponent()).injectFaqActivity((FAQActivity) this);
        super.onCreate(savedInstanceState);
    }
}
