/*
 * Handles a failed backup download by logging the error and returning the screen to its list
 * state: create-backup button and backup list shown, progress view hidden. No dialog or toast is
 * shown.
 */
package dropbox.backup;

import io.reactivex.functions.Consumer;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class RestoreErrorConsumer implements Consumer {
    public final DropboxActivity activity;

    @Override
    public void accept(Object o) {
        Log.e("Dropbox", "restoreFromBackupedFile error " + (Throwable) o);
        activity.getBtnCreateBackup().setVisibility(View.VISIBLE);
        activity.getRvBackups().setVisibility(View.VISIBLE);
        activity.getLaProgress().setVisibility(View.GONE);
    }

    public RestoreErrorConsumer(DropboxActivity activity, DropboxFile file, FileOutputStream outputStream) {
        this.activity = activity;
    }
}
