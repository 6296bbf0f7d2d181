/*
 * BaseAboutActivity's onCreate casts its component to this type to call the method.
 */
package injection;

import net.zalrenor.app.features.about.AboutActivity;

/**
 * Implemented by the component that injects AboutActivity.
 */
public interface AboutActivity_GeneratedInjector {
    void injectAboutActivity(AboutActivity activity);
}
