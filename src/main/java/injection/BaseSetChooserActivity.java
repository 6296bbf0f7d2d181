/*
 * The first generatedComponent call builds the component; injecting ahead of super.onCreate means
 * SetChooserActivity's members are ready for BaseActivity.onCreate and later callbacks.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.setchooser.SetChooserActivity;

/**
 * Base of SetChooserActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseSetChooserActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SetChooserActivity_GeneratedInjector) generatedComponent()).injectSetChooserActivity((SetChooserActivity) this);
        super.onCreate(savedInstanceState);
    }
}
