// Stand-in for Firebase Remote Config (not served here): the parameters are served from the local
// file remote_config.properties (next to this class on the class path) instead of a server.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Properties fetched = new Properties();
    private final Properties active = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            // The first getInstance already loads and activates the file, while the SDK's values
            // stay at their defaults until a fetch is activated.
            instance.fetch();
            instance.activate();
        }
        return instance;
    }

    private synchronized void fetch() {
        fetched.clear();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("remote_config.properties")) {
            if (in != null) {
                fetched.load(in);
            }
        } catch (IOException ignored) {
        }
    }

    private synchronized boolean activate() {
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return changed;
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return Tasks.forResult(activate());
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }
}
