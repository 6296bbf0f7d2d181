/*
 * Lets the activity's generated component fill in the activity's injected fields.
 */
package dropbox.backup;

import net.zalrenor.app.features.dropbox.DropboxActivity;

public interface DropboxActivityInjector {
    void inject(DropboxActivity activity);
}
