/*
 * Activity base that creates a Hilt ActivityComponentManager the first time generatedComponent is
 * called and keeps it in a volatile field. onCreate uses that component to inject the activity.
 * The default ViewModel factory comes from Hilt when one exists and otherwise falls back to the
 * superclass.
 */
package app.groupupdate;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base.BaseActivity;

import net.zalrenor.app.features.groupupdating.GroupUpdatingActivity;

public abstract class BaseGroupUpdatingActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. Because componentManager is volatile, other threads see a fully
        // built instance, and only one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    //Return view model from injected factory
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory providerFactory = DefaultViewModelFactories.getActivityFactory(this);
        return providerFactory != null ? providerFactory : super.getDefaultViewModelProviderFactory();
    }

    /**
     * Injection happens before super.onCreate, so injected fields are ready for any setup the
     * superclass runs. The cast means the runtime class must be GroupUpdatingActivity.
     */
    public void onCreate(Bundle savedInstanceState) {
        ((GroupUpdatingInjector) this.generatedComponent()).inject((GroupUpdatingActivity) this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Stays null until the first generatedComponent call, and is then reused for the life of the
     * activity.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
}
