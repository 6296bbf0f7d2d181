/*
 * Click handler that closes the given Material dialog; the box change confirmation uses it for its
 * cancel button.
 */
package app.settings.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogListener implements View.OnClickListener {

    public final MaterialDialog dialog;

    public DismissDialogListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
