/*
 * Puts the screen into its busy state when a download starts: it hides the create-backup button
 * and the backup list, shows the progress view and sets its message to the downloading text. Its
 * argument, the file and the output stream are not used.
 */
package dropbox.backup;

import io.reactivex.functions.Consumer;
import android.view.View;

import java.io.FileOutputStream;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;
import net.zalrenor.flashcardmaker.R;

public final class DownloadStartConsumer implements Consumer {
    public final DropboxActivity activity;

    @Override
    public void accept(Object o) {
        activity.getBtnCreateBackup().setVisibility(View.GONE);
        activity.getRvBackups().setVisibility(View.GONE);
        activity.getLaProgress().setVisibility(View.VISIBLE);
        activity.getTvProgressMessage().setText(activity.getString(R.string.backup_restore_downloading));
    }

    public DownloadStartConsumer(DropboxActivity activity, DropboxFile file, FileOutputStream outputStream) {
        this.activity = activity;
    }
}
