package dropbox.backup;

import android.view.View;

/**
 * Closes the dialog and changes no other state.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final t2.d_2 dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DismissClickListener(t2.d_2 dialog) {
        this.dialog = dialog;
    }
}
