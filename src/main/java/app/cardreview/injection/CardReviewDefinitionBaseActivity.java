/*
 * Hilt base for CardReviewDefinitionActivity. It lazily creates one ActivityComponentManager per
 * activity and exposes that manager's component. onCreate uses the component to inject the
 * activity before the superclass runs, and the view-model factory prefers Hilt's activity factory.
 */
package app.cardreview.injection;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base.BaseActivity;

import net.zalrenor.app.features.cardreviewdefinition.CardReviewDefinitionActivity;

public abstract class CardReviewDefinitionBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock let only one manager be created
        // even when two threads ask at the same time.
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
        if (factory != null) return factory;

        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * Injection runs before super.onCreate so injected fields are ready for base-class setup. The
     * cast succeeds only when this object is a CardReviewDefinitionActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CardReviewActivityInjector) generatedComponent()).injectActivity((CardReviewDefinitionActivity) this);
        super.onCreate(savedInstanceState);
    }
}
