/*
 * onCreate casts the component to PremiumActivity_GeneratedInjector and this to PremiumActivity,
 * injects, and only then lets BaseActivity.onCreate run.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.premium.PremiumActivity;

/**
 * Base of PremiumActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BasePremiumActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((PremiumActivity_GeneratedInjector) generatedComponent()).injectPremiumActivity((PremiumActivity) this);
        super.onCreate(savedInstanceState);
    }
}
