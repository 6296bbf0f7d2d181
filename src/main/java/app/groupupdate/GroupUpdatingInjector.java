/*
 * Declares the single method through which a GroupUpdatingActivity is injected.
 */
package app.groupupdate;

import net.zalrenor.app.features.groupupdating.GroupUpdatingActivity;

public interface GroupUpdatingInjector {
    void inject(GroupUpdatingActivity activity);
}
