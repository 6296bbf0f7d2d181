/*
 * Injection happens before super.onCreate, so BaseActivity.onCreate and everything after it
 * already see CardListActivity's injected members; generatedComponent builds the component on its
 * first call.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.cardlisting.CardListActivity;

/**
 * Base of CardListActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseCardListActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CardListActivity_GeneratedInjector) generatedComponent()).injectCardListActivity((CardListActivity) this);
        super.onCreate(savedInstanceState);
    }
}
