package updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.appUpdater.AppUpdater;

/**
 * Action of the optional update dialog: opens the store page.
 */
public final class NegativeClickListener extends Lambda<Unit> implements Function0<Unit> {
    public final AppUpdater updater;

    public NegativeClickListener(AppUpdater updater) {
        super(0);
        this.updater = updater;
    }

    @Override
    public Unit invoke() {
        AppUpdater.openPlayStore(updater);
        return Unit.INSTANCE;
    }
}
