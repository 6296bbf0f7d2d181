/*
 * The method returns nothing; injecting a GroupAddingActivity happens entirely inside the
 * implementing component.
 */
package injection;

import net.zalrenor.app.features.groupadding.GroupAddingActivity;

/**
 * Implemented by the component that injects GroupAddingActivity.
 */
public interface GroupAddingActivity_GeneratedInjector {
    void injectGroupAddingActivity(GroupAddingActivity activity);
}
