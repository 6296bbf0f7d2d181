/*
 * Puts the screen into its busy state when a delete stream is subscribed: it hides the
 * create-backup button and the backup list, shows the progress view and sets its message to the
 * deleting text. The argument and the file passed in are not used.
 */
package dropbox.backup;

import io.reactivex.functions.Consumer;
import android.view.View;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;
import net.zalrenor.flashcardmaker.R;

public final class DeleteStartConsumer<T> implements Consumer {
    public final DropboxActivity activity;

    @Override
    public void accept(Object o) {
        activity.getBtnCreateBackup().setVisibility(View.GONE);
        activity.getRvBackups().setVisibility(View.GONE);
        activity.getLaProgress().setVisibility(View.VISIBLE);
        activity.getTvProgressMessage().setText(activity.getString(R.string.backup_restore_deleting));
    }

    public DeleteStartConsumer(DropboxActivity activity, DropboxFile file) {
        this.activity = activity;
    }
}
