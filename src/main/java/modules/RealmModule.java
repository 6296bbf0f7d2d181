package modules;

/**
 * The module of the Realm and the remote configuration in AppComponent; RealmModuleFactory provides
 * both.
 */
public final class RealmModule {
}
