/*
 * Defers a call to loadBackupFileInfo on the DropboxActivity held by the given task, reading the
 * activity only when run executes.
 */
package net.zalrenor.app.features.dropbox;

public final class DropboxActivityRunnable implements Runnable {
    public final DropboxActivity.DropboxActivityTask owner;

    @Override
    public final void run() {
        DropboxActivity activity = this.owner.activity;
        activity.loadBackupFileInfo();
    }

    public DropboxActivityRunnable(DropboxActivity.DropboxActivityTask owner) {
        this.owner = owner;
    }
}
