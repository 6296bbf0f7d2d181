/*
 * Closes the given dialog on click and does nothing else, so any MaterialDialog can use it as its
 * cancel action.
 */
package dropbox.backup;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DismissClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }
}
