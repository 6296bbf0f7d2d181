/*
 * Static provider methods behind a private constructor; provideRealm leaves its module argument
 * unused and builds a new configuration on every call.
 */
package modules;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class RealmModuleFactory {
    private RealmModuleFactory() {
    }

    /** Opens the app's Realm: the file afm.realm in filesDir, which backup copies and restore replaces. */
    public static Realm provideRealm(RealmModule module, Context context) {
        // Realm.init must come before getInstance, which throws on an uninitialised Realm.
        Realm.init(context);
        return Realm.getInstance(new RealmConfiguration.Builder().name("afm.realm").build());
    }

    public static FirebaseRemoteConfig provideRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }
}
