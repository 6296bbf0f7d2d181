/*
 * Handles a failed delete on the main thread: it logs the error, restores the list view state and,
 * after one second, reloads the backup list through DeleteResetRunnable.
 */
package dropbox.backup;

import io.reactivex.functions.Consumer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class DeleteErrorConsumer<T> implements Consumer {
    public final DropboxActivity activity;

    @Override
    public void accept(Object o) {
        Log.e("Dropbox", "deleteBackupFile error " + (Throwable) o);
        activity.getLaProgress().setVisibility(View.GONE);
        activity.getRvBackups().setVisibility(View.VISIBLE);
        activity.getBtnCreateBackup().setVisibility(View.VISIBLE);
        // DeleteResetRunnable reads the activity from this consumer, so the posted task keeps this
        // object alive until it runs.
        new Handler().postDelayed(new DeleteResetRunnable(this), 1000L);
    }

    public DeleteErrorConsumer(DropboxActivity activity, DropboxFile file) {
        this.activity = activity;
    }
}
