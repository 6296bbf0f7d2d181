/*
 * Builds one Hilt activity component per instance on the first generatedComponent call, and
 * supplies view-model factories from Hilt. Each screen's base casts generatedComponent() to its
 * own injector type in onCreate. generatedComponent is final, so subclasses cannot change how the
 * component is built.
 */
package injection;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds the activity component of a screen; each screen's base injects the screen from it before
 * BaseActivity.onCreate runs.
 */
public abstract class InjectingActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so a reader outside the lock sees a fully constructed manager, not a partly built
     * one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only one manager is ever built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // If Hilt's factory is null, the default factory inherited through BaseActivity is used
        // instead.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }
}
