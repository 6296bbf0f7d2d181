/*
 * BaseGroupListActivity casts its component to this type and calls the method before
 * super.onCreate.
 */
package injection;

import net.zalrenor.app.features.grouplisting.GroupListActivity;

/**
 * Implemented by the component that injects GroupListActivity.
 */
public interface GroupListActivity_GeneratedInjector {
    void injectGroupListActivity(GroupListActivity activity);
}
