// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): the accessor interface that Realm's annotation processor generates for the Card model.
package io.realm;

/**
 * One realmGet$ accessor per stored field: text and size for each side, image bytes, review
 * counters and long timestamps.
 */
public interface net_zalrenor_app_data_models_CardRealmProxyInterface {
    /**
     * Only getters: Realm's generated interface also has a realmSet$ setter for each field.
     */
    long realmGet$addedDate();

    byte[] realmGet$backImage();

    String realmGet$backMain();

    int realmGet$backMainTextSize();

    String realmGet$backSub();

    int realmGet$backSubTextSize();

    int realmGet$box();

    int realmGet$cardType();

    byte[] realmGet$frontImage();

    String realmGet$frontMain();

    int realmGet$frontMainTextSize();

    String realmGet$frontSub();

    int realmGet$frontSubTextSize();

    String realmGet$groupId();

    String realmGet$id();

    long realmGet$nextReview();

    int realmGet$preview();

    long realmGet$putDate();

    int realmGet$review();

    int realmGet$right();

    String realmGet$setId();

    int realmGet$wrong();
}
