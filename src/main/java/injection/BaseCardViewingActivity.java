/*
 * Injection precedes super.onCreate, so no lifecycle code from BaseActivity onward runs before
 * CardViewingActivity's members are set; the cast needs the component to implement
 * CardViewingActivity_GeneratedInjector.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.cardviewing.CardViewingActivity;

/**
 * Base of CardViewingActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseCardViewingActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CardViewingActivity_GeneratedInjector) generatedComponent()).injectCardViewingActivity((CardViewingActivity) this);
        super.onCreate(savedInstanceState);
    }
}
