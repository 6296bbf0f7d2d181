// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): only the members the app calls, backed by the file store in Realm.java.
package io.realm;

/** Base class of the models. An object is managed while a Realm stores it. */
public abstract class RealmObject implements RealmModel {
    // The Realm that stores this object, or null for an unmanaged one. Not a stored field.
    transient Realm managedBy;

    /** Deletes this object from its Realm; only in a write transaction. */
    public final void deleteFromRealm() {
        if (managedBy == null) {
            throw new IllegalStateException("This object is not stored in a Realm.");
        }
        // The deleted object stays readable here, whereas Realm invalidates it so that reading its
        // fields throws.
        managedBy.delete(this);
    }
}
