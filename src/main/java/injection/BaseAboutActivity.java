/*
 * The component comes from InjectingActivity.generatedComponent and is built on first use; both
 * casts throw ClassCastException unless that component implements the injector and this object is
 * an AboutActivity.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.about.AboutActivity;

/**
 * Base of AboutActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseAboutActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((AboutActivity_GeneratedInjector) generatedComponent()).injectAboutActivity((AboutActivity) this);
        super.onCreate(savedInstanceState);
    }
}
