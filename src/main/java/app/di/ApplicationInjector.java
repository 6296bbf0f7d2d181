/*
 * Declares the single method through which an AFMApplication instance is injected.
 */
package app.di;

import net.zalrenor.app.AFMApplication;

public interface ApplicationInjector {
    void inject(AFMApplication app);
}
