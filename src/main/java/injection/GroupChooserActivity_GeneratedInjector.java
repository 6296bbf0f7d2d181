/*
 * BaseGroupChooserActivity casts its component to this type and calls the method before
 * super.onCreate.
 */
package injection;

import net.zalrenor.app.features.groupchooser.GroupChooserActivity;

/**
 * Implemented by the component that injects GroupChooserActivity.
 */
public interface GroupChooserActivity_GeneratedInjector {
    void injectGroupChooserActivity(GroupChooserActivity activity);
}
