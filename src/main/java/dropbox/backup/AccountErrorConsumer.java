package dropbox.backup;

import android.util.Log;

import com.dropbox.core.android.AuthActivity;

import data.SettingsRepository;
import io.reactivex.functions.Consumer;
import net.zalrenor.app.features.dropbox.DropboxActivity;

/**
 * Handles a failed account fetch: logs it and stores an empty string under key_dropbox_token.
 */
public final class AccountErrorConsumer implements Consumer {
    public final DropboxActivity activity;

    @Override
    public void accept(Object o) {
        Log.e("Dropbox", "fetchAccountInfo error " + (Throwable) o);
        // clear the stored token
        SettingsRepository repository = activity.getDataRepository();
        repository.preferences.putString("key_dropbox_token", "");
        // The spent sign-in result is dropped too, so the next resume does not store the same token again.
        AuthActivity.result = null;
    }

    public AccountErrorConsumer(DropboxActivity activity) {
        this.activity = activity;
    }
}
