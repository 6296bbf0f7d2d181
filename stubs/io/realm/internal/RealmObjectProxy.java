// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): only the members the app calls, backed by the file store in ../Realm.java.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * The type of Realm's generated managed subclasses, which the models' constructors check. This store
 * keeps the model objects themselves, so no object is ever of this type.
 */
public interface RealmObjectProxy extends RealmModel {
    /**
     * Realm's interface also declares realmGet$proxyState, which this one leaves out.
     */
    void realm$injectObjectContext();
}
