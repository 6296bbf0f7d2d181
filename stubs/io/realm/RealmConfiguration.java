// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): only the members the app calls, backed by the file store in Realm.java.
package io.realm;

import java.io.File;

/** Where a Realm lives: a file name in the directory given to Realm.init (the app's filesDir). */
public class RealmConfiguration {
    final File file;

    RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private final File directory = Realm.defaultDirectory();
        private String name = "default.realm";

        public Builder name(String name) {
            // A null or empty name is accepted here, whereas Realm's Builder throws
            // IllegalArgumentException.
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name));
        }
    }
}
