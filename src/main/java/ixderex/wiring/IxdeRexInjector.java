/*
 * The injection entry point that IxdeRexBaseActivity.onCreate calls on its component.
 */
package ixderex.wiring;

import net.zalrenor.app.features.ixderex.IxdeRexActivity;

public interface IxdeRexInjector {

    void inject(IxdeRexActivity activity);

}
