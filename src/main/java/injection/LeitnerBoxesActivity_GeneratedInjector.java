/*
 * BaseLeitnerBoxesActivity casts its component to this type and calls the method before
 * super.onCreate.
 */
package injection;

import net.zalrenor.app.features.leiterboxes.LeitnerBoxesActivity;

/**
 * Implemented by the component that injects LeitnerBoxesActivity.
 */
public interface LeitnerBoxesActivity_GeneratedInjector {
    void injectLeitnerBoxesActivity(LeitnerBoxesActivity activity);
}
