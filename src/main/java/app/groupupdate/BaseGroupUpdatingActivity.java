package app.groupupdate;

import android.os.Bundle;

import base.BaseActivity;

import c1.t_2;

import net.zalrenor.app.features.groupupdating.GroupUpdatingActivity;

public abstract class BaseGroupUpdatingActivity extends BaseActivity implements gc.b_2<Object> {

    @Override
    public final Object b() {
        // Double-checked locking. Because injector is volatile, other threads see a fully built
        // instance, and only one is ever created.
        if (this.injector == null) {
            synchronized (this.injectorLock) {
                if (this.injector == null) {
                    this.injector = new ec.a_2(this);
                }
            }
        }

        return this.injector.b();
    }

    //Return view model from injected factory
    @Override
    public t_2.b_2 getDefaultViewModelProviderFactory() {
        t_2.b_2 providerFactory = dc.a_2.a(this);
        return providerFactory != null ? providerFactory : super.getDefaultViewModelProviderFactory();
    }

    public void onCreate(Bundle savedInstanceState) {
        ((GroupUpdatingInjector) this.b()).inject((GroupUpdatingActivity) this);
        // Injection runs first so that injected fields are set before the base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    public volatile ec.a_2 injector;
    public final Object injectorLock = new Object();
}
