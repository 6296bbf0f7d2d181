/*
 * Runs field injection for the group-adding screen ahead of all of its lifecycle code. The cast
 * fails for any other subclass.
 */
package groupadd;

import android.os.Bundle;
import injection.GroupAddingActivity_GeneratedInjector;
import injection.InjectingActivity;
import net.zalrenor.app.features.groupadding.GroupAddingActivity;

/**
 * Base of GroupAddingActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseGroupAddingActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((GroupAddingActivity_GeneratedInjector) generatedComponent()).injectGroupAddingActivity((GroupAddingActivity) this);
        // Injection runs first, so injected fields are already set when super.onCreate and the
        // subclass's own onCreate run.
        super.onCreate(savedInstanceState);
    }
}
