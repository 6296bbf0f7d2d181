package app.cardreview.injection;

import android.os.Bundle;

import app.base.BaseActivity;

import c1.t_2;

import net.zalrenor.app.features.cardreviewdefinition.CardReviewDefinitionActivity;

public abstract class CardReviewDefinitionBaseActivity extends BaseActivity implements gc.b_2<Object> {
    public volatile ec.a_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object b() {
        // Double-checked locking with a volatile field, so only one manager is ever built and
        // others see it fully set.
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
        // Falls back to the inherited factory when none is supplied.
        t_2.b_2 factory = dc.a_2.a(this);
        if (factory != null) return factory;

        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CardReviewActivityInjector) b()).injectActivity((CardReviewDefinitionActivity) this);
        // Injection comes before super.onCreate so injected members are ready for anything it
        // runs.
        super.onCreate(savedInstanceState);
    }
}
