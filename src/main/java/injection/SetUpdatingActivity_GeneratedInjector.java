/*
 * BaseSetUpdatingActivity casts its component to this type and calls the method before
 * super.onCreate.
 */
package injection;

import net.zalrenor.app.features.setupdating.SetUpdatingActivity;

/**
 * Implemented by the component that injects SetUpdatingActivity.
 */
public interface SetUpdatingActivity_GeneratedInjector {
    void injectSetUpdatingActivity(SetUpdatingActivity activity);
}
