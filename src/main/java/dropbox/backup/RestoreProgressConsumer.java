/*
 * Shows download progress on the activity's progress bar, using the backup's size as the maximum.
 */
package dropbox.backup;

import io.reactivex.functions.Consumer;
import android.util.Log;

import java.io.FileOutputStream;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class RestoreProgressConsumer implements Consumer {
    public final DropboxActivity activity;
    public final DropboxFile file;

    @Override
    public void accept(Object o) {
        // Each value is the byte count written so far, cast to int for the bar; for example, 5000
        // of a 20000-byte file fills a quarter of it.
        Long it = (Long) o;
        Log.e("Dropbox", "restoreFromBackupedFile inprogress " + it + " / " + file.getSize());
        activity.getPbProgress().setMax(file.getSize());
        activity.getPbProgress().setProgress((int) it.longValue());
    }

    public RestoreProgressConsumer(DropboxActivity activity, DropboxFile file, FileOutputStream outputStream) {
        this.activity = activity;
        this.file = file;
    }
}
