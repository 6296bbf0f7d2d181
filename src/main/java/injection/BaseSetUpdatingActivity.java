/*
 * Injection is the first step of onCreate, so SetUpdatingActivity's members are set before
 * BaseActivity.onCreate; a mismatched component or subclass makes the casts throw
 * ClassCastException.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.setupdating.SetUpdatingActivity;

/**
 * Base of SetUpdatingActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseSetUpdatingActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SetUpdatingActivity_GeneratedInjector) generatedComponent()).injectSetUpdatingActivity((SetUpdatingActivity) this);
        super.onCreate(savedInstanceState);
    }
}
