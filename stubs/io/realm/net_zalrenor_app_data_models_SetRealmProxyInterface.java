// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): the accessor interface that Realm's annotation processor generates for the Set model.
package io.realm;

/**
 * Getters only, unlike Realm's generated interface, which also has realmSet$ setters.
 */
public interface net_zalrenor_app_data_models_SetRealmProxyInterface {
    String realmGet$id();

    String realmGet$groupId();

    String realmGet$name();

    String realmGet$description();

    int realmGet$cardColor();

    long realmGet$addedDate();

    boolean realmGet$remind();

    String realmGet$frontLanguage();

    String realmGet$backLanguage();
}
