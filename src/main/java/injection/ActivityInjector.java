/*
 * Cast target for the generated activity component, used to inject a CardReviewWritingActivity.
 */
package injection;

import net.zalrenor.app.features.cardreviewwriting.CardReviewWritingActivity;

public interface ActivityInjector {
    public void injectActivity(CardReviewWritingActivity activity);
}
