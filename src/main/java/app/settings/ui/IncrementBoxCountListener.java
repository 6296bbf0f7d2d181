/*
 * Click handler that raises the shared box count by one, never above 10, and rebuilds the rows.
 */
package app.settings.ui;

import android.view.View;

import kotlin.jvm.internal.Ref;

public final class IncrementBoxCountListener implements View.OnClickListener {

    public final Ref.IntRef counter;

    public final BoxCountUpdater updater;

    public IncrementBoxCountListener(Ref.IntRef counter, BoxCountUpdater updater) {
        this.counter = counter;
        this.updater = updater;
    }

    @Override
    public final void onClick(View view) {
        // Increments first, then clamps: at 10 the count becomes 11 and is reset to 10.
        if (++counter.element > 10) {
            counter.element = 10;
        }
        updater.updateBoxes(counter.element);
    }
}
