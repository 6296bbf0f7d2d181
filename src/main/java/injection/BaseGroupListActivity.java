/*
 * Runs injection first and only then super.onCreate, so BaseActivity.onCreate already finds
 * GroupListActivity's members set; both casts throw ClassCastException if the types disagree.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.grouplisting.GroupListActivity;

/**
 * Base of GroupListActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseGroupListActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((GroupListActivity_GeneratedInjector) generatedComponent()).injectGroupListActivity((GroupListActivity) this);
        super.onCreate(savedInstanceState);
    }
}
