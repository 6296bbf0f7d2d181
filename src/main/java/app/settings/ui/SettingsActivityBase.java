/*
 * Lazily creates one activity component manager and supplies Hilt's view model factory when one
 * exists. On creation it injects the activity through SettingsInjector before the usual onCreate
 * work.
 */
package app.settings.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import net.zalrenor.app.features.appsettings.AppSettingsActivity;

/**
 * Base class for AppSettingsActivity
 */
public abstract class SettingsActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field, so concurrent callers create at most one
        // manager.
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
        ViewModelProvider.Factory factory =
                DefaultViewModelFactories.getActivityFactory(this);
        // Falls back to the inherited factory when Hilt returns none.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SettingsInjector) generatedComponent()).inject((AppSettingsActivity) this);
        // Injection runs before super.onCreate, so injected fields are already set during the base
        // activity's creation steps.
        super.onCreate(savedInstanceState);
    }
}
