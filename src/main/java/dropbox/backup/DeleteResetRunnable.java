/*
 * The delayed step after a failed delete: it reloads the backup list through the activity held by
 * the given DeleteErrorConsumer.
 */
package dropbox.backup;

import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class DeleteResetRunnable implements Runnable {
    public final DeleteErrorConsumer parent;

    @Override
    public final void run() {
        DropboxActivity activity = parent.activity;
        activity.loadBackupFileInfo();
    }

    public DeleteResetRunnable(DeleteErrorConsumer parent) {
        this.parent = parent;
    }
}
