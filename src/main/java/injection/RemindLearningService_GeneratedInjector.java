/*
 * Takes a service; the method returns nothing, so injecting it happens inside the implementing
 * component.
 */
package injection;

import net.zalrenor.app.features.services.RemindLearningService;

/**
 * Implemented by the component that injects RemindLearningService.
 */
public interface RemindLearningService_GeneratedInjector {
    void injectRemindLearningService(RemindLearningService service);
}
