/*
 * Gives the reminder service a lazily created component manager and uses it to inject the service
 * before JobIntentService's own setup runs. generatedComponent builds the manager once, with
 * double-checked locking on a volatile field, and then always returns that manager's component.
 */
package components;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import injection.RemindLearningService_GeneratedInjector;

import net.zalrenor.app.features.services.RemindLearningService;

/**
 * Base of RemindLearningService: injects it from its service component before the service's
 * onCreate runs.
 */
public abstract class BaseService extends JobIntentService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The unlocked check lets later calls skip the lock once the manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Built only under the lock and only when still null, so all callers share one
                    // manager.
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((RemindLearningService_GeneratedInjector) generatedComponent()).injectRemindLearningService((RemindLearningService) this);
        // Injection precedes super.onCreate, so fields are set before any of the service's work
        // starts.
        super.onCreate();
    }
}
