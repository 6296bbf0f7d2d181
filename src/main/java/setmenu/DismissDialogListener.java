/*
 * Closes its dialog when clicked; RemoveSetListener uses it for the Cancel button of the delete
 * confirmation.
 */
package setmenu;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    public DismissDialogListener(MaterialDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
