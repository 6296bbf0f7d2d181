/*
 * Binds one AlertDialog to one Kotlin callback, both fixed at construction, and ignores whatever
 * the callback returns.
 */
package updater;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * The update button: closes the dialog, then runs the dialog's action.
 */
public final class PositiveClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Function0<?> listener;

    public PositiveClickListener(AlertDialog dialog, Function0<?> listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Because the dialog is dismissed first, it is already closed when the callback runs, even
        // if the callback throws.
        dialog.dismiss();
        listener.invoke();
    }
}
