/*
 * Supplies Hilt injection for IxdeRexActivity. generatedComponent lazily creates one
 * ActivityComponentManager per activity and returns its component, and onCreate casts that
 * component to IxdeRexInjector and injects the activity. View models are made by Hilt's activity
 * factory when it returns one, and by the base class's factory otherwise.
 */
package ixderex.wiring;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base.BaseActivity;
import net.zalrenor.app.features.ixderex.IxdeRexActivity;

public abstract class IxdeRexBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    // Generated component manager for holding and caching the component
    public volatile ActivityComponentManager componentManager;
    // Used to make sure that retrieving the component manager is thread-safe
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each creating a manager.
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
        ViewModelProvider.Factory componentFactory = DefaultViewModelFactories.getActivityFactory(this);
        if (componentFactory != null) {
            return componentFactory;
        }

        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((IxdeRexInjector) generatedComponent()).inject((IxdeRexActivity) this);
        // Injection runs first, so injected fields are set before BaseActivity.onCreate runs; the
        // cast means the subclass must be an IxdeRexActivity.
        super.onCreate(savedInstanceState);
    }

}
