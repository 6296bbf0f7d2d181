/*
 * Injects through the component's SetAddingActivity injector by casting both the component and
 * this, so only SetAddingActivity may extend this class; any other subclass fails with
 * ClassCastException in onCreate.
 */
package setadd;

import android.os.Bundle;
import injection.InjectingActivity;
import injection.SetAddingActivity_GeneratedInjector;
import net.zalrenor.app.features.setadding.SetAddingActivity;

/**
 * Base of SetAddingActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseSetAddingActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SetAddingActivity_GeneratedInjector) generatedComponent()).injectSetAddingActivity((SetAddingActivity) this);
        super.onCreate(savedInstanceState);
    }
}
