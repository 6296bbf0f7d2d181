/*
 * Logs each item emitted by the delete stream; it holds no state, so one shared instance serves
 * every subscription.
 */
package dropbox.backup;

import io.reactivex.functions.Consumer;
import android.util.Log;

public final class DeleteProgressConsumer<T> implements Consumer {
    public static final DeleteProgressConsumer INSTANCE = new DeleteProgressConsumer<>();

    @Override
    public void accept(Object o) {
        Log.e("Dropbox", "deleteBackupFile inprogress");
    }
}
