/*
 * Application base that builds its dependency component through Hilt's
 * ApplicationComponentManager, using a supplier that calls AppComponent.create with this
 * application. onCreate then fetches that component and injects the application into it.
 */
package app.di;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

import net.zalrenor.app.AFMApplication;

public abstract class InjectedApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent.create(InjectedApplication.this);
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate, so injected fields are set before the rest of startup
     * runs. The cast means the runtime object must be an AFMApplication.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) this.generatedComponent()).inject((AFMApplication) this);

        super.onCreate();
    }
}
