/*
 * BaseHow2PlayActivity casts its component to this type and calls the method before AppIntro's
 * onCreate.
 */
package injection;

import net.zalrenor.app.features.howitworks.How2PlayActivity;

/**
 * Implemented by the component that injects How2PlayActivity.
 */
public interface How2PlayActivity_GeneratedInjector {
    void injectHow2PlayActivity(How2PlayActivity activity);
}
