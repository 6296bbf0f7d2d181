/*
 * Starts deleting a chosen backup after the user confirms in a dialog. It dismisses the dialog and
 * runs DeleteBackupCallable on the IO scheduler. Events are delivered on the main thread:
 * DeleteStartConsumer shows the progress view on subscribe, and then either DeleteErrorConsumer or
 * DeleteCompleteRunnable restores the list and schedules a reload.
 */
package dropbox.backup;

import com.afollestad.materialdialogs.MaterialDialog;
import android.util.Log;
import android.view.View;

import com.dropbox.core.v2.DbxClientV2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class DeleteBackupClickListener implements View.OnClickListener {
    public final DropboxActivity activity;
    public final MaterialDialog dialog;
    public final DropboxFile file;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        final DropboxActivity dropboxActivity = activity;
        final DropboxFile backupFile = file;
        DbxClientV2 client = dropboxActivity.getDropboxClient();
        // With no Dropbox client, the click only closes the dialog.
        if (client != null) {
            Log.e("Dropbox", "deleteBackupFile " + backupFile.getName());
            DeleteBackupCallable callable = new DeleteBackupCallable<>(client, dropboxActivity, backupFile);
            // observeOn moves the error and completion handlers to the main thread, since they
            // change views.
            Observable.create(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DeleteStartConsumer<>(dropboxActivity, backupFile)).subscribe(DeleteProgressConsumer.INSTANCE,
                    new DeleteErrorConsumer<>(dropboxActivity, backupFile),
                    new DeleteCompleteRunnable(dropboxActivity, backupFile),
                    Functions.emptyConsumer());
        }
    }

    public DeleteBackupClickListener(DropboxActivity activity, MaterialDialog dialog, DropboxFile file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }
}
