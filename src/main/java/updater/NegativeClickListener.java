/*
 * Reuses MandatoryUpdateListener unchanged for the optional dialog's button; the constructor only
 * passes the AppUpdater up.
 */
package updater;

import net.zalrenor.appUpdater.AppUpdater;

/**
 * Action of the optional update dialog: opens the store page, as the mandatory one does.
 */
public final class NegativeClickListener extends MandatoryUpdateListener {

    public NegativeClickListener(AppUpdater updater) {
        super(updater);
    }
}
