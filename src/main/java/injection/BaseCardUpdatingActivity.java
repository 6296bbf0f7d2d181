/*
 * The first generatedComponent call, made here before super.onCreate, builds the component;
 * injecting first means BaseActivity.onCreate already works with CardUpdatingActivity's injected
 * members.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.cardupdating.CardUpdatingActivity;

/**
 * Base of CardUpdatingActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseCardUpdatingActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CardUpdatingActivity_GeneratedInjector) generatedComponent()).injectCardUpdatingActivity((CardUpdatingActivity) this);
        super.onCreate(savedInstanceState);
    }
}
