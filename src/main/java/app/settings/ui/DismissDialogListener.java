package app.settings.ui;

import android.view.View;

import dialogs.MenuDialog;

/**
 * Closes only the dialog passed in. Used for cancel buttons.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final MenuDialog dialog;

    public DismissDialogListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
