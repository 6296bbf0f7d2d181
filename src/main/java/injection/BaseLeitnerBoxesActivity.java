/*
 * Injection runs before super.onCreate, so LeitnerBoxesActivity's members are in place for
 * BaseActivity.onCreate; the component comes from InjectingActivity.generatedComponent, built on
 * its first call.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.leiterboxes.LeitnerBoxesActivity;

/**
 * Base of LeitnerBoxesActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseLeitnerBoxesActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((LeitnerBoxesActivity_GeneratedInjector) generatedComponent()).injectLeitnerBoxesActivity((LeitnerBoxesActivity) this);
        super.onCreate(savedInstanceState);
    }
}
