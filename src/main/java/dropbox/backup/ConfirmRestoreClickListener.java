/*
 * Applies a downloaded backup once the user confirms. It closes the app's Realm database and
 * copies the downloaded file over the database file in the app's files directory. It then restarts
 * the whole process so the database is reopened from the new file. The download must already be in
 * the app-specific external Downloads directory, and if the copy fails a toast is shown but the
 * restart still happens.
 */
package dropbox.backup;

import com.afollestad.materialdialogs.MaterialDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.processphoenix.ProcessPhoenix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import backup.RealmBackuper;
import net.zalrenor.app.features.dropbox.DropboxActivity;
import net.zalrenor.flashcardmaker.R;

public final class ConfirmRestoreClickListener implements View.OnClickListener {
    public final DropboxActivity activity;
    public final MaterialDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        RealmBackuper realmBackuper = activity.realmBackuper;
        if (realmBackuper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("realmBackuper");
            throw null;
        }
        // The database has to be closed before its file is replaced, and once closed the current
        // process cannot keep using it, which is why a restart follows.
        realmBackuper.realm.close();

        String realmDownloadedPath = realmBackuper.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/afm_downloaded.realm";
        try {
            File realmFile = new File(realmBackuper.context.getFilesDir(), "afm.realm");
            // from {downloads}/afm_downloaded.realm file
            // replace afm.realm file
            // The copy goes beside it first, so that a failed copy leaves the database whole.
            File copy = new File(realmFile.getPath() + ".part");
            FileOutputStream output = new FileOutputStream(copy);
            File downloadedFile = new File(realmDownloadedPath);
            FileInputStream input = new FileInputStream(downloadedFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                // read returns -1 at end of stream, which this check catches, so the loop ends
                // after the last chunk.
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.close();
            input.close();
            // renameTo reports failure by returning false rather than throwing, so the failure is
            // turned into an IOException to reach the toast below.
            if (!copy.renameTo(realmFile)) {
                throw new IOException("Cannot replace " + realmFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The process still restarts below, to open the database that was closed above.
            Toast.makeText(activity, R.string.backup_restore_failed, Toast.LENGTH_LONG).show();
        }
        // The restart needs a live host activity; if the reference yields null, no restart
        // happens.
        AppCompatActivity hostActivity = activity.getNavigator().activityRef.get();
        if (hostActivity != null) {
            ProcessPhoenix.triggerRebirth(hostActivity);
        }
    }

    public ConfirmRestoreClickListener(DropboxActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
