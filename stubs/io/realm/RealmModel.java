// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): only the members the app calls, backed by the file store in Realm.java.
package io.realm;

/** Marks a class whose objects a Realm stores. */
public interface RealmModel {
}
