/*
 * Repeats InjectingActivity's component handling because it extends AppIntro rather than
 * BaseActivity, and a Java class has only one superclass. The manager is built lazily under a
 * lock, the view-model factory comes from Hilt when it gives one, and onCreate injects before
 * AppIntro's own setup.
 */
package injection;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.github.appintro.AppIntro;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import net.zalrenor.app.features.howitworks.How2PlayActivity;

/**
 * Base of How2PlayActivity, an intro of slides: injects it from its activity component before
 * the intro's onCreate runs.
 */
public abstract class BaseHow2PlayActivity extends AppIntro implements GeneratedComponentManager<Object> {
    /**
     * volatile so a thread reading it outside the lock sees a fully built manager, not a partly
     * initialised one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so two racing first calls still build a single
                // manager.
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
        // Falls back to AppIntro's inherited factory when Hilt gives none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((How2PlayActivity_GeneratedInjector) generatedComponent()).injectHow2PlayActivity((How2PlayActivity) this);
        super.onCreate(savedInstanceState);
    }
}
