/*
 * Runs on the main thread after a successful delete. It shows a toast, swaps the progress view
 * back for the list and the create-backup button, and after one second asks the activity to reload
 * the backup list.
 */
package dropbox.backup;

import io.reactivex.functions.Action;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;
import net.zalrenor.flashcardmaker.R;

public final class DeleteCompleteRunnable implements Action {
    public final DropboxActivity activity;

    @Override
    public final void run() {
        Log.e("Dropbox", "deleteBackupFile completed");
        Toast.makeText(activity, R.string.backup_restore_deleted, Toast.LENGTH_SHORT).show();
        activity.getLaProgress().setVisibility(View.GONE);
        activity.getRvBackups().setVisibility(View.VISIBLE);
        activity.getBtnCreateBackup().setVisibility(View.VISIBLE);
        // A Handler built this way uses the current thread's Looper, so the delayed reload also
        // runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                DropboxActivity act = activity;
                act.loadBackupFileInfo();
            }
        }, 1000L);
    }

    public DeleteCompleteRunnable(DropboxActivity activity, DropboxFile file) {
        this.activity = activity;
    }
}
