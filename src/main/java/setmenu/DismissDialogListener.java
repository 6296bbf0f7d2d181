package setmenu;

import android.view.View;

/**
 * Closes the dialog it was given. It is the cancel action of the delete prompt.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final t2.d_2 dialog;

    public DismissDialogListener(t2.d_2 dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
