package dropbox.backup;

import android.util.Log;

/**
 * Stateless next-item handler shared through INSTANCE. The delete emits no items, so it only logs.
 */
public final class DeleteProgressConsumer<T> implements zc.b_2 {
    public static final DeleteProgressConsumer INSTANCE = new DeleteProgressConsumer<>();

    @Override
    public void a(Object o) {
        Void it = (Void) o;
        Log.e("Dropbox", "deleteBackupFile inprogress");
    }
}
