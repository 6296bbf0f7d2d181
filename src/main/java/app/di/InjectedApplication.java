package app.di;

import net.zalrenor.app.AFMApplication;

public abstract class InjectedApplication extends d3.c_2 implements gc.b_2<Object> {
    public final ec.c_2 componentHolder = new ec.c_2(new ec.d_2() {});

    @Override
    public final Object b() {
        return this.componentHolder.b();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) this.b()).inject((AFMApplication) this);

        // Injection runs first so that fields are set before the superclass onCreate runs.
        super.onCreate();
    }
}
