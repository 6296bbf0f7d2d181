/*
 * Deletes one backup file from the root of the linked Dropbox storage when subscribed to, then
 * completes without emitting any item.
 */
package dropbox.backup;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class DeleteBackupCallable<T> implements ObservableOnSubscribe<Void> {
    public final DbxClientV2 client;
    public final DropboxFile file;

    @Override
    public final void subscribe(ObservableEmitter<Void> emitter) throws DbxException {
        // Backups are addressed by name directly under the root; for example, a file named
        // backup.realm becomes /backup.realm.
        String path = "/" + file.getName();
        // A DbxException from deleteV2 leaves subscribe and reaches the subscriber as an error, so
        // onComplete runs only after a successful delete.
        client.files().deleteV2(path);
        emitter.onComplete();
    }

    public DeleteBackupCallable(DbxClientV2 client, DropboxActivity activity, DropboxFile file) {
        this.client = client;
        this.file = file;
    }
}
