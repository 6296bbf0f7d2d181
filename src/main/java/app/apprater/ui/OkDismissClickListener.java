/*
 * Handles a dialog's OK button by closing the given AlertDialog and then invoking the callback it
 * was built with, ignoring the callback's result.
 */
package app.apprater.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class OkDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Function0<?> callback;

    public OkDismissClickListener(androidx.appcompat.app.AlertDialog dialog, Function0<?> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Same order as the cancel listener: dismiss first, then run the callback.
        dialog.dismiss();
        // An exception thrown by the callback propagates from the click after the dialog has
        // already closed.
        callback.invoke();
    }
}
