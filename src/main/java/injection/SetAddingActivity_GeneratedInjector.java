/*
 * The method returns nothing; injecting a SetAddingActivity happens entirely inside the
 * implementing component.
 */
package injection;

import net.zalrenor.app.features.setadding.SetAddingActivity;

/**
 * Implemented by the component that injects SetAddingActivity.
 */
public interface SetAddingActivity_GeneratedInjector {
    void injectSetAddingActivity(SetAddingActivity activity);
}
