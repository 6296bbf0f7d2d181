/*
 * Handles the cancel button of the restore-confirmation dialog by dismissing it and returning the
 * screen to its list state: backup list and create-backup button shown, progress view hidden. The
 * database is not closed on this path, unlike the confirm path.
 */
package dropbox.backup;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class CancelRestoreClickListener implements View.OnClickListener {
    public final DropboxActivity activity;
    public final MaterialDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        activity.getBtnCreateBackup().setVisibility(View.VISIBLE);
        activity.getRvBackups().setVisibility(View.VISIBLE);
        activity.getLaProgress().setVisibility(View.GONE);
    }

    public CancelRestoreClickListener(DropboxActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
