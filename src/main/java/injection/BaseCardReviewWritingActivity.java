package injection;

import android.os.Bundle;

import app.base.BaseActivity;

import c1.t_2;

import ec.a_2;

import gc.b_2;

import net.zalrenor.app.features.cardreviewwriting.CardReviewWritingActivity;

// Builds the activity component on first use and injects the CardReviewWritingActivity before onCreate

public abstract class BaseCardReviewWritingActivity extends BaseActivity implements b_2<Object> {
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object b() {
        // Double-checked locking. The field must stay volatile so another thread never sees a
        // partly built manager. The outer check avoids locking once it exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public t_2.b_2 getDefaultViewModelProviderFactory() {
        // Uses the injected factory when one is returned, otherwise the framework default.
        t_2.b_2 result = dc.a_2.a(this);
        return result != null ? result : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate so injected fields are ready for base-class
        // setup.
        ActivityInjector injector = (ActivityInjector) b();
        injector.injectActivity((CardReviewWritingActivity) this);
        super.onCreate(savedInstanceState);
    }
}
