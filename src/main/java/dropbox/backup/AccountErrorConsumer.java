package dropbox.backup;

import android.util.Log;

import data.SettingsRepository;
import net.zalrenor.app.features.dropbox.DropboxActivity;

/**
 * Handles a failed account fetch: logs it and stores an empty string under key_dropbox_token.
 */
public final class AccountErrorConsumer<T> implements zc.b_2 {
    public final DropboxActivity activity;

    @Override
    public void a(Object o) {
        Log.e("Dropbox", "fetchAccountInfo error " + (Throwable) o);
        // clear the stored token
        SettingsRepository repository = activity.getDataRepository();
        repository.preferences.putString("key_dropbox_token", "");
    }

    public AccountErrorConsumer(DropboxActivity activity) {
        this.activity = activity;
    }
}
