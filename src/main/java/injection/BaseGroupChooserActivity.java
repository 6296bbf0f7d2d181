/*
 * The component cast here is the one InjectingActivity builds on first use; injecting before
 * super.onCreate keeps GroupChooserActivity's members set for all later lifecycle code.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.groupchooser.GroupChooserActivity;

/**
 * Base of GroupChooserActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseGroupChooserActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((GroupChooserActivity_GeneratedInjector) generatedComponent()).injectGroupChooserActivity((GroupChooserActivity) this);
        super.onCreate(savedInstanceState);
    }
}
