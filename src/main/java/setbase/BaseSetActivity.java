/*
 * Injects through the component's SetListActivity injector by casting both the component and this,
 * so only SetListActivity may extend this class; any other subclass fails with ClassCastException
 * in onCreate.
 */
package setbase;

import android.os.Bundle;
import injection.InjectingActivity;
import injection.SetListActivity_GeneratedInjector;
import net.zalrenor.app.features.setlisting.SetListActivity;

/**
 * Base of SetListActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseSetActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SetListActivity_GeneratedInjector) generatedComponent()).injectSetListActivity((SetListActivity) this);
        super.onCreate(savedInstanceState);
    }
}
