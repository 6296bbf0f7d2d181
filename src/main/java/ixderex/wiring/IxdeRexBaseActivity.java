package ixderex.wiring;

import android.os.Bundle;

import c1.t_2;

import gc.b_2;

import net.zalrenor.app.base.BaseActivity;
import net.zalrenor.app.features.ixderex.IxdeRexActivity;

public abstract class IxdeRexBaseActivity extends BaseActivity implements b_2<Object> {

    // Generated component manager for holding and caching the component
    public volatile ec.a_2 componentManager;
    // Used to make sure that retrieving the component manager is thread-safe
    public final Object componentLock = new Object();

    /**
     * The component manager is created once, on the first call, and every call returns what it
     * yields.
     */
    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ec.a_2(this);
                }
            }
        }

        return componentManager.b();
    }

    @Override
    public t_2.b_2 getDefaultViewModelProviderFactory() {
        // If this returns null, the inherited factory is used instead.
        t_2.b_2 componentFactory = dc.a_2.a(this);
        if (componentFactory != null) {
            return componentFactory;
        }

        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * Injection runs before super.onCreate so that fields are set before any base class setup
     * reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((IxdeRexInjector) b()).inject((IxdeRexActivity) this);
        super.onCreate(savedInstanceState);
    }

}
