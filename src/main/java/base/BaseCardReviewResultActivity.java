/*
 * Runs field injection for the review-result screen ahead of all of its lifecycle code. The cast
 * fails for any other subclass.
 */
package base;

import android.os.Bundle;
import injection.CardReviewResultActivity_GeneratedInjector;
import injection.InjectingActivity;
import net.zalrenor.app.features.cardreviewresult.CardReviewResultActivity;

/**
 * Base of CardReviewResultActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseCardReviewResultActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CardReviewResultActivity_GeneratedInjector) generatedComponent()).injectCardReviewResultActivity((CardReviewResultActivity) this);
        // Injection runs first, so injected fields are already set when super.onCreate and the
        // subclass's own onCreate run.
        super.onCreate(savedInstanceState);
    }
}
