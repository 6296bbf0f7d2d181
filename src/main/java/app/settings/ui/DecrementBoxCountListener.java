/*
 * Click handler that lowers the shared box count by one, never below 3, and rebuilds the rows.
 */
package app.settings.ui;

import android.view.View;

import kotlin.jvm.internal.Ref;

public final class DecrementBoxCountListener implements View.OnClickListener {

    public final Ref.IntRef counter;

    public final BoxCountUpdater updater;

    public DecrementBoxCountListener(Ref.IntRef counter, BoxCountUpdater updater) {
        this.counter = counter;
        this.updater = updater;
    }

    @Override
    public final void onClick(View view) {
        // Decrements first, then clamps: at 3 the count becomes 2 and is reset to 3.
        if (--counter.element < 3) {
            counter.element = 3;
        }
        updater.updateBoxes(counter.element);
    }
}
