/*
 * Carries the Context and Realm that backup and restore share; both are fixed at construction, and
 * no behaviour lives here.
 */
package backup;

import android.content.Context;

import io.realm.Realm;

/**
 * What backup and restore work on: the app's Context (for its files folders) and the open Realm
 * (written out with writeCopyTo, closed before its file is replaced).
 */
public final class RealmBackuper {
    public final Context context;
    public final Realm realm;

    public RealmBackuper(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }
}
