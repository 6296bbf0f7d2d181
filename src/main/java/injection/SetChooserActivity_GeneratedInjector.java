/*
 * BaseSetChooserActivity casts its component to this type and calls the method before
 * super.onCreate.
 */
package injection;

import net.zalrenor.app.features.setchooser.SetChooserActivity;

/**
 * Implemented by the component that injects SetChooserActivity.
 */
public interface SetChooserActivity_GeneratedInjector {
    void injectSetChooserActivity(SetChooserActivity activity);
}
