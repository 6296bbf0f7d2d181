/*
 * Handles a dialog's cancel button by closing the given AlertDialog and then running the callback
 * it was built with.
 */
package app.apprater.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CancelDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Function0<?> callback;

    public CancelDismissClickListener(androidx.appcompat.app.AlertDialog dialog, Function0<?> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses before the callback, so a dialog shown by the callback is not closed here.
        dialog.dismiss();
        // The callback's return value is ignored, so any Function0 fits here.
        callback.invoke();
    }
}
