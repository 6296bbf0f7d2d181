/*
 * The method returns nothing; injecting a SetListActivity happens entirely inside the implementing
 * component.
 */
package injection;

import net.zalrenor.app.features.setlisting.SetListActivity;

/**
 * Implemented by the component that injects SetListActivity.
 */
public interface SetListActivity_GeneratedInjector {
    void injectSetListActivity(SetListActivity activity);
}
