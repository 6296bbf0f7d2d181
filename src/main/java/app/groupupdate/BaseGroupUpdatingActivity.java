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
        // Double-checked locking. Because injector is volatile, other threads see a fully built
        // instance, and only one is ever created.
        if (this.injector == null) {
            synchronized (this.injectorLock) {
                if (this.injector == null) {
                    this.injector = new ActivityComponentManager(this);
                }
            }
        }

        return this.injector.generatedComponent();
    }

    //Return view model from injected factory
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory providerFactory = DefaultViewModelFactories.getActivityFactory(this);
        return providerFactory != null ? providerFactory : super.getDefaultViewModelProviderFactory();
    }

    public void onCreate(Bundle savedInstanceState) {
        ((GroupUpdatingInjector) this.generatedComponent()).inject((GroupUpdatingActivity) this);
        // Injection runs first so that injected fields are set before the base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    public volatile ActivityComponentManager injector;
    public final Object injectorLock = new Object();
}
