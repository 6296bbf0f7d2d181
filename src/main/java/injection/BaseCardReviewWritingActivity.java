/*
 * Only CardReviewWritingActivity can extend this, because onCreate casts this to that type. The
 * component returned by generatedComponent also serves as the ActivityInjector. ViewModels get
 * Hilt's activity factory, or the superclass factory when that returns null.
 */
package injection;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base.BaseActivity;

import net.zalrenor.app.features.cardreviewwriting.CardReviewWritingActivity;

// Builds the activity component on first use and injects the CardReviewWritingActivity before onCreate

public abstract class BaseCardReviewWritingActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile with double-checked locking, so exactly one manager is created even when threads
     * race, and other threads see it fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock: a thread that waited here may find the manager
                // already set by another thread.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory result = DefaultViewModelFactories.getActivityFactory(this);
        return result != null ? result : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector injector = (ActivityInjector) generatedComponent();
        // Injection must come before super.onCreate, or base-class setup that touches injected
        // members would find them unset.
        injector.injectActivity((CardReviewWritingActivity) this);
        super.onCreate(savedInstanceState);
    }
}
