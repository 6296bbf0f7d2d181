package dropbox.backup;

import android.util.Log;
import android.view.View;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

/**
 * Confirms a delete: closes the dialog, then starts the delete request.
 */
public final class DeleteBackupClickListener implements View.OnClickListener {
    public final DropboxActivity activity;
    public final t2.d_2 dialog;
    public final DropboxFile file;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        final DropboxActivity dropboxActivity = activity;
        final DropboxFile backupFile = file;
        s4.a_2 client = dropboxActivity.dropboxClient;
        // With no client, the click only closes the dialog. Nothing is deleted and no progress is
        // shown.
        if (client != null) {
            Log.e("Dropbox", "deleteBackupFile " + backupFile.getName());
            DeleteBackupCallable callable = new DeleteBackupCallable<>(client, dropboxActivity, backupFile);
            // DeleteStartConsumer runs first. Then either DeleteErrorConsumer or
            // DeleteCompleteRunnable ends the operation and restores the list.
            new hd.d_2<>(callable).i(pd.a_2.b).f(vc.a_2.a()).e(new DeleteStartConsumer<>(dropboxActivity, backupFile)).g(DeleteProgressConsumer.INSTANCE,
                    new DeleteErrorConsumer<>(dropboxActivity, backupFile),
                    new DeleteCompleteRunnable(dropboxActivity, backupFile),
                    bd.a_2.d);
        }
    }

    public DeleteBackupClickListener(DropboxActivity activity, t2.d_2 dialog, DropboxFile file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }
}
