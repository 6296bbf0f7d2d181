/*
 * onCreate casts the component from InjectingActivity.generatedComponent to
 * CardReviewBasicActivity_GeneratedInjector; a subclass that is not a CardReviewBasicActivity
 * fails the cast of this with ClassCastException.
 */
package injection;

import android.os.Bundle;
import net.zalrenor.app.features.cardreviewbasic.CardReviewBasicActivity;

/**
 * Base of CardReviewBasicActivity: injects it from its activity component before BaseActivity.onCreate runs.
 */
public abstract class BaseCardReviewBasicActivity extends InjectingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CardReviewBasicActivity_GeneratedInjector) generatedComponent()).injectCardReviewBasicActivity((CardReviewBasicActivity) this);
        super.onCreate(savedInstanceState);
    }
}
