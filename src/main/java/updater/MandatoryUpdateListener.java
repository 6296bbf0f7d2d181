/*
 * A Kotlin () -> Unit written in Java: extending Lambda with arity 0 and implementing Function0
 * lets Kotlin code accept it as a no-argument function.
 */
package updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.appUpdater.AppUpdater;

/**
 * Action of the update dialogs (mandatory, and optional through NegativeClickListener): opens the
 * store page.
 */
public class MandatoryUpdateListener extends Lambda<Unit> implements Function0<Unit> {
    public final AppUpdater updater;

    public MandatoryUpdateListener(AppUpdater updater) {
        super(0);
        this.updater = updater;
    }

    @Override
    public Unit invoke() {
        AppUpdater.openPlayStore(updater);
        return Unit.INSTANCE;
    }
}
