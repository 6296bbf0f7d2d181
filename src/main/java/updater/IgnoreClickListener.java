/*
 * Created for one dialog instance, which it closes when clicked.
 */
package updater;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Ignore on the optional update dialog: closes it.
 */
public final class IgnoreClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public IgnoreClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
