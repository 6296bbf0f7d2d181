package dropbox.backup;

import android.os.Bundle;

import app.base.BaseActivity;
import net.zalrenor.app.features.dropbox.DropboxActivity;

public abstract class DropboxBaseActivity extends BaseActivity implements gc.b_2<Object> {
    public volatile ec.a_2 componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object b() {
        // Double-checked locking: the volatile field and the lock make sure the manager is created
        // only once, even under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ec.a_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public c1.t_2.b_2 getDefaultViewModelProviderFactory() {
        // Falls back to the platform factory when dc.a_2.a returns null.
        c1.t_2.b_2 factory = dc.a_2.a(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((DropboxActivityInjector) b()).inject((DropboxActivity) this);
        // Injection runs first, so the injected fields are set before the base-class onCreate
        // runs.
        super.onCreate(savedInstanceState);
    }
}
